/*
 * Interface without members; CoreModule wraps instances of it in BuildConfigWrapper.
 */
package app.runtime.core;

public interface BuildInfo {
}
