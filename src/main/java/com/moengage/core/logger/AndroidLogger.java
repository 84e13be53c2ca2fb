/*
 * Writes SDK log lines to Android's logcat. isLoggable admits an item when the log config or debug
 * logging is enabled and the configured level is at least the item's level. write then maps levels
 * 1 to 5 onto Log.e, w, i and d, splitting debug and verbose text into pieces.
 */
package com.moengage.core.logger;

import android.util.Log;

import com.moengage.core.MoEngage;
import com.moengage.core.SdkInstance;
import com.moengage.core.internal.utils.StringUtils;

public class AndroidLogger implements LogAppender{
    @Override
    public boolean isLoggable(int level, String tag) {
        // A higher logLevel admits more: with logLevel 3, levels 1 to 3 pass, while debug (4) and
        // verbose (5) are dropped.
        return (SdkInstance.getInstance().logConfig.enabled || MoEngage.isDebugLoggingEnabled())
                && SdkInstance.getInstance().logConfig.logLevel >= level;
    }

    @Override
    public void write(int level, String tag, String message, Throwable throwable) {
        // Exceptions thrown while writing are caught here, so a failing write does not reach the
        // caller.
        try {
            // Blank messages are dropped before any level is looked at.
            if (StringUtils.isBlank(message)) {
                return;
            }
            // Levels: 1 error, 2 warn, 3 info, 4 debug, 5 verbose.
            switch (level) {
                case 5:
                    printDebugChunks(tag, message);
                    break;
                case 4:
                    printLongDebugMessage(tag, message);
                    break;
                case 3:
                    Log.i(tag, message);
                    break;
                case 2:
                    Log.w(tag, message);
                    break;
                // Only the error level hands the throwable to Log; other levels print the message
                // alone, and levels outside 1 to 5 print nothing.
                case 1:
                    if (throwable != null) {
                        Log.e(tag, message, throwable);
                    } else {
                        Log.e(tag, message);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void printDebugChunks(String tag, String message) {
        // Splits recursively into 4000-character pieces: a 9000-character message prints as 4000,
        // 4000 and 1000.
        if (message.length() > 4000) {
            Log.d(tag, message.substring(0, 4000));
            printDebugChunks(tag, message.substring(4000));
        } else {
            Log.d(tag, message);
        }

    }

    private void printLongDebugMessage(String tag, String message) {
        if (message.length() > 4000) {
            Log.d(tag, message.substring(0, 4000));
            printLongDebugMessage(tag, message.substring(4000));
        } else {
            Log.d(tag, message);
        }
    }
}
