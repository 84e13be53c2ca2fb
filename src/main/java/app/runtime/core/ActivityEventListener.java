/*
 * Subclasses implement both handle overloads, but the dispatch overloads skip them and forward
 * straight to the EventHandler fixed at construction. T narrows the event that dispatch accepts,
 * while the handler receives it as a plain ActivityEvent.
 */
package app.runtime.core;

import android.app.Activity;

/**
 * Takes activity calls; dispatch hands them on to the EventHandler.
 */
public abstract class ActivityEventListener<T extends ActivityEvent> {

    public final EventHandler eventHandler;

    public ActivityEventListener(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public abstract void handle(Activity activity);

    public abstract void handle(Activity activity, T event);

    public void dispatch(Activity activity) {
        eventHandler.handle(activity);
    }

    public void dispatch(Activity activity, T event) {
        eventHandler.handle(activity, event);
    }
}
