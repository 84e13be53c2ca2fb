/*
 * Interface with no members, handed into each Config that CoreModule builds.
 */
package app.runtime.core;

public interface DateTimeService {
}
