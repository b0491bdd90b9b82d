/*
 * Wraps android.util.Log at four levels. A null or empty message is replaced by a fixed
 * placeholder text before it reaches Log.
 */
package com.lorlerex.cyta_football.util.helpers;

import android.text.TextUtils;
import android.util.Log;

public class LogHelper {
    public static void i(String tag, String message) {
        // TextUtils.isEmpty is true for both null and "", so either case logs the placeholder
        // under the caller's tag.
        if (!TextUtils.isEmpty(message)) {
            Log.i(tag, message);
        } else {
            Log.i(tag, "Exception with empty message");
        }
    }

    public static void d(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.d(tag, message);
        } else {
            Log.d(tag, "Exception with empty message");
        }
    }

    public static void e(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.e(tag, message);
        } else {
            Log.e(tag, "Exception with empty message");
        }
    }

    public static void v(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.v(tag, message);
        } else {
            Log.v(tag, "Exception with empty message");
        }
    }
}
