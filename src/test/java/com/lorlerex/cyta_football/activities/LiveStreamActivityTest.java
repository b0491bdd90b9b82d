/*
 * Robolectric tests for the live games screen: a playable game on mobile data asks for
 * confirmation before opening its stream page, a failed first load recovers through pull to
 * refresh, and on Wi-Fi a playable game opens at once while a game not on air only shows an
 * information dialog. Each test calls Host.device before the screen starts, reads rows through row
 * and confirms dialogs through the dialog, message and press helpers.
 */
package com.lorlerex.cyta_football.activities;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.util.io.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.StandIn;

import static com.lorlerex.cyta_football.Screens.caller;
import static com.lorlerex.cyta_football.Screens.dialog;
import static com.lorlerex.cyta_football.Screens.message;
import static com.lorlerex.cyta_football.Screens.network;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;
import static com.lorlerex.cyta_football.Screens.press;
import static com.lorlerex.cyta_football.Screens.refresh;
import static com.lorlerex.cyta_football.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Calls Host.device with the given id, starts the screen from caller() and returns the running
     * activity built from the Intent that show produced.
     */
    private LiveStreamActivity live(String androidId) throws Exception {
        Host.device(androidId);
        LiveStreamActivity.show(caller());
        return open(next());
    }

    /**
     * Returns the live_now label of the row at this position of the live list; the tests read its
     * text and click it.
     */
    private static TextView watch(LiveStreamActivity live, int position) throws Exception {
        return row(live.findViewById(R.id.live_recycler), 3, position).itemView.findViewById(R.id.live_now);
    }

    @Test
    public void liveGameOnMobileDataAsksThenOpensItsStreamPage() throws Exception {
        LiveStreamActivity live = live("live-mobile");
        TextView watch = watch(live, 0);
        assertEquals(app.getString(R.string.live_available), watch.getText().toString());
        watch.performClick();
        // The click on a playable game is expected to show a DialogFragment with the no-Wi-Fi
        // message before anything is started.
        DialogFragment ask = dialog(live);
        assertEquals(app.getString(R.string.information_no_stream_via_wifi), message(ask));
        press(ask, DialogInterface.BUTTON_POSITIVE);

        Intent stream = next();
        // The Intent carries only the game id; the stream page builds the full URL from it, so 501
        // becomes check_live.asp?game_id=501 as asserted below.
        assertEquals("501", stream.getStringExtra("GAME_ID_URL"));
        WebViewActivity page = open(stream);
        assertEquals("https://streams.example/check_live.asp?game_id=501", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void refreshAfterAFailedFirstLoadShowsTheLiveGames() throws Exception {
        StandIn server = Host.device("live-refresh");
        LiveStreamActivity live;
        // All pending requests are cancelled while the monitor of server.sports is held, so any
        // server code that synchronizes on that object cannot answer first; the test then expects
        // the empty layout.
        synchronized (server.sports) {
            LiveStreamActivity.show(caller());
            live = open(next());
            RequestManager.getInstance(app).cancelAllRequest();
        }
        View empty = live.findViewById(R.id.layout_empty_live);
        Host.await(() -> empty.getVisibility() == View.VISIBLE);

        // The refresh must both fill the list and swap the empty layout for the list container.
        refresh(live.findViewById(R.id.swipe_refresh_layout));
        // Row 0 is fetched only so that the visibility assertions below run once the list has a
        // first row.
        watch(live, 0);
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_view_container).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void liveGameOnWifiOpensAtOnceAndAGameNotOnShowsOnlyInfo() throws Exception {
        // The network type is set to Wi-Fi before the screen starts, and the tap on a playable
        // game then starts WebViewActivity with no dialog.
        network(ConnectivityManager.TYPE_WIFI);
        LiveStreamActivity live = live("live-wifi");
        watch(live, 0).performClick();
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());

        TextView later = watch(live, 1);
        assertEquals(app.getString(R.string.live_unavailable), later.getText().toString());
        later.performClick();
        DialogFragment info = dialog(live);
        assertEquals(app.getString(R.string.information_not_available), message(info));
        press(info, DialogInterface.BUTTON_POSITIVE);
        // Confirming the information dialog must not start any activity, so the next started
        // activity is null.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
