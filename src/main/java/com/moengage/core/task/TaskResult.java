package com.moengage.core.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result class to pass to the {@link TaskResultListener}s. It notifies the task is succeeded or failed.
 */
public final class TaskResult implements Parcelable {

    private boolean success;
    private Object data;

    public TaskResult() {
    }

    /**
     * Sets the status of a task.
     * @param success True if the task is succeeded.
     */
    public void setSuccess(boolean success){
        this.success = success;
    }

    /**
     * Returns the custom object attached to this result.
     * @return Custom object attached to this result.
     */
    public Object getData(){
        return data;
    }

    /**
     *
     * @return Returns true if the status of a task is a success.
     */
    public boolean isSuccess(){
        return success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Success is written as 1 or 0 and read back by comparing with 1.
        dest.writeInt(success ? 1 : 0);
        // data must be null or Parcelable; any other type throws ClassCastException here.
        dest.writeParcelable((Parcelable) data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected TaskResult(Parcel in) {
        success = in.readInt() == 1;
        data = in.readParcelable(TaskResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskResult> CREATOR = new Parcelable.Creator<TaskResult>() {
        @Override
        public TaskResult createFromParcel(Parcel in) {
            return new TaskResult(in);
        }

        @Override
        public TaskResult[] newArray(int size) {
            return new TaskResult[size];
        }
    };
}
