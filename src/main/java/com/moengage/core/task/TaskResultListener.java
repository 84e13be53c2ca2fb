package com.moengage.core.task;

/**
 * Listener to receive events as soon as the task is done.
 */
public interface TaskResultListener {
    /**
     * This callback will be invoked as soon as the task is completed.
     * @param tag Tag of the task which was completed.
     * @param taskResult Result if the task is succeeded or failed along with the data associated with the result.
     */
    void onTaskCompleted(String tag, TaskResult taskResult);
}
