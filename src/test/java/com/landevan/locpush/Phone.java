/*
 * Drives the push library inside Robolectric the way the phone would. It starts the library's
 * services with the intents Firebase delivers, reads the notification shade through the shadow
 * NotificationManager, registers apps that resolve view intents, and asks the StandIn server what
 * the backend received. Every helper that starts asynchronous work blocks in Host.await until an
 * effect it can see appears, so callers get results in line. Call register before any helper that
 * needs a uuid, because the uuid only exists in the library's shared preferences after
 * registration.
 */
package com.landevan.locpush;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.landevan.locpush.model.response.InboxMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.Host;
import standin.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the phone around the push library: Google Play services' deliveries, the
 * notification shade, apps that open links, and what the push backend received.
 */
final class Phone {

    /**
     * Every helper goes through this one application, so preferences, granted permissions and the
     * shade are shared by all calls within a test.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Delivers an intent to a declared service and waits until its worker has handled it. */
    static void handle(Class<? extends Service> service, Intent intent) throws InterruptedException {
        // The service stops itself once its work is done, so isStoppedBySelf is the completion
        // signal. Returning right after startCommand would let callers assert before the intent is
        // handled.
        Service started = Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
        Host.await(() -> shadowOf(started).isStoppedBySelf());
    }

    /** A token refresh from Google Play services; gives the uuid the backend issued. */
    static String register() throws InterruptedException {
        // The permission is granted before the token event is handled, so registration sees it as
        // already granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        handle(TokenService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        // Handling the token event does not yet store the uuid, so this waits for it to show up in
        // preferences instead of reading it right after handle.
        Host.await(() -> uuid() != null);
        return uuid();
    }

    static String uuid() {
        // Gives null until registration has stored a uuid. Mode 0 is MODE_PRIVATE.
        return app().getSharedPreferences("com.landevan.locpush", 0).getString("device_uuid", null);
    }

    static void push(Map<String, String> payload) throws InterruptedException {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Each payload entry becomes a string extra, the form in which a data message reaches the
        // messaging service.
        payload.forEach(intent::putExtra);
        handle(MessageService.class, intent);
    }

    /** Pushes and waits for the push's notification. */
    static Notification shown(Map<String, String> payload) throws InterruptedException {
        push(payload);
        // A one-element array lets the lambda keep the match it found, so the shade is not
        // searched again after the wait.
        Notification[] shown = new Notification[1];
        // The notification can appear after the service has stopped, so this waits on the shade
        // itself rather than returning after push.
        Host.await(() -> (shown[0] = notification(payload.get("title"))) != null);
        return shown[0];
    }

    static Notification notification(String title) {
        for (Notification notification : notifications()) {
            // The call is made on the wanted title, so notifications without a title extra never
            // match. The first match in the shade's order wins.
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        return null;
    }

    static List<Notification> notifications() {
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    static void tap(Notification notification) throws InterruptedException {
        // The content PendingIntent holds the intent aimed at ReadMessageService. Replaying it
        // through handle is what a tap does here.
        handle(ReadMessageService.class, shadowOf(notification.contentIntent).getSavedIntent());
    }

    /** Another app on the phone opens this link. */
    static void installViewerOf(String url) {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "com.example.viewer.View";
        // The resolver is registered only for ACTION_VIEW with exactly this URI, so links with any
        // other data still resolve to nothing.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), viewer);
    }

    /** The first event of this type the backend received for the uuid, or null. */
    static JsonObject event(StandIn server, String uuid, int type) {
        for (JsonObject event : server.push.events(uuid)) {
            if (event.get("event_type").getAsInt() == type) {
                return event;
            }
        }
        return null;
    }

    static JsonObject awaitEvent(StandIn server, String uuid, int type) throws InterruptedException {
        // The event is looked up again after the wait, at the cost of one more scan of the
        // server's list.
        Host.await(() -> event(server, uuid, type) != null);
        return event(server, uuid, type);
    }

    /** What getInbox answered: its counts and messages. */
    static final class Inbox {
        /**
         * The counts stay zero and messages stays null until onInboxGot runs. A null messages is
         * how inbox() tells that no answer has come yet.
         */
        int summary, unread, read;
        List<InboxMessage> messages;
    }

    static Inbox inbox() throws InterruptedException {
        Inbox inbox = new Inbox();
        boolean[] failed = new boolean[1];
        Locpush.with(app()).getInboxCenter().getInbox(new InboxCenter.GetInboxCallback() {
            @Override
            public void onInboxGot(int summary, int unread, int read, List<InboxMessage> messages) {
                inbox.summary = summary;
                inbox.unread = unread;
                inbox.read = read;
                inbox.messages = messages;
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        // Either callback ends the wait. A failure returns null, so a caller that dereferences the
        // result fails its test.
        Host.await(() -> inbox.messages != null || failed[0]);
        return failed[0] ? null : inbox;
    }

    /** Reads the message through the inbox; true when the backend took it. */
    static boolean read(InboxMessage message) throws InterruptedException {
        // A boxed Boolean, so null means neither callback has run, and true or false records which
        // one did.
        Boolean[] done = new Boolean[1];
        Locpush.with(app()).getInboxCenter().readMessage(message, new InboxCenter.ReadInboxMessageCallback() {
            @Override
            public void onInboxMessageRead() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                done[0] = false;
            }
        });
        Host.await(() -> done[0] != null);
        return done[0];
    }

    /**
     * Same protocol as read: true on onInboxMessageDeleted, false on onFailure.
     */
    static boolean delete(InboxMessage message) throws InterruptedException {
        Boolean[] done = new Boolean[1];
        Locpush.with(app()).getInboxCenter().deleteMessage(message, new InboxCenter.DeleteInboxMessageCallback() {
            @Override
            public void onInboxMessageDeleted() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                done[0] = false;
            }
        });
        Host.await(() -> done[0] != null);
        return done[0];
    }

    static int storedEvents() {
        // Counts only what is still stored on the phone, not what reached the server.
        // try-with-resources closes the store after counting.
        try (EventStore store = new EventStore(app())) {
            return store.loadEvents().size();
        }
    }
}
