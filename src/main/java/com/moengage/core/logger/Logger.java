/*
 * Static front for SDK logging. Every call goes to a single DefaultLogger delegate, and the forms
 * without a throwable pass null.
 */
package com.moengage.core.logger;

/**
 * Logging class for SDK
 * @exclude
 */
public class Logger {

    /**
     * Does nothing.
     *
     * @param logLevel level of logging in the SDK.
     */
    public static void setLogLevel(int logLevel) {
    }

    /**
     * Created when the class loads; appenders added here last for the process, and until one is
     * added, log calls produce no output.
     */
    private static LoggerDelegate delegate=new DefaultLogger();
    public static void addAppender(LogAppender appender){
        delegate.addAppender(appender);
    }

    public static void info(String message, Throwable t){
        delegate.info(message,t);
    }
    public static void verbose(String message, Throwable t){
        delegate.verbose(message,t);
    }
    public static void verbose(String message){
        delegate.verbose(message,null);
    }
    public static void warn(String message){
        delegate.warn(message,null);
    }
    public static void debug(String message){
        delegate.debug(message,null);
    }
    public static void error(String message){
        delegate.error(message,null);
    }
    public static void info(String message){
        delegate.info(message,null);
    }
    public static void error(String message, Throwable t){
        delegate.error(message,t);
    }
}
