/*
 * Stands in for the push library's backend (push.example, base URL https://push.example/): the
 * device API (POST /api/mobile/1.0.0.alpha/device/<name>, JSON), campaign assets
 * (GET /shared/campaigns/{campaignId}/{assetType}) and rich pages (GET /richpage/{id}), from
 * stubs/servers/data/push.json and stubs/servers/data/push/, keeping what each device sends per
 * uuid. push(uuid, campaignId) plays the sending side: it gives a campaign's FCM data payload.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.*;

import static standin.StandIn.find;
import static standin.StandIn.list;
import static standin.StandIn.obj;
import static standin.StandIn.str;

public class PushBackend {

    private static final String API = "/api/mobile/1.0.0.alpha/device/";

    /** What the backend keeps for one uuid. */
    public static class Device {
        public JsonObject registration, metadata;
        public final Map<String, String> credentials = new HashMap<>();
        public final List<JsonObject> inbox = new ArrayList<>();
        public boolean online;
        public Boolean idle;
    }

    private final JsonObject data;
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, String> uuids = new HashMap<>();
    private final Map<String, List<JsonObject>> events = new HashMap<>();
    private int nextMessageId = 1;

    PushBackend(JsonObject data) {
        this.data = data;
    }

    /** The uuid last issued to a device_id or a token, or null. */
    public synchronized String uuid(String deviceIdOrToken) {
        return uuids.get(deviceIdOrToken);
    }

    public synchronized Device device(String uuid) {
        return devices.get(uuid);
    }

    /** The events uploaded for a uuid, in order. */
    public synchronized List<JsonObject> events(String uuid) {
        return new ArrayList<>(events.containsKey(uuid) ? events.get(uuid) : Collections.<JsonObject>emptyList());
    }

    /**
     * Sends a campaign to a device: gives the push's data payload (source 1: show it) and puts an
     * inbox message (message 1 or 2) in the device's inbox.
     */
    public synchronized Map<String, String> push(String uuid, int campaignId) {
        JsonObject campaign = campaign(campaignId);
        if (campaign == null) {
            throw new IllegalArgumentException("no campaign " + campaignId);
        }
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("source", "1");
        for (Map.Entry<String, JsonElement> entry : campaign.entrySet()) {
            payload.put(entry.getKey(), entry.getValue().getAsString());
        }
        if (devices.containsKey(uuid) && !payload.get("message").equals("0")) {
            addToInbox(devices.get(uuid), campaignId, payload.get("title"), payload.get("body"),
                    campaign.get("action_type").getAsInt(), payload.get("action_data"));
        }
        return payload;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        if (path.startsWith(API)) {
            StandIn.send(exchange, 200, "application/json", api(path.substring(API.length()), StandIn.body(exchange)).toString());
        } else if (path.startsWith("/shared/campaigns/") && parts.length == 5) {
            StandIn.sendFile(exchange, asset(parts[3], parts[4]));
        } else if (path.matches("/richpage/\\d+")) {
            StandIn.sendFile(exchange, new File(StandIn.DATA, "push/richpage-" + parts[2] + ".html"));
        } else {
            throw new StandIn.Refusal(404, "no such page " + path);
        }
    }

    /** Endpoints with an EmptyResponse answer {}; a body that is not what the endpoint takes is refused. */
    private JsonElement api(String name, String body) {
        try {
            JsonElement request = new JsonParser().parse(body);
            if (name.equals("uploadEvents")) {
                uploadEvents(request.getAsJsonArray());
                return new JsonObject();
            }
            JsonObject b = request.getAsJsonObject();
            switch (name) {
                case "registerDevice":
                    return obj("uuid", register(b));
                case "setDeviceOnline":
                    device(b).online = true;
                    if (b.has("idle")) {
                        device(b).idle = b.get("idle").getAsBoolean();
                    }
                    break;
                case "uploadMetadata":
                    device(b).metadata = b;
                    break;
                case "associateUuidWithCredentials":
                    JsonObject associations = b.getAsJsonObject("associations");
                    Device owner = device(associations);
                    for (Map.Entry<String, JsonElement> entry : associations.entrySet()) {
                        owner.credentials.put(entry.getKey(), entry.getValue().getAsString());
                    }
                    break;
                case "addToInbox":
                    JsonObject message = b.getAsJsonObject("message");
                    addToInbox(device(b), message.get("campaign_id").getAsInt(), str(message, "title"),
                            str(message, "description"), message.get("action").getAsInt(), str(message, "action_data"));
                    break;
                case "readInboxMessage":
                    message(device(b), b.get("campaign_id").getAsInt()).addProperty("is_read", 1);
                    break;
                case "deleteInboxMessage":
                    device(b).inbox.remove(message(device(b), b.get("campaign_id").getAsInt()));
                    break;
                case "getInbox":
                    JsonArray inbox = new JsonArray();
                    int read = 0;
                    for (JsonObject m : device(b).inbox) {
                        inbox.add(m);
                        read += m.get("is_read").getAsInt();
                    }
                    return obj("inbox", inbox, "summary", inbox.size(), "unread", inbox.size() - read, "read", read);
                default:
                    throw new StandIn.Refusal(404, "no endpoint " + name);
            }
            return new JsonObject();
        } catch (StandIn.Refusal refusal) {
            throw refusal;
        } catch (RuntimeException e) {
            throw new StandIn.Refusal(400, "malformed " + name + " request");
        }
    }

    /** The device of the request's uuid; an unknown uuid is refused. */
    private Device device(JsonObject request) {
        Device device = devices.get(str(request, "uuid"));
        if (device == null) {
            throw new StandIn.Refusal(404, "unknown uuid " + str(request, "uuid"));
        }
        return device;
    }

    /** Checks the application, then keeps the device's uuid (the one it sends, or its token's) or issues one. */
    private String register(JsonObject request) {
        boolean known = false;
        for (JsonObject app : list(data, "applications")) {
            known |= str(app, "application_id").equals(str(request, "application_id"))
                    && str(app, "application_secret").equals(str(request, "application_secret"));
        }
        if (!known) {
            throw new StandIn.Refusal(401, "wrong application_id or application_secret");
        }
        String token = str(request, "token"), uuid = str(request, "uuid");
        if (!devices.containsKey(uuid)) {
            uuid = uuids.get(token);
        }
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            devices.put(uuid, new Device());
        }
        Device device = devices.get(uuid);
        device.registration = request;
        if (request.has("is_idle")) {
            device.idle = request.get("is_idle").getAsBoolean();
        }
        for (String key : new String[]{token, str(request, "device_id")}) {
            if (key != null) {
                uuids.put(key, uuid);
            }
        }
        return uuid;
    }

    /** Keeps each event (model Event) under its uuid; a batch with a malformed event is refused whole. */
    private void uploadEvents(JsonArray list) {
        for (JsonElement event : list) {
            if (!event.getAsJsonObject().has("event_id") || !event.getAsJsonObject().has("event_type")) {
                throw new StandIn.Refusal(400, "an event needs event_id and event_type");
            }
        }
        for (JsonElement event : list) {
            String uuid = String.valueOf(str(event.getAsJsonObject(), "uuid"));
            if (!events.containsKey(uuid)) {
                events.put(uuid, new ArrayList<JsonObject>());
            }
            events.get(uuid).add(event.getAsJsonObject());
        }
    }

    private JsonObject campaign(int id) {
        return find(list(data, "campaigns"), "campaign_id", id);
    }

    /** An inbox message (model InboxMessage), newest first; a campaign is in an inbox once. */
    private void addToInbox(Device device, int campaignId, String title, String description, int action, String actionData) {
        JsonObject campaign = campaign(campaignId);
        for (JsonObject old : new ArrayList<>(device.inbox)) {
            if (old.get("campaign_id").getAsInt() == campaignId) {
                device.inbox.remove(old);
            }
        }
        String icon = campaign != null && campaign.has("icon")
                ? "https://push.example/shared/campaigns/" + campaignId + "/icon" + str(campaign, "icon") : null;
        device.inbox.add(0, obj("id", nextMessageId++, "campaign_id", campaignId, "title", title, "description", description,
                "icon", icon, "rich_page_id", campaign != null ? campaign.get("rich_page_id").getAsInt() : 0,
                "action", action, "action_data", actionData, "is_read", 0));
    }

    private static JsonObject message(Device device, int campaignId) {
        for (JsonObject message : device.inbox) {
            if (message.get("campaign_id").getAsInt() == campaignId) {
                return message;
            }
        }
        throw new StandIn.Refusal(404, "no inbox message for campaign " + campaignId);
    }

    /** A campaign's icon, image or sound, named by the suffix its push carries (e.g. "icon.png"). */
    private File asset(String campaignId, String assetType) {
        JsonObject campaign = campaignId.matches("\\d+") ? campaign(Integer.parseInt(campaignId)) : null;
        for (String kind : new String[]{"icon", "image", "sound"}) {
            if (campaign != null && campaign.has(kind) && assetType.equals(kind + str(campaign, kind))) {
                return new File(StandIn.DATA, "push/" + campaignId + "-" + assetType);
            }
        }
        throw new StandIn.Refusal(404, "no asset " + assetType + " for campaign " + campaignId);
    }
}
