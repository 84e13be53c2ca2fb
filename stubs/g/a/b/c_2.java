// Stand-in for the Branch deep-linking SDK's client (under its shrunk name). Branch's servers can't be reached:
// it keeps the request metadata it is given and the link its latest session was started with.
package g.a.b;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private static c_2 instance;

    /** Metadata sent with every request to Branch. */
    public final Map<String, String> requestMetadata = new HashMap<>();
    /** The link the latest session was started with (null when it had none). */
    public String sessionLink;

    /** getInstance. */
    public static synchronized c_2 H() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** setRequestMetadata. */
    public synchronized void g(String key, String value) {
        requestMetadata.put(key, value);
    }

    /** Starts a session for the link the app was opened with. */
    public synchronized void initSession(String link) {
        sessionLink = link;
    }
}
