/*
 * Forwards both handle callbacks, with or without an ActivityEvent, straight to the matching
 * inherited dispatch overload; the EventHandler goes to the superclass.
 */
package app.runtime.core;

import android.app.Activity;

public class ActivityAdapter extends ActivityEventListener<ActivityEvent> {

    public ActivityAdapter(EventHandler eventHandler) {
        super(eventHandler);
    }

    @Override
    public void handle(Activity activity) {
        dispatch(activity);
    }

    @Override
    public void handle(Activity activity, ActivityEvent event) {
        dispatch(activity, event);
    }
}
