/*
 * Fans each log call out to the registered appenders under one fixed tag. Each level method maps
 * to a number, from error 1 to verbose 5. printLog asks every appender whether it accepts that
 * level before writing, adding the throwable's stack trace text to the message.
 */
package com.moengage.core.logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Log levels used: 1 error, 2 warn, 3 info, 4 debug, 5 verbose.
 */
public class DefaultLogger implements LoggerDelegate{

    /**
     * A HashSet, so adding the same appender twice keeps one entry, and iteration order is not
     * defined.
     */
    private final Set<LogAppender> appenders = new HashSet<LogAppender>();
    private String tag = "MoEngage_v11005";

    @Override
    public void addAppender(LogAppender appender) {
        if(appender==null){
            return;
        }
        try{
            this.appenders.add(appender);
        }catch(Exception e){

        }

    }

    @Override
    public void warn(String message, Throwable t) {
        printLog(2,tag,message,t);
    }

    @Override
    public void verbose(String message, Throwable t) {
        printLog(5,tag,message,t);
    }

    @Override
    public void error(String message, Throwable t) {
        printLog(1,tag,message,t);
    }

    @Override
    public void info(String message, Throwable t) {
        printLog(3,tag,message,t);
    }

    @Override
    public void debug(String message, Throwable t) {
        printLog(4,tag,message,t);
    }

    public void printLog(int level, String tag, String message, Throwable t) {
        // An exception from any appender is caught here, which also ends the loop for the
        // appenders not yet reached.
        try{
            for (LogAppender appender : this.appenders) {

                // Each appender filters on its own, and the stack trace text is built again for
                // each appender that accepts.
                if(appender.isLoggable(level, tag)) {
                    String line = message;
                    if(t!=null){
                        line = message + " : " +ThrowableUtils.getStackTraceString(t);
                    }
                    appender.write(level, tag, line, t);
                }
            }
        }catch(Exception e){

        }

    }
}
