package app.runtime.core;

import android.app.Activity;

/**
 * Receives the activity calls that an ActivityEventListener dispatches.
 */
public interface EventHandler {
    void handle(Activity activity);

    void handle(Activity activity, ActivityEvent event);
}
