package com.moengage.core.logger;

/**
 * Can be implemented in any module if the logs are required to be written at different places.
 */
public interface LogAppender {
    /**
     * Can be used in android app by calling the
     * <pre>
     * {@literal
     *   int logLevel = SdkInstance.getInstance().logConfig.logLevel;
     * }
     * </pre>
     * @param level Log level of the item
     * @param tag Tag Item tag used to do priority base filtering of the log.
     * @return True, if a specific item is loggable.
     */
    boolean isLoggable(int level, String tag);

    /**
     * Called once the log level is specified and as per the {@link #isLoggable(int, String)} items are filtered.
     * @param level Log level
     * @param tag Tag of of the log for grouping the items.
     * @param message Log message.
     * @param t Exception to be passed, if specified.
     */
    void write(int level, String tag, String message, Throwable t);
 }
