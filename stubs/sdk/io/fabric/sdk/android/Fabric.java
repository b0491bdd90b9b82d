package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric, which starts crash-reporting kits; it starts nothing.
 */
public class Fabric {
    private static final Fabric instance = new Fabric();

    public static Fabric with(Context context, Crashlytics... kits) {
        return instance;
    }
}
