/*
 * App-wide constants: configuration values, competition ids, server endpoints, request ids, server
 * status codes, tab titles and label strings. All of them are compile-time constants, so Java
 * inlines them into every class that uses them, and changing one means recompiling those users.
 */
package com.lorlerex.cyta_football.util;

public class Statics
{
    /*      CONTEXT CONFIGURATION*/
    public static final boolean DEBUG = true;


    /*      CONFIGURATION CONSTANTS */
    public static final int SPLASH_DELAY_TIME = 1500;
    /**
     * Name of the preferences store, so code that writes and code that reads must pass this same
     * name or they see separate stores.
     */
    public static final String PREFERENCES = "CYTA_PREFERENCES";

    /*      SUPPORTED COMPETITIONS */
    public static final String CHAMPIONS_LEAGUE_ID = "1";
    /**
     * Competition ids are kept as strings, so they must be compared with equals and not with ==.
     */
    public static final String PREMIER_LEAGUE_ID = "8";
    public static final String CYPRIOT_LEAGUE_ID = "10";
    public static final String EUROPA_LEAGUE_ID = "14";
    public static final String EUROPEAN_QUALIFIERS_ID = "17";


    /*      URLS FOR SERVER REQUESTS*/
    public static final String CHECK = "https://streams.example/check.asp";
    public static final String LOGIN = "https://streams.example/login.asp";
    public static final String ACTIONS = "https://streams.example/actions.asp";
    public static final String REMOVE_USER = "https://streams.example/remove_live_user.asp";
    public static final String LIVE_GAMES = "https://streams.example/live_games.asp";
    /**
     * Format template with one %s: String.format(CHECK_LIVE_STREAM, "12") fills the game_id query
     * parameter with 12.
     */
    public static final String CHECK_LIVE_STREAM = "https://streams.example/check_live.asp?game_id=%s";
    public static final String INDEX = "http://streams.example/index.asp";

    /*      ANALYTICS ID AND REQUEST IDS*/
    public static final String ANALYTICS = "YOUR_ANALYTICS_ID";
    /**
     * Request ids overlap in value, so a value alone does not show which constant produced it.
     * EPG_ID and GET_MATCHDAY_GAMES are both "40", NEWS_ID and GET_SEASON_MATCHDAYS are both "30",
     * and LIVE_ID and GET_GAME_DETAILS are both "50".
     */
    public static final String EPG_ID = "40";
    public static final String LIVE_ID = "50";
    public static final String NEWS_ID = "30";
    public static final String GET_START_INFO = "10";
    public static final String GET_LAST_SEASON_LAST_GAMES = "20";
    public static final String GET_SEASON_MATCHDAYS = "30";
    public static final String GET_MATCHDAY_GAMES = "40";
    public static final String GET_GAME_DETAILS = "50";
    public static final String GET_CATEGORY_NEWS = "60";
    public static final String GET_NEWS_DETAILS = "80";


    /*      SERVER STATUS CODES*/
    public static final String SUCCESS = "200";
    /**
     * Like SUCCESS, these codes are strings, matching the String status fields of the response
     * classes, and every failure code is negative. Comparison is by exact text, so "-10" and
     * "-010" differ.
     */
    public static final String INVALID_REQUEST = "-500";
    public static final String NO_CYTA_SIM = "-10";
    public static final String NO_CYTA_USER = "-20";
    public static final String NO_SUBSCRIPTION = "-30";
    public static final String INVALID_MSISDN_FORMAT = "-40";
    public static final String INVALID_CODE = "-50";
    public static final String MAX_DEVICES = "-60";
    public static final String SESSION_EXPIRED = "-70";


    /*      MATCH DETAILS TAB TITLES*/
    public static final String EVENTS_FRAGMENT = "LIVE";
    /**
     * Two tab titles are Greek text, so the source file must keep an encoding such as UTF-8 that
     * preserves these characters.
     */
    public static final String LINEUPS_FRAGMENT = "ΣΥΝΘΕΣΕΙΣ";
    public static final String VIDEOS_FRAGMENT = "VIDEOS";
    public static final String STATISTICS_FRAGMENT = "ΣΤΑΤΙΣΤΙΚΑ";

    /*      MISC    */
    public static final String AD_IMAGES_BOTTOM = "https://banners.example/widgets/selfcare_banners/banner-public.asp?lang=en&category=1";
    /**
     * AD_IMAGES_BOTTOM begins with this same prefix.
     */
    public static final String AD_IMAGES_PREFIX = "https://banners.example/widgets/selfcare_banners/";
    public static final String FINAL = "Τελικός Αγώνας";
    public static final String MATCH_1 = "1ος Αγώνας";
    public static final String MATCH_2 = "2ος Αγώνας";
    /**
     * Format template taking one integer: String.format(GROUP_MATCHES, 3) gives "3η Αγωνιστική".
     */
    public static final String GROUP_MATCHES = "%dη Αγωνιστική";
}
