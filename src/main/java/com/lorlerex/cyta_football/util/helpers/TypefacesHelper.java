/*
 * Loads font files from the app's assets once per path and hands out the same Typeface on later
 * calls. The FONT_ constants are asset paths meant as the fontName argument, and every lookup goes
 * through one static cache shared by all callers and threads.
 */
package com.lorlerex.cyta_football.util.helpers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefacesHelper {
    
    private static final String TAG = TypefacesHelper.class.getSimpleName();

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    // Font paths
    public static final String FONT_LIGHT = "fonts/OpenSans-Light.ttf";
    public static final String FONT_LIGHT_ITALIC = "fonts/OpenSans-LightItalic.ttf";
    public static final String FONT_REGULAR = "fonts/OpenSans-Regular.ttf";
    public static final String FONT_BOLD = "fonts/OpenSans-Bold.ttf";
    public static final String FONT_BOLD_ITALIC = "fonts/OpenSans-BoldItalic.ttf";
    public static final String FONT_SEMI_BOLD = "fonts/OpenSans-Semibold.ttf";
    public static final String FONT_SEMI_BOLD_ITALIC = "fonts/OpenSans-SemiboldItalic.ttf";
    public static final String FONT_EXTRA_BOLD = "fonts/OpenSans-ExtraBold.ttf";
    public static final String FONT_EXTRA_BOLD_ITALIC = "fonts/OpenSans-ExtraBoldItalic.ttf";
    
    public static Typeface get(Context context, String fontName) {
        // Locking on the cache makes the check, load and put one step, so two threads asking for
        // the same path cannot both load it.
        synchronized(cache) {
            if(! cache.containsKey(fontName)) {
                Typeface tf;
                try {
                    tf = Typeface.createFromAsset(context.getAssets(), fontName);
                    cache.put(fontName, tf);
                } catch (Exception e) {
                    LogHelper.e(TAG, "Could not get typeface '" + fontName + "' because " + e.getMessage());
                    // A failed load caches nothing, so the caller gets null and the next call
                    // tries the asset again.
                    return null;
                }
            }
            return cache.get(fontName);
        }
    }
}
