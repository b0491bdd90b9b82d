package com.lorlerex.cyta_football.util.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Int constants for live state. They are plain constants of this class; the source-only
 * annotation below is empty and does not restrict any value to them.
 */
public class LiveEventType {

    public static final int LIVE_SHORTLY = 0;
    public static final int LIVE_NOW = 1;
    public static final int LIVE_EXPIRED = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveEventInterface {
    }

}
