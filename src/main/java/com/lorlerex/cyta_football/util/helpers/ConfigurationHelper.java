/*
 * Translates between the app's identifiers. Event type IDs map to description string resources,
 * and drawer menu item IDs map to competition ID strings and logo drawables. Competition IDs map
 * back to names, logos and menu items, statistic keys map to StatisticsType, and error codes map
 * to dialog messages. Each lookup is a static, stateless function with its own fallback for
 * unknown input: R.string.empty_string, "", R.drawable.empty, 0, DEFAULT_STAT or the retry text.
 * getCompetitionID and getMenuID run in opposite directions, and getLogoID and
 * getLogoIDByCompetitionID mirror each other, so adding a competition means updating each pair.
 */
package com.lorlerex.cyta_football.util.helpers;

import android.content.Context;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.enums.CompetitionType;
import com.lorlerex.cyta_football.util.enums.EventType;
import com.lorlerex.cyta_football.util.enums.StatisticsType;

public class ConfigurationHelper {

    /**
     * Compares the ID against nine EventType values in turn and returns the first match's string
     * resource. Any other ID gets R.string.empty_string.
     */
    public static int getEventDescription(int eventTypeID) {
        if (eventTypeID ==  EventType.GOAL.getEventID()) {
            return EventType.GOAL.getEventDescription();
        }
        else if (eventTypeID ==  EventType.YELLOW_CARD.getEventID()) {
            return EventType.YELLOW_CARD.getEventDescription();
        }
        else if (eventTypeID ==  EventType.RED_CARD.getEventID()) {
            return EventType.RED_CARD.getEventDescription();
        }
        else if (eventTypeID ==  EventType.SUBSTITUTION.getEventID()) {
            return EventType.SUBSTITUTION.getEventDescription();
        }
        else if (eventTypeID ==  EventType.OWN_GOAL.getEventID()) {
            return EventType.OWN_GOAL.getEventDescription();
        }
        else if (eventTypeID ==  EventType.MATCH_HIGHLIGHTS.getEventID()) {
            return EventType.MATCH_HIGHLIGHTS.getEventDescription();
        }
        else if (eventTypeID ==  EventType.PENALTY.getEventID()) {
            return EventType.PENALTY.getEventDescription();
        }
        else if (eventTypeID ==  EventType.SHOT_ON_POST.getEventID()) {
            return EventType.SHOT_ON_POST.getEventDescription();
        }
        else if (eventTypeID ==  EventType.GOOD_CHANCE.getEventID()) {
            return EventType.GOOD_CHANCE.getEventDescription();
        }
        return R.string.empty_string;
    }

    /**
     * Returns "" for any menu item outside the five competitions. That includes the live, EPG and
     * news items that getMenuID can return.
     */
    public static String getCompetitionID(int menuID) {
        switch (menuID) {
            case R.id.drawer_premier_league:
                return Statics.PREMIER_LEAGUE_ID;
            case R.id.drawer_cypriot_first_division:
                return Statics.CYPRIOT_LEAGUE_ID;
            case R.id.drawer_champions_league:
                return Statics.CHAMPIONS_LEAGUE_ID;
            case R.id.drawer_europa_league:
                return Statics.EUROPA_LEAGUE_ID;
            case R.id.drawer_european_qualifiers:
                return Statics.EUROPEAN_QUALIFIERS_ID;
            default:
                return "";
        }
    }

    /**
     * Matching here ignores case, unlike the string switches in getLogoIDByCompetitionID and
     * getMenuID, which match exactly. An ID that differs from a known one only in case therefore
     * gets a name here but R.drawable.empty from getLogoIDByCompetitionID. A null ID throws
     * NullPointerException at the first equalsIgnoreCase call.
     */
    public static int getCompetitionName(String competitionID) {
        if (competitionID.equalsIgnoreCase(CompetitionType.CHAMPIONS_LEAGUE.getCompetitionID())) {
            return CompetitionType.CHAMPIONS_LEAGUE.getCompetitionName();
        } else if (competitionID.equalsIgnoreCase(CompetitionType.EUROPA_LEAGUE.getCompetitionID())) {
            return CompetitionType.EUROPA_LEAGUE.getCompetitionName();
        } else if (competitionID.equalsIgnoreCase(CompetitionType.PREMIER_LEAGUE.getCompetitionID())) {
            return CompetitionType.PREMIER_LEAGUE.getCompetitionName();
        } else if (competitionID.equalsIgnoreCase(CompetitionType.CYPRIOT_LEAGUE.getCompetitionID())) {
            return CompetitionType.CYPRIOT_LEAGUE.getCompetitionName();
        } else if (competitionID.equalsIgnoreCase(CompetitionType.EUROPEAN_QUALIFIERS.getCompetitionID())) {
            return CompetitionType.EUROPEAN_QUALIFIERS.getCompetitionName();
        } else {
            return R.string.empty_string;
        }
    }

    /**
     * Holds the same five drawables as getLogoIDByCompetitionID but is keyed by menu item, so the
     * two must be kept in step. Unknown items get R.drawable.empty.
     */
    public static int getLogoID(int menuID) {
        switch (menuID) {
            case R.id.drawer_premier_league:
                return R.drawable.icon_premier_league;
            case R.id.drawer_cypriot_first_division:
                return R.drawable.icon_cfa;
            case R.id.drawer_champions_league:
                return R.drawable.icon_cl;
            case R.id.drawer_europa_league:
                return R.drawable.icon_europa;
            case R.id.drawer_european_qualifiers:
                return R.drawable.icon_qualifiers;
            default:
                return R.drawable.empty;
        }
    }

    /**
     * A String switch matches exactly and throws NullPointerException on null. The Statics IDs
     * used as case labels must be compile-time String constants.
     */
    public static int getLogoIDByCompetitionID(String competitionId) {
        switch (competitionId) {
            case Statics.PREMIER_LEAGUE_ID:
                return R.drawable.icon_premier_league;
            case Statics.CYPRIOT_LEAGUE_ID:
                return R.drawable.icon_cfa;
            case Statics.CHAMPIONS_LEAGUE_ID:
                return R.drawable.icon_cl;
            case Statics.EUROPA_LEAGUE_ID:
                return R.drawable.icon_europa;
            case Statics.EUROPEAN_QUALIFIERS_ID:
                return R.drawable.icon_qualifiers;
            default:
                return R.drawable.empty;
        }
    }

    public static int getMenuID(String competitionID) {
        // Besides the competitions, LIVE_ID, EPG_ID and NEWS_ID select the live, EPG and news
        // entries; 0 means no menu item.
        switch (competitionID) {
            case Statics.PREMIER_LEAGUE_ID:
                return R.id.drawer_premier_league;
            case Statics.CYPRIOT_LEAGUE_ID:
                return R.id.drawer_cypriot_first_division;
            case Statics.CHAMPIONS_LEAGUE_ID:
                return R.id.drawer_champions_league;
            case Statics.EUROPA_LEAGUE_ID:
                return R.id.drawer_europa_league;
            case Statics.EUROPEAN_QUALIFIERS_ID:
                return R.id.drawer_european_qualifiers;
            case Statics.LIVE_ID:
                return R.id.drawer_live;
            case Statics.EPG_ID:
                return R.id.drawer_epg;
            case Statics.NEWS_ID:
                return R.id.drawer_news;
            default:
                return 0;
        }
    }

    /**
     * The key is lower-cased before matching, so "PossessionPerc" and "POSSESSIONPERC" both give
     * POSSESSION_PERCENTAGE. A key such as "shots_goal", which differs by more than case, falls to
     * DEFAULT_STAT.
     */
    public static StatisticsType getStatsEnum(String value) {
        switch (value.toLowerCase()) {
            case "possessionperc":
                return StatisticsType.POSSESSION_PERCENTAGE;
            case "shotsgoal":
                return StatisticsType.SHOTS_GOAL;
            case "shotswide":
                return StatisticsType.SHOTS_WIDE;
            case "corner":
                return StatisticsType.CORNER;
            case "offside":
                return StatisticsType.OFFSIDE;
            case "yellowcard":
                return StatisticsType.YELLOW_CARD;
            case "redcard":
                return StatisticsType.RED_CARD;
            case "goal":
                return StatisticsType.GOAL;
            default:
                return StatisticsType.DEFAULT_STAT;
        }
    }

    public static String getDialogErrorMessage(Context context, String errorCode) {
        // NO_CYTA_USER and NO_SUBSCRIPTION share one message; any other code, including "", shows
        // the generic retry text.
        switch (errorCode) {
            case Statics.SESSION_EXPIRED:
                return context.getString(R.string.information_session_expired);
            case Statics.NO_CYTA_USER:
            case Statics.NO_SUBSCRIPTION:
                return context.getString(R.string.information_no_subscription);
            default:
                return context.getString(R.string.try_again);
        }
    }
}
