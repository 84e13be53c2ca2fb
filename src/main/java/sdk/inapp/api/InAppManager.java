package sdk.inapp.api;

import sdk.inapp.api.listeners.InAppMessageListener;

/**
 * The in-app module's face for the app: where it hands in its in-app message listener.
 */
public class InAppManager {

    private static InAppManager instance;

    private volatile InAppMessageListener listener;

    private InAppManager() {
    }

    public static InAppManager getInstance() {
        if (instance == null) {
            synchronized (InAppManager.class) {
                if (instance == null) {
                    instance = new InAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the listener set before; null removes it.
     */
    public void setListener(InAppMessageListener listener) {
        this.listener = listener;
    }

    public InAppMessageListener getListener() {
        return listener;
    }
}
