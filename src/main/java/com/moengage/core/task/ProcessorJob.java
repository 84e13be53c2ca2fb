package com.moengage.core.task;

/**
 * The interface to be implemented for a job that runs on the task executor without being tracked as a task.
 */
public interface ProcessorJob {

    /**
     * Method called to perform the operation.
     */
    void perform();
}
