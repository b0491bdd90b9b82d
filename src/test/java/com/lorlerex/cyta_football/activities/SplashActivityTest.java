/*
 * Runs SplashActivity under Robolectric through the checks it makes when it starts and again when
 * it resumes: accepted terms, the READ_PHONE_STATE permission, the network, and then the server's
 * answer for the device. Each test asserts which activity the splash starts next or which dialog
 * it shows. Every test first gives the device a new Android id through Host.device. The splash
 * helper also records the terms as accepted and grants the permission before setup(), so only the
 * later checks are under test. Server state set through sports.subscribe and the network type set
 * through network(...) must be in place before the activity is built, since setup() runs onCreate
 * through onResume at once.
 */
package com.lorlerex.cyta_football.activities;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.util.helpers.SharedPreferencesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.Host;
import standin.StandIn;

import static com.lorlerex.cyta_football.Screens.dialog;
import static com.lorlerex.cyta_football.Screens.message;
import static com.lorlerex.cyta_football.Screens.network;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;
import static com.lorlerex.cyta_football.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A device whose terms are accepted and whose phone-state permission is granted, on the splash. */
    private SplashActivity splash(String androidId) throws Exception {
        Host.device(androidId);
        SharedPreferencesHelper.setGDPR(app);
        // The permission is granted before setup(), so the splash never asks for it; the
        // permission test below leaves this step out so that it can see the request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstStartShowsTermsWhoseContinueLetsUnknownDeviceOnToValidation() throws Exception {
        Host.device("splash-new-device");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent terms = shadowOf(app).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());

        TermsActivity accept = open(terms);
        accept.findViewById(R.id.continue_text).performClick();
        // Continue both finishes the terms screen and stores the acceptance that getGDPR reads
        // back.
        assertTrue(accept.isFinishing());
        assertTrue(SharedPreferencesHelper.getGDPR(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Pausing and resuming brings the splash back to the foreground, where it runs its checks
        // again, now with the terms and the permission in place, and an unknown device then goes
        // to validation.
        splash.pause().resume();
        assertEquals(ValidationActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheNetworkCheckRunsChecksOnceOnReturn() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Host.device("splash-return");
        SharedPreferencesHelper.setGDPR(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // pause().resume() follows setup() before the main looper has been idled, so the splash is
        // left and re-entered before any posted work runs.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().resume();

        assertEquals(ValidationActivity.class.getName(), next().getComponent().getClassName());
        // Advancing the looper clock by 3000 ms lets any delayed work from the first resume run;
        // the empty queue afterwards shows that it did not start a second activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void phoneStatePermissionIsAskedAndOnlyItsDenialCloses() throws Exception {
        Host.device("splash-denied");
        SharedPreferencesHelper.setGDPR(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A result counts only under request code 124 and with a result in the arrays: a wrong
        // code (7) and an empty result both leave the splash open, and only a denial under 124
        // finishes it.
        splash.onRequestPermissionsResult(7, request.requestedPermissions, denied);
        assertFalse(splash.isFinishing());
        splash.onRequestPermissionsResult(124, new String[0], new int[0]);
        assertFalse(splash.isFinishing());
        splash.onRequestPermissionsResult(124, request.requestedPermissions, denied);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void wifiGoesStraightToValidationAndNoNetworkOffersTheSettings() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        splash("splash-wifi");
        assertEquals(ValidationActivity.class.getName(), next().getComponent().getClassName());

        // network(-1) replaces TYPE_WIFI for this splash and the next one, and each offline splash
        // offers the settings instead of moving on.
        network(-1);
        DialogFragment offer = dialog(splash("splash-offline"));
        assertEquals(app.getString(R.string.information_no_connection), message(offer));
        press(offer, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next().getAction());

        offer = dialog(splash("splash-offline-data"));
        press(offer, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", next().getComponent().getClassName());
    }

    @Test
    public void loggedInDeviceOnMobileDataGoesToMain() throws Exception {
        Host.server().sports.subscribe("99000003");
        splash("dev-a");
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The intent must carry FLAG_ACTIVITY_CLEAR_TASK, which together with
        // FLAG_ACTIVITY_NEW_TASK clears the task, so the splash does not stay under Main.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void lapsedOrFullSubscriptionShowsInfoWhoseOkCloses() throws Exception {
        SplashActivity lapsed = splash("dev-lapsed");
        DialogFragment info = dialog(lapsed);
        assertEquals(app.getString(R.string.information_no_subscription), message(info));
        press(info, DialogInterface.BUTTON_POSITIVE);
        assertTrue(lapsed.isFinishing());

        // After the subscription, dev-b gets the all-codes-used text instead; in both cases OK
        // only finishes the splash, and the final check shows that neither case started another
        // activity.
        Host.server().sports.subscribe("99000003");
        SplashActivity full = splash("dev-b");
        info = dialog(full);
        assertEquals(app.getString(R.string.information_all_codes_are_used), message(info));
        press(info, DialogInterface.BUTTON_POSITIVE);
        assertTrue(full.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedRequestShowsRetryWhoseOkAsksAgain() throws Exception {
        StandIn server = Host.server();
        server.sports.subscribe("99000003");
        SplashActivity splash = splash("dev-a");
        // The lock on server.sports is held across both the idle and the cancel, so any server
        // code that synchronizes on the same object waits until the request has been dropped.
        synchronized (server.sports) {
            // 1500 ms of looper time lets the splash get its request under way; cancelAllRequest
            // then drops every queued request, and the splash is expected to show the refresh
            // dialog rather than move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            RequestManager.getInstance(app).cancelAllRequest();
        }
        DialogFragment retry = dialog(splash);
        assertEquals(app.getString(R.string.information_refresh), message(retry));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Outside the lock the server can answer, so the request that OK sends again succeeds and
        // Main opens.
        press(retry, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
