/*
 * Robolectric tests for the match details screen, started with a match built from JSON for a given
 * id. For one id the test checks the four tabs and their titles, the header, the home and away
 * event rows, the referee, and the statistics and videos pages including the video URL a tap
 * starts. For another id it expects the empty state and no dialog fragment tagged DIALOG_MANAGER.
 */
package com.lorlerex.cyta_football.activities;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.Match;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.Host;

import static com.lorlerex.cyta_football.Screens.caller;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;
import static com.lorlerex.cyta_football.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the Match from a JSON literal with the id, a 2:0 score and both team names, then
     * starts the screen with the Premier League drawable and competition id 8.
     */
    private MatchDetailsActivity details(String androidId, int matchId) throws Exception {
        Host.device(androidId);
        Match match = new Gson().fromJson("{\"id\": " + matchId + ", \"score\": \"2:0\", \"match\": {\"homeTeam\": \"Arsenal\", \"awayTeam\": \"Chelsea\"}}", Match.class);
        MatchDetailsActivity.show(caller(), R.drawable.icon_premier_league, "8", match);
        return open(next());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void matchShowsLiveLineupsVideosAndStatisticsTabs() throws Exception {
        MatchDetailsActivity details = details("match-details", 801);
        TabLayout tabs = details.findViewById(R.id.match_details_tabs);
        // Tabs may be added after open returns, so the test waits until all four exist before
        // reading titles.
        Host.await(() -> tabs.getTabCount() == 4);
        String[] titles = {"LIVE", "ΣΥΝΘΕΣΕΙΣ", "VIDEOS", "ΣΤΑΤΙΣΤΙΚΑ"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        View screen = details.getWindow().getDecorView();
        assertEquals("Arsenal", text(screen, R.id.home_team_name));
        assertEquals("2:0", text(screen, R.id.match_score));
        // The expected date is formatted in the default time zone from a fixed epoch value, so the
        // assertion holds whatever zone the test runs in.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy - HH:mm").format(new Date(1543665600000L)), text(screen, R.id.match_date));

        RecyclerView events = details.findViewById(R.id.events_recycler);
        // Home events must hide the away half of the row and away events the home half.
        View home = row(events, 4, 0).itemView, away = row(events, 4, 1).itemView;
        assertEquals("Aubameyang", text(home, R.id.event_player_home));
        assertEquals(View.GONE, home.findViewById(R.id.events_container_away).getVisibility());
        assertEquals("Hazard", text(away, R.id.event_player_away));
        assertEquals(View.GONE, away.findViewById(R.id.events_container_home).getVisibility());
        // The referee view lives on a tab page that may be created later, so its presence is
        // polled first.
        Host.await(() -> details.findViewById(R.id.referee_view) != null);
        assertEquals("Michael Oliver", text(screen, R.id.referee_view));
        ViewPager pager = details.findViewById(R.id.match_details_viewpager);
        // ViewPager creates only pages next to the current one by default, so the statistics and
        // videos pages are selected before their lists are looked up.
        pager.setCurrentItem(3);
        Host.await(() -> details.findViewById(R.id.statistics_recycler) != null);
        row(details.findViewById(R.id.statistics_recycler), 4, 0);
        pager.setCurrentItem(2);
        Host.await(() -> details.findViewById(R.id.videos_recycler) != null);
        // Row 1 of the videos list is clicked and must start playback of the highlights URL.
        row(details.findViewById(R.id.videos_recycler), 2, 1).itemView.performClick();
        assertEquals("https://streams.example/videos/801-hl.mp4", next().getStringExtra("VIDEO_URL"));
    }

    @Test
    public void matchOfAnotherCompetitionGivesTheEmptyStateWithoutDialog() throws Exception {
        // For this id the screen shows the no-data title, hides the details container and shows no
        // dialog fragment tagged DIALOG_MANAGER.
        MatchDetailsActivity details = details("match-elsewhere", 1104);
        View empty = details.findViewById(R.id.layout_empty_match_details);
        Host.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.information_no_data_available), text(empty, R.id.empty_title));
        assertEquals(View.GONE, details.findViewById(R.id.match_details_container).getVisibility());
        assertNull(details.getSupportFragmentManager().findFragmentByTag("DIALOG_MANAGER"));
    }
}
