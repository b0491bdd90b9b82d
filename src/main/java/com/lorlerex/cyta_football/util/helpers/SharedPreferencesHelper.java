package com.lorlerex.cyta_football.util.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlerex.cyta_football.util.Statics;

/**
 * This class will wrap shared preference operations which will persist data to the device,
 * and retrieve them when is requested, on data needed.
 *
 */
public class SharedPreferencesHelper {

    // Tag for logging
    private static final String TAG = SharedPreferencesHelper.class.getSimpleName();



    /**
     * Gets the value for ad.
     *
     * @return ad
     */
    public static String getAd (Context context) {
        LogHelper.d(TAG, "GET_ADD");
        // Every accessor in this class reads and writes the same private preferences file, so its
        // name must match across all of them.
        SharedPreferences preferences = context.getSharedPreferences(Statics.PREFERENCES, Context.MODE_PRIVATE);
        // Returns an empty string when no ad has been stored.
        return preferences.getString("AD", "");
    }

    /**
     * Gets the value for ad link.
     *
     * @return add link
     */
    public static String getAdLink(Context context) {

        LogHelper.d(TAG, "GET_ADD_LINK");
        SharedPreferences preferences = context.getSharedPreferences(Statics.PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getString("AD_LINK", "");
    }

    /**
     * Stays false until setGDPR has been called once; nothing here clears the flag back to false.
     */
    public static boolean getGDPR(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Statics.PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getBoolean("GDPR", false);
    }

    /**
     * Sets the value for ad.
     *
     * @param adImageUrl the ad image URL
     */
    public static void setAd (Context context, String adImageUrl) {

        SharedPreferences.Editor editor;
        LogHelper.d(TAG, "SET_ADD");
        editor = context.getSharedPreferences(Statics.PREFERENCES,Context.MODE_PRIVATE).edit();
        editor.putString("AD", adImageUrl);
        // apply writes to disk asynchronously, so a crash right after this call can lose the
        // value, but reads in this process see it at once.
        editor.apply();

    }

    /**
     * Sets the value for ad link.
     *
     * @param adLink the ad link
     */
    public static void setAdLink(Context context, String adLink) {

        SharedPreferences.Editor editor;
        LogHelper.d(TAG, "SET_ADD_LINK");
        editor = context.getSharedPreferences(Statics.PREFERENCES,Context.MODE_PRIVATE).edit();
        editor.putString("AD_LINK", adLink);
        editor.apply();
    }

    public static void setGDPR (Context context) {

        SharedPreferences.Editor editor;

        editor = context.getSharedPreferences(Statics.PREFERENCES, Context.MODE_PRIVATE).edit();
        // There is no way to set the flag to false through this helper; once set it stays true.
        editor.putBoolean("GDPR", true);
        editor.apply();

    }
}
