/*
 * Base for tasks that keeps the given context and a fresh result, marked unsuccessful until a
 * subclass sets success.
 */
package com.moengage.core.task;

import android.content.Context;

/**
 * Provides a base implementation of {@link Task}
 */
public abstract class BaseTask implements Task{
    protected Context context;
    protected TaskResult taskResult;
    public BaseTask(Context context) {
        this.context = context;
        this.taskResult = new TaskResult();
        taskResult.setSuccess(false);
    }
}
