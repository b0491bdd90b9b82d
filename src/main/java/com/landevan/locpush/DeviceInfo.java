/*
 * Reads device, carrier, network and OS facts for callers that build server requests, such as
 * RequestFactory. The telephony and connectivity services are looked up once in the constructor
 * and reused by each getter. The operator and network getters turn missing data into fixed texts
 * instead of returning null.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

class DeviceInfo {

    private Context context;
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;

    DeviceInfo(Context context) {
        this.context = context;
        // Both system services are fetched once here, and later getters use them without a null
        // check.
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    @NonNull
    String getSerial() {
        return Build.SERIAL;
    }

    // 2 for large screens and up, 1 otherwise
    int getDeviceType() {
        // The mask keeps only the size bits of screenLayout; for example, a phone reporting
        // SCREENLAYOUT_SIZE_NORMAL yields 1, an extra-large tablet yields 2, and an undefined size
        // of 0 also yields 1.
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    @NonNull
    String getOperatorName() {
        // The name is read twice: a null from the telephony service becomes "NO_OPERATOR", while
        // an empty name is returned as is.
        return telephonyManager.getNetworkOperatorName() != null ? telephonyManager.getNetworkOperatorName() : "NO_OPERATOR";
    }

    @NonNull
    String getOperatorCode() {
        // Unlike getOperatorName, this tests for the empty string, so a SIM with no operator code
        // reports "NO_OPERATOR".
        return !telephonyManager.getSimOperator().equals("") ? telephonyManager.getSimOperator() : "NO_OPERATOR";
    }

    @NonNull
    String getNetworkType() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // With no active network, -1 is used. It falls to the default branch along with every type
        // other than Wi-Fi and mobile, and that branch returns the literal text "null".
        int type = activeNetworkInfo != null ? activeNetworkInfo.getType() : -1;
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                // For mobile data, toNetworkGeneration turns the radio technology into a
                // generation label.
                return toNetworkGeneration(telephonyManager.getNetworkType());
            default:
                return "null";
        }
    }

    @NonNull
    String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + "; " + Build.MODEL;
    }

    @NonNull
    private String toNetworkGeneration(int type) {
        // Several technologies share a label; for example, UMTS and EVDO rev. A both give "3G",
        // and HSDPA, HSPA and HSUPA all give "3G+/HSPA".
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS: // Fall through
            case TelephonyManager.NETWORK_TYPE_EVDO_0: // Fall through
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // Fall through
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // Fall through
            case TelephonyManager.NETWORK_TYPE_EHRPD: // Fall through
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_1xRTT: // Fall through
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G/LTE";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3G+/HSPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "3G+/HSPA";
            default:
                // Any code not listed above, such as NETWORK_TYPE_UNKNOWN, reports "Unknown".
                return "Unknown";
        }
    }
}
