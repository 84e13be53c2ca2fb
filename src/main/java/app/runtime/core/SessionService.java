/*
 * Member-less interface; CoreModule passes an instance into each Config it builds.
 */
package app.runtime.core;

public interface SessionService {
}
