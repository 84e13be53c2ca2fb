package com.moengage.core.internal.model;

/**
 * Handed to a task by whoever started it, to be told when the task's job is done.
 */
public class JobListener {

    public final OnJobComplete onJobCompleteListener;

    public JobListener(OnJobComplete onJobCompleteListener) {
        this.onJobCompleteListener = onJobCompleteListener;
    }

    public interface OnJobComplete {
        void jobComplete(JobListener jobListener);
    }
}
