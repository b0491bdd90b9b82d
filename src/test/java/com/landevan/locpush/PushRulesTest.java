/*
 * Tests the rules the library applies between parsing a payload and acting on it. They cover:
 * MessageData defaults and number parsing; which activity ActionFactory opens for each action
 * type; how the message type picks shade, inbox, both or neither; refresh pushes that report the
 * device online; EventStore ordering and deletion; flushes that keep events the server does not
 * take; and inbox counts. Most tests drive the library through Phone and read results from the
 * StandIn server. The MessageData, ActionFactory and EventStore cases call those classes directly.
 */
package com.landevan.locpush;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.landevan.locpush.BaseAction.MessageData;
import com.landevan.locpush.model.Event;
import com.landevan.locpush.model.response.InboxMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Host;
import standin.StandIn;

import static com.landevan.locpush.Phone.notifications;
import static com.landevan.locpush.Phone.storedEvents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {
    private final Application app = Phone.app();

    @Test
    public void pushWithoutNumbersTitleOrAssetsIsShownPlainAndBadNumbersAreRefused() throws Exception {
        Host.device("rules-message-data");
        // Missing numeric keys read back as -1. The assertion below also fixes isVibration at
        // false for the value TRUE.
        MessageData bare = new MessageData(Collections.singletonMap("vibration", "TRUE"));
        assertEquals(Arrays.asList(-1, -1, -1, -1, -1), Arrays.asList(bare.getSource(), bare.getCampaignId(),
                bare.getActionType(), bare.getMessageType(), bare.getRichPageId()));
        assertFalse(bare.isVibration());
        try {
            // 10l is not a decimal integer, so parsing throws rather than falling back to -1.
            new MessageData(Collections.singletonMap("campaign_id", "10l"));
            fail();
        } catch (NumberFormatException expected) {
        }

        // No title and no asset keys: the notification gets the default title and the big text
        // style, and nothing is downloaded.
        Map<String, String> plain = new HashMap<>();
        plain.put("source", "1");
        plain.put("campaign_id", "130");
        plain.put("message", "0");
        plain.put("body", "Τελικό: ΑΠΟΕΛ 2 - 1 Ομόνοια");
        Phone.push(plain);
        Host.await(() -> notifications().size() == 1);

        Notification notification = notifications().get(0);
        assertEquals("Football", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.BigTextStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // An empty external files directory proves no asset was downloaded.
        assertEquals(0, app.getExternalFilesDir(null).listFiles().length);
    }

    @Test
    public void actionTypeChoosesWhatATapOpens() throws Exception {
        Host.device("rules-actions");
        ActionFactory actions = new ActionFactory(app, "https://push.example/");
        Phone.installViewerOf("https://livesports.example/offer");
        Phone.installViewerOf("market://details?id=com.example.live");

        // Types 2 and 3 open the full and pop-up pages from rich_page_id and ignore the empty
        // action_data.
        Intent full = opened(actions, "2", "", "7"), popUp = opened(actions, "3", "", "8");
        assertEquals(FullRichPageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://push.example/richpage/7", full.getStringExtra("com.landevan.locpush.URL"));
        assertEquals(PopUpRichPageActivity.class.getName(), popUp.getComponent().getClassName());
        assertEquals("https://push.example/richpage/8", popUp.getStringExtra("com.landevan.locpush.URL"));
        // Types 5 and 6 open action_data as a view intent. The viewers installed above make both
        // resolve.
        assertEquals("https://livesports.example/offer", opened(actions, "5", "https://livesports.example/offer", "0").getDataString());
        assertEquals("market://details?id=com.example.live",
                opened(actions, "6", "market://details?id=com.example.live", "0").getDataString());

        // Types 1 and 4, a missing type, and a link no app resolves all start nothing, so the next
        // started activity is null.
        assertNull(opened(actions, "1", "https://livesports.example/offer", "7"));
        assertNull(opened(actions, "4", "https://livesports.example/offer", "7"));
        assertNull(opened(actions, null, "https://livesports.example/offer", "7"));
        assertNull(opened(actions, "5", "https://nothing-opens-this.example/", "0"));
    }

    /**
     * Builds a payload from the given keys, runs the action the factory picks, and returns what it
     * started, or null. A null type leaves action_type out entirely rather than storing null.
     */
    private Intent opened(ActionFactory actions, String type, String data, String richPage) {
        Map<String, String> push = new HashMap<>();
        if (type != null) {
            push.put("action_type", type);
        }
        push.put("action_data", data);
        push.put("rich_page_id", richPage);
        actions.createAction(new MessageData(push)).run();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void messageTypeChoosesNotificationInboxBothOrNothing() throws Exception {
        StandIn server = Host.device("rules-message-types");
        int[] news = new int[1];
        Locpush.with(app).getInboxCenter().setOnNewInboxMessageGetListener(() -> news[0]++);

        Map<String, String> unknown = server.push.push("nobody", 101);
        // The type is overwritten with 3 on an otherwise normal push, to check a type none of the
        // other cases use.
        unknown.put("message", "3");
        Phone.push(unknown);
        // Idling the main looper runs any posted work first, so a notification or inbox message
        // would already exist before the zero check.
        shadowOf(Looper.getMainLooper()).idle();
        // The sum is zero only if neither a notification nor an inbox message appeared.
        assertEquals(0, notifications().size() + news[0]);

        // Campaign 105 reaches the inbox only.
        Phone.push(server.push.push("nobody", 105));
        Host.await(() -> news[0] == 1);
        assertEquals(0, notifications().size());

        // Campaign 101 is shown but does not reach the inbox, so the count stays 1.
        Phone.shown(server.push.push("nobody", 101));
        assertEquals(1, news[0]);

        // Campaign 102 does both: a second notification and a second inbox message.
        Phone.shown(server.push.push("nobody", 102));
        Host.await(() -> news[0] == 2);
        assertEquals(2, notifications().size());
    }

    @Test
    public void refreshPushSetsTheDeviceOnlineWithItsIdleState() throws Exception {
        StandIn server = Host.device("rules-online");
        String uuid = Phone.register();

        // A payload with only source 2 shows nothing. It only makes the library report the device
        // online.
        Phone.push(Collections.singletonMap("source", "2"));
        Host.await(() -> server.push.device(uuid).online);
        // The first report carries idle false, because the power manager is not yet in idle mode.
        assertEquals(Boolean.FALSE, server.push.device(uuid).idle);

        shadowOf(app.getSystemService(PowerManager.class)).setIsDeviceIdleMode(true);
        // online is reset so that the next wait depends on a fresh report.
        server.push.device(uuid).online = false;
        Phone.push(Collections.singletonMap("source", "2"));
        Host.await(() -> server.push.device(uuid).online);
        // The second report reflects the idle mode set just before the push.
        assertEquals(Boolean.TRUE, server.push.device(uuid).idle);
    }

    @Test
    public void storeGivesEventsBackInOrderAndDeletesTheOldestByCount() throws Exception {
        Host.device("rules-store");
        try (EventStore store = new EventStore(app)) {
            for (String screen : new String[]{"Αρχική", "Νέα", "Βίντεο"}) {
                Event event = new Event();
                event.setEventId(screen + "-id");
                event.setEventType(2);
                event.setScreenName(screen);
                // All three events share one time, so the order checked below comes from
                // insertion, not from time.
                event.setTime(1544000000L);
                store.saveEvent(event);
            }
            assertEquals(Arrays.asList("Αρχική", "Νέα", "Βίντεο"), screens(store));
            assertEquals(1544000000L, (long) store.loadEvents().get(0).getTime());
            assertEquals("Νέα-id", store.loadEvents().get(1).getEventId());

            // deleteEvents(n) removes the n oldest events: 0 removes none, and 2 then leaves only
            // the third.
            store.deleteEvents(0);
            assertEquals(3, store.loadEvents().size());
            store.deleteEvents(2);
            assertEquals(Collections.singletonList("Βίντεο"), screens(store));
        }
    }

    private static List<String> screens(EventStore store) {
        List<String> screens = new ArrayList<>();
        for (Event event : store.loadEvents()) {
            screens.add(event.getScreenName());
        }
        return screens;
    }

    @Test
    public void failedUploadKeepsTheEventsForTheNextFlush() throws Exception {
        StandIn server = Host.device("rules-upload");
        String uuid = Phone.register();
        // Saved straight into the store with no id and an empty uuid, so the first flush carries
        // it alongside the screen event.
        Event withoutId = new Event();
        withoutId.setEventType(2);
        withoutId.setUuid("");
        try (EventStore store = new EventStore(app)) {
            store.saveEvent(withoutId);
        }
        Locpush.with(app).addScreenName("Αγώνες");
        // addScreenName stores a type 2 event locally, bringing the count to two.
        Host.await(() -> storedEvents() == 2);

        Locpush.with(app).flush();
        // The inbox call after the flush must succeed, so the server is reachable while both
        // events stay stored.
        assertNotNull(Phone.inbox());
        assertEquals(2, storedEvents());
        // The screen event did not arrive either, so the whole batch was refused, not just the bad
        // event.
        assertNull(Phone.event(server, uuid, 2));

        try (EventStore store = new EventStore(app)) {
            // Deleting the oldest removes only the event without an id and leaves the screen
            // event.
            store.deleteEvents(1);
        }
        Locpush.with(app).flush();
        assertEquals("Αγώνες", Phone.awaitEvent(server, uuid, 2).get("screen_name").getAsString());
        // After a successful upload the store is emptied.
        Host.await(() -> storedEvents() == 0);
    }

    @Test
    public void inboxCountsFollowReadsAndACallbackIsRequired() throws Exception {
        StandIn server = Host.device("rules-inbox");
        try {
            // A null callback is refused at once with IllegalArgumentException, before the device
            // is even registered.
            Locpush.with(app).getInboxCenter().getInbox(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        String uuid = Phone.register();
        // These put campaigns 102 and 105 in the device's inbox on the server without delivering
        // anything to the phone.
        server.push.push(uuid, 102);
        server.push.push(uuid, 105);

        Phone.Inbox before = Phone.inbox();
        // The counts are summary, unread and read: 2, 2, 0 before any read.
        assertEquals(Arrays.asList(2, 2, 0), Arrays.asList(before.summary, before.unread, before.read));
        // Campaign 105, pushed second, is listed first.
        InboxMessage offer = before.messages.get(0);
        assertEquals(105, offer.getCampaignId());
        assertTrue(Phone.read(offer));

        Phone.Inbox after = Phone.inbox();
        // One read moves a message from unread to read and leaves the summary at 2.
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(after.summary, after.unread, after.read));
        assertTrue(after.messages.get(0).isRead());
        assertFalse(after.messages.get(1).isRead());
    }
}
