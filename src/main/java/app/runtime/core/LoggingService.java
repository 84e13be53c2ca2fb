/*
 * Empty interface; Config keeps an instance of it as its logger field.
 */
package app.runtime.core;

public interface LoggingService {
}
