/*
 * Feeds season JSON parsed by Gson to SeasonMatchdaysHelper.getSeasonMatchdays and checks, for
 * each competition id, how the matchdays are grouped into rounds. season() writes the JSON the
 * helper reads. rounds() flattens the resulting overview to text in the map's iteration order, so
 * each expected string fixes the order of the rounds as well as their contents.
 */
package com.lorlerex.cyta_football.util.helpers;

import com.google.gson.Gson;
import com.lorlerex.cyta_football.model.SeasonMatchdays;
import com.lorlerex.cyta_football.model.SeasonMatchdaysObject;
import com.lorlerex.cyta_football.model.TournamentMatchType;
import com.lorlerex.cyta_football.util.enums.TournamentRoundType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SeasonMatchdaysHelperTest {

    /** A season's matchdays as the server sends them: matchday numbers, with a title and date each. */
    private static SeasonMatchdaysObject season(int[] regular, int... playoffs) {
        // Each regular matchday carries the title "Round n" and a date one day per matchday number
        // after 1535500000 s, so matchday 15 gives 1536796000; playoff matchdays carry only their
        // number.
        StringBuilder json = new StringBuilder("{\"regular\": [");
        for (int i = 0; i < regular.length; i++) {
            json.append(i > 0 ? ", " : "").append("{\"matchday\": ").append(regular[i])
                    .append(", \"title\": \"Round ").append(regular[i]).append("\", \"date\": ").append(1535500000L + regular[i] * 86400L).append("}");
        }
        json.append("], \"playoffs\": [");
        for (int i = 0; i < playoffs.length; i++) {
            json.append(i > 0 ? ", " : "").append("{\"matchday\": ").append(playoffs[i]).append("}");
        }
        return new Gson().fromJson(json.append("]}").toString(), SeasonMatchdaysObject.class);
    }

    /** Each round with its matchdays as "number title". */
    private static String rounds(SeasonMatchdays matchdays) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<TournamentRoundType, ArrayList<TournamentMatchType>> round : matchdays.getSeasonOverview().entrySet()) {
            text.append(round.getKey());
            for (TournamentMatchType matchday : round.getValue()) {
                text.append(" ").append(matchday.getMatchTypeID()).append(" ").append(matchday.getTitle()).append(",");
            }
            text.append("\n");
        }
        return text.toString();
    }

    @Test
    public void championsLeagueGetsStagesAndEuropaLeagueStagesWithARoundOf32() {
        // From the same five regular matchdays, competition "1" makes 13 the final and 11, 9 and 7
        // the rounds down to the last 16. For "14" each matchday moves one stage earlier, so 13 is
        // a semifinal and 7 the round of 32. Both list playoffs -1 before -2, with the helper's
        // fixed Greek titles instead of the JSON's.
        int[] knockouts = {1, 7, 9, 11, 13};
        assertEquals("FINAL 13 Τελικός Αγώνας,\nSEMIFINALS 11 1ος Αγώνας,\nQUARTERFINALS 9 1ος Αγώνας,\n"
                        + "ROUND_OF_16 7 1ος Αγώνας,\nGROUPS 1 1η Αγωνιστική,\nPLAYOFFS -1 2ος Αγώνας, -2 1ος Αγώνας,\n",
                rounds(SeasonMatchdaysHelper.getSeasonMatchdays("1", season(knockouts, -2, -1))));
        assertEquals("SEMIFINALS 13 1ος Αγώνας,\nQUARTERFINALS 11 1ος Αγώνας,\nROUND_OF_16 9 1ος Αγώνας,\n"
                        + "ROUND_OF_32 7 1ος Αγώνας,\nGROUPS 1 1η Αγωνιστική,\nPLAYOFFS -1 2ος Αγώνας, -2 1ος Αγώνας,\n",
                rounds(SeasonMatchdaysHelper.getSeasonMatchdays("14", season(knockouts, -2, -1))));

        // With no regular matchdays, competition "1" keeps only PLAYOFFS, and "14" with nothing at
        // all gets an empty overview rather than null.
        assertEquals("PLAYOFFS -1 2ος Αγώνας, -2 1ος Αγώνας,\n", rounds(SeasonMatchdaysHelper.getSeasonMatchdays("1", season(new int[0], -2, -1))));
        assertTrue(SeasonMatchdaysHelper.getSeasonMatchdays("14", season(new int[0])).getSeasonOverview().isEmpty());
    }

    @Test
    public void cypriotLeagueGetsTitledGamesPremierLeagueDatesAndQualifiersNothing() {
        assertEquals("GAMES 13 Round 13, 14 Round 14,\n", rounds(SeasonMatchdaysHelper.getSeasonMatchdays("10", season(new int[]{13, 14}))));
        // For competition "8" the expected date is built with this pattern in the default zone
        // from the matchday's seconds times 1000, rather than written out.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
        assertEquals("DATES 15 " + format.format(new Date((1535500000L + 15 * 86400L) * 1000)) + ",\n",
                rounds(SeasonMatchdaysHelper.getSeasonMatchdays("8", season(new int[]{15}))));

        // For "10" and "8", a season with no regular matchdays gives a null overview, unlike the
        // empty one for "14"; for "17" and the unknown "3", the whole result is null.
        for (String emptySeason : Arrays.asList("10", "8")) {
            assertNull(SeasonMatchdaysHelper.getSeasonMatchdays(emptySeason, season(new int[0], -2)).getSeasonOverview());
        }
        assertNull(SeasonMatchdaysHelper.getSeasonMatchdays("17", season(new int[]{1, 2})));
        assertNull(SeasonMatchdaysHelper.getSeasonMatchdays("3", season(new int[]{1, 2})));
    }
}
