// Stand-in for the messaging SDK's backend (in-app campaigns, push-amp inbox messages, real-time triggers), which can't
// be had here: a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers from the data its caller
// gave it, filtered by each request, and keeps every request it got.
package messaging.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer implements AutoCloseable {

    /** A request as the server got it: method, path, and the JSON body (empty when none). */
    public static class Request {
        public final String method;
        public final String path;
        public final JSONObject body;

        Request(String method, String path, JSONObject body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /** Status to answer every request with, with an empty body, instead of serving it; 0 to serve. */
    public volatile int failWith;
    /** Millis to wait before answering each request, for a slow backend; 0 answers at once. */
    public volatile long answerDelay;

    /** Push-amp inbox messages: each {"time": millis, "data": {...}}. */
    public final List<JSONObject> inboxMessages = new CopyOnWriteArrayList<>();
    /** Real-time trigger campaigns as the sync sends them, each with campaign_id and last_updated. */
    public final List<JSONObject> triggerCampaigns = new CopyOnWriteArrayList<>();
    /** The sync's top-level fields besides campaigns, e.g. min_delay_across_campaigns, dnd_start_time. */
    public final JSONObject triggerSyncFields = new JSONObject();
    /** Per campaign id: {"attributes": {the segment's attribute values}, "payload": {...}}. */
    public final Map<String, JSONObject> segments = new ConcurrentHashMap<>();
    /** In-app campaigns as the meta sync sends them: each the campaign's meta JSON with its "type" and "status". */
    public final List<JSONObject> inAppCampaigns = new CopyOnWriteArrayList<>();
    /** The in-app meta sync's top-level fields besides campaigns: sync_interval, min_delay_btw_inapps. */
    public final JSONObject inAppSyncFields = new JSONObject();
    /** Per campaign id, the payload the live and test endpoints answer: {"campaign_id", "template_type", "content"}. */
    public final Map<String, JSONObject> inAppPayloads = new ConcurrentHashMap<>();

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** The base address to give the SDK. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        String answer = "{}";
        try {
            String text = read(exchange.getRequestBody());
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            requests.add(new Request(exchange.getRequestMethod(), path, body));
            Thread.sleep(answerDelay);
            if (failWith != 0) {
                status = failWith;
                answer = "";
            } else {
                JSONObject result = serve(path, body);
                if (result != null) {
                    status = 200;
                    answer = result.toString();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (JSONException e) {
            status = 400;
            answer = "{\"error\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer for a path, or null for 404. */
    private JSONObject serve(String path, JSONObject body) throws JSONException {
        switch (path) {
            case "/v1/getAndroidInboxMessages":
                return inboxMessagesSince(body.getJSONObject("query_params"));
            case "/v1/sdk-trigger/sync":
                return triggerSync(body);
            case "/v1/sdk-trigger/user-in-segment":
                return userInSegment(body);
            case "/v3/campaigns/inapp/live":
                return inAppMeta();
            default:
                return inAppPayload(path);
        }
    }

    /** The held in-app campaigns with the sync's fields. */
    private JSONObject inAppMeta() throws JSONException {
        JSONObject answer = new JSONObject(inAppSyncFields.toString());
        return answer.put("campaigns", new JSONArray(inAppCampaigns));
    }

    /** A live or test campaign's payload by the id that ends the path; nothing for another path or a campaign not held. */
    private JSONObject inAppPayload(String path) {
        String live = "/v3/campaigns/inapp/live/";
        String test = "/v3/campaigns/inapp/test/";
        if (path.startsWith(live)) {
            return inAppPayloads.get(path.substring(live.length()));
        }
        if (path.startsWith(test)) {
            return inAppPayloads.get(path.substring(test.length()));
        }
        return null;
    }

    /** The messages newer than query_params.last_updated, and the request's on_app_open flag. */
    private JSONObject inboxMessagesSince(JSONObject query) throws JSONException {
        long since = Long.parseLong(query.getString("last_updated"));
        JSONArray messages = new JSONArray();
        for (JSONObject message : inboxMessages) {
            if (message.getLong("time") > since) {
                messages.put(message);
            }
        }
        return new JSONObject().put("messagesInfo", messages).put("on_app_open", query.optBoolean("on_app_open"));
    }

    /** The campaigns updated after last_sync_time, and those the device already has (so it learns their status). */
    private JSONObject triggerSync(JSONObject body) throws JSONException {
        long since = body.getLong("last_sync_time");
        JSONArray known = body.getJSONArray("campaign_ids");
        JSONArray campaigns = new JSONArray();
        for (JSONObject campaign : triggerCampaigns) {
            boolean isKnown = false;
            for (int i = 0; i < known.length(); i++) {
                isKnown |= known.getString(i).equals(campaign.getString("campaign_id"));
            }
            if (isKnown || campaign.optLong("last_updated") > since) {
                campaigns.put(campaign);
            }
        }
        JSONObject answer = new JSONObject(triggerSyncFields.toString());
        return answer.put("campaigns", campaigns);
    }

    /** Whether the request's attributes hold every attribute value of the campaign's segment; nothing for an unknown campaign. */
    private JSONObject userInSegment(JSONObject body) throws JSONException {
        JSONObject segment = segments.get(body.getString("campaign_id"));
        if (segment == null) {
            return new JSONObject();
        }
        JSONObject wanted = segment.getJSONObject("attributes");
        boolean inSegment = true;
        for (java.util.Iterator<String> keys = wanted.keys(); keys.hasNext(); ) {
            String key = keys.next();
            inSegment &= String.valueOf(wanted.get(key)).equals(String.valueOf(body.opt(key)));
        }
        return new JSONObject()
                .put("user_in_segment", inSegment)
                .put("show_notification", inSegment)
                .put("payload", segment.optJSONObject("payload"));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
