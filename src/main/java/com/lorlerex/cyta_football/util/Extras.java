/*
 * String keys shared by the code that stores values in SharedPreferences, Intent extras and
 * fragment Bundles and by the code that reads them back. A writer and a reader must use the same
 * constant, because a mismatched key just yields a missing value.
 */
package com.lorlerex.cyta_football.util;

public class Extras
{

    /*  SHARED PREFERENCES CONSTANTS*/
    public static final String EXTRA_MSISDN = "DEVICE_MSISDN";
    /**
     * These two keys name stored preference entries, so changing their text makes entries saved
     * under the old text unreachable.
     */
    public static final String EXTRA_CODE = "DEVICE_CODE";

    /*  EXTRAS FOR DETAILS ACTIVITY*/
    public static final String EXTRA_ARTICLE_ID = "ARTICLE_ID";
    public static final String EXTRA_MATCH = "MATCH";
    public static final String EXTRA_MATCH_ID = "MATCH_ID";
    public static final String EXTRA_COMPETITION_ID = "COMPETITION_ID";
    public static final String EXTRA_DETAILS_COMPETITION_ID = "DETAILS_COMPETITION_ID";
    public static final String EXTRA_DRAWABLE_ID = "DRAWABLE_ID";
    /**
     * The key text differs from the constant name, so refer to it only through the constant and
     * never by a literal.
     */
    public static final String EXTRA_LIVE_GAME_ID = "GAME_ID_URL";
    public static final String EXTRA_EPG_URL = "EPG_URL";
    public static final String EXTRA_VIDEO_URL = "VIDEO_URL";

    /*  BUNDLES FOR FRAGMENT REUSE*/
    public static final String BUNDLE_SEASON_ID = "FRAGMENT_SEASON_ID";
    /**
     * Bundle keys all carry the FRAGMENT_ prefix, which keeps them from colliding with the Intent
     * extra keys above when both travel together.
     */
    public static final String BUNDLE_COMPETITION_ID = "FRAGMENT_COMPETITION_ID";
    public static final String BUNDLE_HOME_TEAM = "FRAGMENT_HOME_TEAM";
    public static final String BUNDLE_TITLE = "FRAGMENT_TITLE";

    public static final String BUNDLE_EVENTS = "FRAGMENT_EVENTS";
    public static final String BUNDLE_LINEUPS = "FRAGMENT_LINEUPS";
    public static final String BUNDLE_STATISTICS = "FRAGMENT_STATISTICS";
    public static final String BUNDLE_VIDEOS = "FRAGMENT_VIDEOS";

}
