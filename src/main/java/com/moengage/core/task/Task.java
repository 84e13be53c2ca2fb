package com.moengage.core.task;

/**
 * Interface to be used as all the required functions for a task. All the task should be performed using this interface. Tasks will be
 * added to the queue using this interface.
 */
public interface Task {
    /**
     * For all the unique tasks. It will prevent to add task again in the queue and removes them after the execution.
     * @return true if unique.
     */
    boolean isUnique();

    /**
     * Tag identifying the task.
     * @return Tag of the task.
     */
    String getTag();

    /**
     * Executes the task.
     * @return Result if the task is succeeded or failed along with the data associated with the result.
     */
    TaskResult execute();
}
