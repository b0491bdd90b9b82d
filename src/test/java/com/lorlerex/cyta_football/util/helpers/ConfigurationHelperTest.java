/*
 * Checks ConfigurationHelper's static lookups between drawer menu ids, competition ids, logos and
 * names in both directions. It also checks the lookups from event codes, statistic keys and error
 * codes to texts, including what each lookup gives for an input it does not know.
 */
package com.lorlerex.cyta_football.util.helpers;

import android.app.Application;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.util.enums.StatisticsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationHelperTest {

    @Test
    public void drawerEntriesCompetitionIdsLogosAndNamesAgreeAndUnknownOnesGetNone() {
        // The five arrays are parallel, so index 1, for instance, ties
        // drawer_cypriot_first_division to competition "10", icon_cfa and
        // cypriot_first_division_no. The loop checks each lookup and its inverse on that one row.
        int[] menus = {R.id.drawer_premier_league, R.id.drawer_cypriot_first_division, R.id.drawer_champions_league,
                R.id.drawer_europa_league, R.id.drawer_european_qualifiers};
        String[] ids = {"8", "10", "1", "14", "17"};
        int[] logos = {R.drawable.icon_premier_league, R.drawable.icon_cfa, R.drawable.icon_cl, R.drawable.icon_europa, R.drawable.icon_qualifiers};
        int[] names = {R.string.premier_league, R.string.cypriot_first_division_no, R.string.champions_league,
                R.string.europa_league, R.string.european_qualifiers};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ConfigurationHelper.getCompetitionID(menus[i]));
            assertEquals(menus[i], ConfigurationHelper.getMenuID(ids[i]));
            assertEquals(logos[i], ConfigurationHelper.getLogoID(menus[i]));
            assertEquals(logos[i], ConfigurationHelper.getLogoIDByCompetitionID(ids[i]));
            assertEquals(names[i], ConfigurationHelper.getCompetitionName(ids[i]));
        }
        // getMenuID also maps ids that are not competitions to the live, EPG and news entries.
        assertEquals(R.id.drawer_live, ConfigurationHelper.getMenuID("50"));
        assertEquals(R.id.drawer_epg, ConfigurationHelper.getMenuID("40"));
        assertEquals(R.id.drawer_news, ConfigurationHelper.getMenuID("30"));

        // Unknown inputs get empty values, not errors: drawer_home has no competition id, id "3"
        // gets the empty drawable and the empty string, and getMenuID gives 0.
        assertEquals("", ConfigurationHelper.getCompetitionID(R.id.drawer_home));
        assertEquals(R.drawable.empty, ConfigurationHelper.getLogoID(R.id.drawer_home));
        assertEquals(R.drawable.empty, ConfigurationHelper.getLogoIDByCompetitionID("3"));
        assertEquals(R.string.empty_string, ConfigurationHelper.getCompetitionName("3"));
        assertEquals(0, ConfigurationHelper.getMenuID("3"));
    }

    @Test
    public void eventStatisticAndErrorTextsFallBackForUnknownCodes() {
        assertEquals(R.string.event_goal, ConfigurationHelper.getEventDescription(65536));
        // 65536 and 65537 differ only in the lowest bit yet give different texts, while 1 gives
        // empty_string.
        assertEquals(R.string.event_own_goal, ConfigurationHelper.getEventDescription(65537));
        assertEquals(R.string.event_penalty, ConfigurationHelper.getEventDescription(131072));
        assertEquals(R.string.empty_string, ConfigurationHelper.getEventDescription(1));

        // Keys come in mixed case (PossessionPerc) and in upper case (SHOTSGOAL); a key outside
        // the table, such as Fouls, gives DEFAULT_STAT.
        assertEquals(StatisticsType.POSSESSION_PERCENTAGE, ConfigurationHelper.getStatsEnum("PossessionPerc"));
        assertEquals(StatisticsType.SHOTS_GOAL, ConfigurationHelper.getStatsEnum("SHOTSGOAL"));
        assertEquals(StatisticsType.DEFAULT_STAT, ConfigurationHelper.getStatsEnum("Fouls"));

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.information_session_expired), ConfigurationHelper.getDialogErrorMessage(app, "-70"));
        assertEquals(app.getString(R.string.information_no_subscription), ConfigurationHelper.getDialogErrorMessage(app, "-20"));
        assertEquals(app.getString(R.string.information_no_subscription), ConfigurationHelper.getDialogErrorMessage(app, "-30"));
        // Both -60 and an empty code fall back to try_again.
        assertEquals(app.getString(R.string.try_again), ConfigurationHelper.getDialogErrorMessage(app, "-60"));
        assertEquals(app.getString(R.string.try_again), ConfigurationHelper.getDialogErrorMessage(app, ""));
    }
}
