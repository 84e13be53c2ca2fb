package app.runtime.core;

/**
 * The two outcomes of EventLog.flush.
 */
public interface FlushCallbacks {

    interface SuccessCallback {
        void onSuccess();
    }

    interface FailureCallback {
        void onFailure();
    }
}
