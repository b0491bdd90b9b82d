package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit, a crash-reporting service that is not rebuilt here: it
 * reports nothing.
 */
public class Crashlytics {
}
