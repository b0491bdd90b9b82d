/*
 * Reports screen views: logScreen forwards a screen name, such as one of the ScreenName constants,
 * to Locpush bound to the given activity.
 */
package com.lorlerex.cyta_football.util.helpers;

import android.app.Activity;

import com.landevan.locpush.Locpush;

public class AnalyticsHelper {

    public static void logScreen(Activity activity, String screenName) {
        Locpush.with(activity)
                .addScreenName(screenName);
    }

    /**
     * Although this inner class is not static, its fields are compile-time constants, so they are
     * read as AnalyticsHelper.ScreenName.X with no instance. The text itself is what gets
     * reported.
     */
    public class ScreenName {
        public static final String MATCH_DETAILS_ACTIVITY = "Match Details Screen";
        public static final String LIVE_ACTIVITY = "Live Stream Screen";
        public static final String LEAGUE_OVERVIEW_ACTIVITY = "League Overview Screen";
        public static final String EPG_ACTIVITY = "E-Program Screen";
        public static final String NEWS_ACTIVITY = "News Screen";
        public static final String NEWS_DETAILS_ACTIVITY = "News Details Screen";
        public static final String VIDEOS_ACTIVITY = "Videos Screen";
        public static final String MAIN_ACTIVITY = "Main Screen";
        public static final String LIVE_EVENTS = "Live Events Screen";
        public static final String VALIDATION_ACTIVITY = "Login Screen";
    }
}
