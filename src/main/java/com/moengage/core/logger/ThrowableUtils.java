/*
 * Turns a throwable into its printed stack trace for log lines. It returns an empty string for
 * null, or when any exception in the cause chain is an UnknownHostException.
 */
package com.moengage.core.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class ThrowableUtils {
    public static String getStackTraceString(Throwable tr) {

        if (tr == null) {
            return "";
        }

        Throwable throwable = tr;
        while (null!=throwable) {
            if(throwable instanceof UnknownHostException) {
                return "";
            }
            throwable = throwable.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
