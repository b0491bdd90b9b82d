/*
 * Robolectric tests for the league overview screen started with a drawable id and a competition
 * id. One test pauses the screen before its load can finish and checks that resuming still fills
 * the latest matchday list. The other walks the whole flow: current season text and latest
 * matchday, score rendering, the previous seasons tabs, choosing a past matchday, and finally
 * tapping a match to start MatchDetailsActivity. Each test calls Host.device first, and screens
 * are started through next() and open or Robolectric.buildActivity.
 */
package com.lorlerex.cyta_football.activities;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.Match;
import com.lorlerex.cyta_football.util.adapters.PreviousSeasonsPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Host;
import standin.StandIn;

import static com.lorlerex.cyta_football.Screens.caller;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LeagueOverviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Expands group 0, then clicks by flat list position: with group 0 expanded its header is
     * position 0, so child 0 is position 1 and child 1 is position 2. This holds only while group
     * 0 is the first row and the list has no header views; the clicked view is passed as null.
     */
    private static void tapChild(ExpandableListView list, int child) {
        list.expandGroup(0);
        list.performItemClick(null, 1 + child, 0);
    }

    @Test
    public void leavingWhileTheOverviewLoadsLoadsItAgainOnReturn() throws Exception {
        StandIn server = Host.device("league-leave");
        LeagueOverviewActivity.show(caller(), R.drawable.icon_cfa, "10");
        Intent intent = next();
        ActivityController<LeagueOverviewActivity> league;
        // While this thread holds the monitor of server.sports, any code that synchronizes on the
        // same object waits, so setup and pause both finish before such code can run.
        synchronized (server.sports) {
            league = Robolectric.buildActivity(LeagueOverviewActivity.class, intent).setup().pause();
        }
        // Resuming after the pause stands for the user returning; the assertions expect the list
        // to be filled and visible afterwards.
        league.resume();
        ExpandableListView latest = league.get().findViewById(R.id.latest_week_expandable);
        Host.await(() -> latest.getExpandableListAdapter() != null);
        assertEquals(View.VISIBLE, latest.getVisibility());
    }

    @Test
    public void overviewThenAPreviousSeasonMatchdayThenAMatch() throws Exception {
        Host.device("league-premier");
        LeagueOverviewActivity.show(caller(), R.drawable.icon_premier_league, "8");
        LeagueOverviewActivity league = open(next());
        TextView season = league.findViewById(R.id.latest_season_text);
        ExpandableListView latest = league.findViewById(R.id.latest_week_expandable);
        Host.await(() -> latest.getExpandableListAdapter() != null);
        // The expected text is the current_season string resource formatted with the two years, so
        // it tracks the resource's wording.
        assertEquals(String.format(app.getString(R.string.current_season), 2018, 2019), season.getText().toString());
        assertEquals("16η Αγωνιστική", latest.getExpandableListAdapter().getGroup(0));
        assertEquals(2, latest.getExpandableListAdapter().getChildrenCount(0));
        ExpandableListAdapter overview = latest.getExpandableListAdapter();
        View row = overview.getChildView(0, 0, false, null, latest);
        assertEquals("1 - 1", ((TextView) row.findViewById(R.id.score_overview)).getText().toString());
        ((Match) overview.getChild(0, 1)).setScore("10:2");
        assertEquals("10 - 2", ((TextView) overview.getChildView(0, 1, false, row, latest).findViewById(R.id.score_overview)).getText().toString());
        ((Match) overview.getChild(0, 1)).setScore(null);
        assertEquals("", ((TextView) overview.getChildView(0, 1, false, row, latest).findViewById(R.id.score_overview)).getText().toString());

        TabLayout tabs = league.findViewById(R.id.previous_seasons_tabs);
        // Two seasons are expected, newest first: tab 0 is 2018-19 and tab 1 is 2017-18.
        assertEquals(2, tabs.getTabCount());
        assertEquals("2018-19", tabs.getTabAt(0).getText().toString());
        assertEquals("2017-18", tabs.getTabAt(1).getText().toString());

        league.findViewById(R.id.calendar_image).performClick();
        assertEquals(View.VISIBLE, league.findViewById(R.id.previous_seasons_container).getVisibility());
        ViewPager pager = league.findViewById(R.id.previous_seasons_viewpager);
        // A one-element array lets the lambda keep the page view it found, because a lambda cannot
        // assign a local variable.
        View[] page = new View[1];
        // The page fragment's view and its adapter may both appear later, so both are polled
        // together; getView stays null until the fragment has created its view.
        Host.await(() -> (page[0] = ((PreviousSeasonsPagerAdapter) pager.getAdapter()).getItem(0).getView()) != null
                && ((ExpandableListView) page[0].findViewById(R.id.season_matchdays_expandable)).getExpandableListAdapter() != null);
        ExpandableListView matchdays = page[0].findViewById(R.id.season_matchdays_expandable);
        ExpandableListAdapter dates = matchdays.getExpandableListAdapter();
        assertEquals(1, dates.getGroupCount());
        assertEquals(2, dates.getChildrenCount(0));

        // The current adapter is kept so that the wait below can detect, by identity, that a new
        // adapter was installed for the chosen matchday.
        ExpandableListAdapter before = latest.getExpandableListAdapter();
        tapChild(matchdays, 0);
        Host.await(() -> latest.getExpandableListAdapter() != before);
        // After choosing a past matchday the label switches from current_season to chosen_season,
        // formatted with the season name, and the previous seasons panel is hidden again.
        assertEquals(String.format(app.getString(R.string.chosen_season), "2018-19"), season.getText().toString());
        assertEquals("15η Αγωνιστική", latest.getExpandableListAdapter().getGroup(0));
        assertEquals(View.GONE, league.findViewById(R.id.previous_seasons_container).getVisibility());

        // Tapping the first match of the now shown matchday must start MatchDetailsActivity with
        // the match and the competition id from the overview's Intent.
        tapChild(latest, 0);
        Intent details = next();
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(801, ((Match) details.getParcelableExtra("MATCH")).getMatchID());
        assertEquals("8", details.getStringExtra("DETAILS_COMPETITION_ID"));
    }
}
