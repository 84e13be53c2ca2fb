/*
 * Interface with no members; Config keeps an instance of it as urlConfig.
 */
package app.runtime.core;

public interface UrlConfig {
}
