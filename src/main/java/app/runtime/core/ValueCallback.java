/*
 * Generic interface with no members; Config and SessionManager hold parameterized instances.
 */
package app.runtime.core;

public interface ValueCallback<T> {
}
