/*
 * Marker interface with no methods, used as the type inside the action callbacks.
 */
package app.runtime.core;

public interface Action {
}
