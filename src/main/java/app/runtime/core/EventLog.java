package app.runtime.core;

public interface EventLog {
    /**
     * Sends the logged events, then calls exactly one of the callbacks.
     */
    void flush(FlushCallbacks.SuccessCallback onSuccess, FlushCallbacks.FailureCallback onFailure);
}
