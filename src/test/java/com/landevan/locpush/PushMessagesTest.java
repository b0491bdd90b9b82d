/*
 * End-to-end tests of a push's path through the library. The token service registers the device.
 * The payload that server.push.push builds for a campaign is delivered to MessageService. Each
 * test then checks the shade, the downloaded files, the activity a tap starts and the events the
 * server receives. Each test names its own device with Host.device and registers first where it
 * needs a uuid. Taps are replayed through Phone.tap. Setting up TermsActivity beforehand separates
 * the foreground cases from the one where a tap launches the app.
 */
package com.landevan.locpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;

import com.google.gson.JsonObject;
import com.landevan.locpush.model.response.InboxMessage;
import com.lorlerex.cyta_football.activities.SplashActivity;
import com.lorlerex.cyta_football.activities.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Host;
import standin.StandIn;

import static com.landevan.locpush.Phone.awaitEvent;
import static com.landevan.locpush.Phone.handle;
import static com.landevan.locpush.Phone.register;
import static com.landevan.locpush.Phone.shown;
import static com.landevan.locpush.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    /**
     * Read once per test instance. Robolectric gives each test a fresh application.
     */
    private final Application app = Phone.app();

    @Test
    public void pushIsShownAfterItsIconImageAndSoundAreDownloaded() throws Exception {
        StandIn server = Host.device("push-shown");
        String uuid = register();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // An app-created channel. The assertion below checks that the library's own channel for
        // the campaign leaves it in place.
        manager.createNotificationChannel(new NotificationChannel("news", "News", NotificationManager.IMPORTANCE_DEFAULT));

        Notification notification = shown(server.push.push(uuid, 101));

        // Assets are written to the external files directory, named by campaign id and kind. For
        // example, campaign 101 gives 101_icon.png, 101_image.png and 101_sound.wav.
        File files = app.getExternalFilesDir(null);
        for (String asset : new String[]{"101_icon.png", "101_image.png", "101_sound.wav"}) {
            assertTrue(asset, new File(files, asset).length() > 0);
        }
        // The big picture template shows the downloaded image was attached to the notification.
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // The channel's id is the campaign id as text, and its sound points at the downloaded
        // file.
        assertTrue(manager.getNotificationChannel("101").getSound().toString().endsWith("101_sound.wav"));
        assertEquals(AudioAttributes.USAGE_NOTIFICATION, manager.getNotificationChannel("101").getAudioAttributes().getUsage());
        assertNotNull(manager.getNotificationChannel("news"));
        assertEquals("Άρσεναλ - Τσέλσι ξεκινά σε 15 λεπτά", notification.extras.getString(Notification.EXTRA_TEXT));
        // awaitEvent is used because the type 8 event can reach the server after the notification
        // is already shown.
        assertEquals(101, awaitEvent(server, uuid, 8).get("campaign_id").getAsInt());
    }

    @Test
    public void twoPushesArrivingTogetherAreBothShownWithAllTheirAssets() throws Exception {
        StandIn server = Host.device("push-together");
        String uuid = register();
        // Both services are started before either is waited on, so their work overlaps. Calling
        // handle for each would run them one after the other.
        List<Service> services = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int campaign : new int[]{101, 102}) {
            Map<String, String> payload = server.push.push(uuid, campaign);
            titles.add(payload.get("title"));
            Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
            payload.forEach(intent::putExtra);
            services.add(Robolectric.buildService(MessageService.class, intent).create().startCommand(0, 1).get());
        }
        // Polls until both have stopped themselves, the same completion signal handle uses.
        while (!shadowOf(services.get(0)).isStoppedBySelf() || !shadowOf(services.get(1)).isStoppedBySelf()) {
            Thread.sleep(10);
        }

        // Both titles must be present at once, so neither push may replace the other's
        // notification.
        Host.await(() -> Phone.notification(titles.get(0)) != null && Phone.notification(titles.get(1)) != null);
        // For campaign 102 only the icon and image are checked.
        for (String asset : new String[]{"101_icon.png", "101_image.png", "101_sound.wav", "102_icon.png", "102_image.png"}) {
            assertTrue(asset, new File(app.getExternalFilesDir(null), asset).length() > 0);
        }
    }

    @Test
    public void notificationParamsSetTheSmallIconAndColour() throws Exception {
        StandIn server = Host.device("push-params");
        // The params are set before the push so the notification is built with them. The large
        // icon and LED colour are set but not asserted.
        Locpush.with(app).setNotificationParams(new NotificationParams.Builder()
                .smallIcon(R.drawable.icon_locpush_small).largeIcon(R.drawable.icon_locpush_large)
                .color(com.lorlerex.cyta_football.R.color.red).ledColor(com.lorlerex.cyta_football.R.color.grey).build());

        // Runs without register, so the params are checked with no registered device.
        Notification notification = shown(server.push.push("no-uuid", 101));

        assertEquals(R.drawable.icon_locpush_small, notification.getSmallIcon().getResId());
        // notification.color holds the colour resource's resolved ARGB value, not its resource id.
        assertEquals(0xFFE60000, notification.color);
    }

    @Test
    public void interceptedPushGoesToTheInboxInsteadOfTheShade() throws Exception {
        StandIn server = Host.device("push-intercept");
        String uuid = register();
        int[] news = new int[1];
        // The counter array lets the listener lambda count new inbox messages. Interception is
        // switched on in the same call chain.
        Locpush.with(app).interceptNotifications(true).getInboxCenter().setOnNewInboxMessageGetListener(() -> news[0]++);

        Phone.push(server.push.push(uuid, 101));

        // The wait is on the listener, not the service. The shade is checked only once the message
        // has reached the inbox.
        Host.await(() -> news[0] == 1);
        assertTrue(Phone.notifications().isEmpty());
        // The device's inbox on the server now holds the intercepted campaign.
        assertEquals(101, server.push.device(uuid).inbox.get(0).get("campaign_id").getAsInt());
    }

    @Test
    public void tapInTheForegroundOpensThePushesLink() throws Exception {
        StandIn server = Host.device("push-tap-link");
        String uuid = register();
        Notification notification = shown(server.push.push(uuid, 106));
        // PushRulesTest shows that an unresolvable link starts nothing, so the viewer is installed
        // before the tap.
        Phone.installViewerOf("market://details?id=com.example.live");
        // A running activity makes the tap open the link directly. In
        // tapInTheBackgroundLaunchesTheApp, with no activity, the tap launches SplashActivity
        // instead.
        Robolectric.buildActivity(TermsActivity.class).setup();

        tap(notification);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.live", opened.getDataString());
        // The tap itself is recorded as a type 7 event for campaign 106.
        assertEquals(106, awaitEvent(server, uuid, 7).get("campaign_id").getAsInt());
    }

    @Test
    public void tapOpensTheFullOrPopUpRichPageAndMarksAnInboxPushRead() throws Exception {
        StandIn server = Host.device("push-tap-rich");
        String uuid = register();
        // Campaign 102 leads to full rich page 7 and campaign 103 to pop-up page 8, as the URLs
        // asserted below show.
        Notification full = shown(server.push.push(uuid, 102)), popUp = shown(server.push.push(uuid, 103));
        Robolectric.buildActivity(TermsActivity.class).setup();

        tap(full);
        // Each intent is taken right after its own tap, since getNextStartedActivity hands out
        // started intents in order and removes them.
        Intent page = shadowOf(app).getNextStartedActivity();
        tap(popUp);
        Intent popUpPage = shadowOf(app).getNextStartedActivity();

        assertEquals(FullRichPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://push.example/richpage/7", page.getStringExtra("com.landevan.locpush.URL"));
        assertEquals(PopUpRichPageActivity.class.getName(), popUpPage.getComponent().getClassName());
        assertEquals("https://push.example/richpage/8", popUpPage.getStringExtra("com.landevan.locpush.URL"));
        // The read reaches the server after the tap returns, so this waits for the first inbox
        // entry's is_read to become 1.
        Host.await(() -> server.push.device(uuid).inbox.get(0).get("is_read").getAsInt() == 1);
    }

    @Test
    public void tapInTheBackgroundLaunchesTheApp() throws Exception {
        StandIn server = Host.device("push-tap-launch");
        // No activity is set up first, so the tap takes the launch path.
        Notification notification = shown(server.push.push(register(), 101));

        tap(notification);

        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launched.getComponent().getClassName());
        // Null proves the tap started only the launch screen and not the push's own action as
        // well.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void delegatedActionWaitsForTheAppToTriggerIt() throws Exception {
        StandIn server = Host.device("push-tap-delegate");
        Notification notification = shown(server.push.push(register(), 102));
        // Switched on before the tap, so the tap only launches the app and holds the push's action
        // back.
        Locpush.with(app).delegateActionOpening(true);

        tap(notification);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Only now does the held action, campaign 102's full rich page, start.
        Locpush.with(app).triggerDelegatedAction();
        assertEquals(FullRichPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dismissingANotificationIsRecorded() throws Exception {
        StandIn server = Host.device("push-dismiss");
        String uuid = register();
        Notification notification = shown(server.push.push(uuid, 101));

        // Replaying the notification's delete intent through DismissService is what swiping it
        // away sends.
        handle(DismissService.class, shadowOf(notification.deleteIntent).getSavedIntent());

        assertEquals(101, awaitEvent(server, uuid, 6).get("campaign_id").getAsInt());
    }

    @Test
    public void closingTheRichPageIsRecorded() throws Exception {
        StandIn server = Host.device("push-rich-closed");
        String uuid = register();
        Notification notification = shown(server.push.push(uuid, 102));
        Robolectric.buildActivity(TermsActivity.class).setup();
        tap(notification);

        // The rich page is opened with the intent the tap produced, then paused and stopped.
        // Closing is recorded after these steps.
        Robolectric.buildActivity(FullRichPageActivity.class, shadowOf(app).getNextStartedActivity()).setup().pause().stop();

        JsonObject closed = awaitEvent(server, uuid, 9);
        assertEquals(102, closed.get("campaign_id").getAsInt());
        // The page was open only briefly, so spent_time is bounded loosely at under 60.
        assertEquals(1, closed.get("notification_source").getAsInt());
        assertTrue(closed.get("spent_time").getAsLong() < 60);
    }

    @Test
    public void inboxPushIsListedReadAndDeleted() throws Exception {
        StandIn server = Host.device("push-inbox");
        String uuid = register();
        int[] news = new int[1];
        Locpush.with(app).getInboxCenter().setOnNewInboxMessageGetListener(() -> news[0]++);
        // Reading campaign 105 opens this link, so a resolver is installed first.
        Phone.installViewerOf("https://livesports.example/offer");

        Phone.push(server.push.push(uuid, 105));
        Host.await(() -> news[0] == 1);
        // Campaign 105 goes only to the inbox, so the shade stays empty.
        assertTrue(Phone.notifications().isEmpty());

        InboxMessage message = Phone.inbox().messages.get(0);
        assertEquals(105, message.getCampaignId());
        // Reading through the inbox both runs the message's action and reports the read to the
        // server.
        assertTrue(Phone.read(message));
        assertEquals("https://livesports.example/offer", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(1, server.push.device(uuid).inbox.get(0).get("is_read").getAsInt());
        assertTrue(Phone.delete(message));
        // Deleting removes the server's inbox entry outright rather than flagging it.
        assertTrue(server.push.device(uuid).inbox.isEmpty());
    }
}
