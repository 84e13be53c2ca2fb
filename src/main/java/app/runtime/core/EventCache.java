/*
 * Contract with a single clear operation taking no arguments and returning nothing.
 */
package app.runtime.core;

public interface EventCache {
    void clear();
}
