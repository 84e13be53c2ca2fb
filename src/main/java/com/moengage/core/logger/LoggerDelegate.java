/*
 * Contract behind Logger's static calls: register appenders, and log a message with an optional
 * throwable at five levels.
 */
package com.moengage.core.logger;

public interface LoggerDelegate {
    public void addAppender(LogAppender appender);
    public void info(String message, Throwable t);
    public void warn(String message, Throwable t);
    public void debug(String message, Throwable t);
    public void verbose(String message, Throwable t);
    public void error(String message, Throwable t);
 }
