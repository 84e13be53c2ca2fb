package app.runtime.core;

/**
 * Something that happened to an activity, handed with it to the EventHandler.
 */
public class ActivityEvent {
}
