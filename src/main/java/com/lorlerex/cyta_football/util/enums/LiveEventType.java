package com.lorlerex.cyta_football.util.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Int constants for live state, grouped under a source-only annotation so nothing of it reaches
 * the compiled class.
 */
public class LiveEventType {

    public static final int LIVE_SHORTLY = 0;
    public static final int LIVE_NOW = 1;
    public static final int LIVE_EXPIRED = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveEventInterface {
    }

}
