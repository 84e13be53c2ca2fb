/*
 * Contract whose only member, clear, takes no arguments and returns nothing.
 */
package app.runtime.core;

public interface StorageService {
    void clear();
}
