/*
 * Checks DateHelper's day/month/year texts against the Asia/Nicosia zone, which is set as the
 * default before each test and restored after it, because the epoch-second methods format in
 * TimeZone.getDefault().
 */
package com.lorlerex.cyta_football.util.helpers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void inCyprus() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Nicosia"));
    }

    @After
    public void backHome() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void epochSecondsShowInTheDeviceZone() {
        assertEquals("29/08/2018", DateHelper.parseMainScreenEvents(1535500000L));
        // 1535500000 s is 23:46:40 UTC, which the summer offset of three hours moves past midnight
        // to 02:46; 1544280000 s is 14:40 UTC, shown as 16:40 at the winter offset of two hours.
        assertEquals("29/08/2018 - 02:46", DateHelper.parseTimestampDate(1535500000L));
        assertEquals("08/12/2018 - 16:40", DateHelper.parseTimestampDate(1544280000L));
    }

    @Test
    public void serverDateTextsAreReformattedAndUnreadableOnesGiveNA() {
        assertEquals("08/12/2018 - 20:45", DateHelper.parseEPGDate("2018-12-08 20:45:00"));
        assertEquals("29/08/2018 - 02:46", DateHelper.parseLiveStreamDate("2018-08-29 02:46:40"));
        assertEquals("N/A", DateHelper.parseEPGDate("08/12/2018 20:45"));
        assertEquals("N/A", DateHelper.parseLiveStreamDate(null));
    }
}
