/*
 * Interface without members that SessionManager holds and SessionModule supplies to it.
 */
package app.runtime.core;

public interface Repository {
}
