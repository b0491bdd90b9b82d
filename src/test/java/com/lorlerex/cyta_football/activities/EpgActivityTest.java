/*
 * Robolectric tests for the programme guide screen: one opens it with a guide URL and checks the
 * first listed row, the other passes an empty URL and expects the empty layout instead of the
 * list. Each test first calls Host.device with its own id, then starts the screen with
 * EpgActivity.show, takes the resulting Intent from next() and runs it with open.
 */
package com.lorlerex.cyta_football.activities;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.lorlerex.cyta_football.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;

import static com.lorlerex.cyta_football.Screens.caller;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;
import static com.lorlerex.cyta_football.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EpgActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the current text of the TextView with this id inside a row; it throws
     * ClassCastException if the id names a view that is not a TextView, and NullPointerException
     * if the row lacks it.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void guideListsTheProgrammesNotOverYet() throws Exception {
        Host.device("epg");
        EpgActivity.show(caller(), "https://livesports.example/epg.xml");
        EpgActivity epg = open(next());
        View first = row(epg.findViewById(R.id.epg_recycler), 3, 0).itemView;
        assertEquals("Άρσεναλ - Τσέλσι", text(first, R.id.epg_event_name));
        assertEquals("Premier League", text(first, R.id.epg_event_cause));
        // Only the shape of the date is asserted: two digits, slash, two digits, slash, four
        // digits, then " - " and hours:minutes, so the test does not depend on the exact time
        // shown.
        assertTrue(text(first, R.id.epg_event_date).matches("\\d\\d/\\d\\d/\\d{4} - \\d\\d:\\d\\d"));
    }

    @Test
    public void guideWithoutUrlShowsTheEmptyState() throws Exception {
        Host.device("epg-no-url");
        // An empty string is passed as the URL rather than null, so this covers the empty-URL
        // branch of the screen.
        EpgActivity.show(caller(), "");
        EpgActivity epg = open(next());
        View empty = epg.findViewById(R.id.layout_empty_epg);
        // The visibility is polled because the empty state may only be set after open returns; the
        // assertion below runs only once the empty layout is visible.
        Host.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, epg.findViewById(R.id.epg_view_container).getVisibility());
    }
}
