// Stand-in for the Branch deep-linking SDK's client. Branch's servers can't be reached:
// it keeps the request metadata it is given and the link its latest session was started with.
package io.branch.referral;

import java.util.HashMap;
import java.util.Map;

public class Branch {
    private static Branch instance;

    /** Metadata sent with every request to Branch. */
    public final Map<String, String> requestMetadata = new HashMap<>();
    /** The link the latest session was started with (null when it had none). */
    public String sessionLink;

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public synchronized void setRequestMetadata(String key, String value) {
        requestMetadata.put(key, value);
    }

    /** Starts a session for the link the app was opened with. */
    public synchronized void initSession(String link) {
        sessionLink = link;
    }
}
