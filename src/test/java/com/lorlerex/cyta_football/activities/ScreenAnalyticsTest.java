/*
 * A Robolectric test that screen views recorded before push registration reach the push server
 * under the device's UUID. It opens the login and videos screens first, then delivers the token
 * event to TokenService, and waits until the server knows a UUID for the token and has both screen
 * names among that UUID's events.
 */
package com.lorlerex.cyta_football.activities;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.landevan.locpush.TokenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Host;
import standin.StandIn;

import static com.lorlerex.cyta_football.Screens.caller;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;

@RunWith(RobolectricTestRunner.class)
public class ScreenAnalyticsTest {

    /**
     * Keeps the screen_name of every event whose event_type is 2, in event order; an event of any
     * type that lacks event_type makes get return null and throws NullPointerException.
     */
    private static List<String> screens(List<JsonObject> events) {
        List<String> screens = new ArrayList<>();
        for (JsonObject event : events) {
            if (event.get("event_type").getAsInt() == 2) {
                screens.add(event.get("screen_name").getAsString());
            }
        }
        return screens;
    }

    @Test
    public void screensOpenedBeforeRegistrationReachThePushServerUnderTheDeviceUuid() throws Exception {
        StandIn server = Host.device("analytics");
        // Both screens are opened before the token event is delivered, so their views happen while
        // no UUID is known yet.
        ValidationActivity.show(caller());
        open(next());
        VideosActivity.show(caller(), "https://streams.example/videos/801-77.mp4");
        open(next());

        Host.deliver(TokenService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        String token = FirebaseInstanceId.getInstance().getToken();
        // containsAll ignores order and any extra screens, so other events recorded for the same
        // UUID do not fail the wait.
        Host.await(() -> server.push.uuid(token) != null
                && screens(server.push.events(server.push.uuid(token))).containsAll(Arrays.asList("Login Screen", "Videos Screen")));
    }
}
