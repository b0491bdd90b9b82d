package com.lorlerex.cyta_football.util.helpers;

import android.support.annotation.Nullable;

import com.lorlerex.cyta_football.model.LeagueMatchday;
import com.lorlerex.cyta_football.model.SeasonMatchdays;
import com.lorlerex.cyta_football.model.SeasonMatchdaysObject;
import com.lorlerex.cyta_football.model.TournamentMatchType;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.enums.TournamentRoundType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Turns the regular and playoff matchdays of a season into ordered maps of round type to titled
 * matches; which layout is used depends on the competition id given to getSeasonMatchdays.
 */
public class SeasonMatchdaysHelper {

    /**
     * Constructs an overview containing the championship's/cup's stages of the current season
     * (groups, round of 16, quarterfinals, semifinals, final and playoffs), based on the given
     * season matchdays object.
     *
     * @param seasonMatchdaysObject contains the matchdays for the regular and playoff matches of the current season
     * @return the stages overview of the current season
     */
    private static SeasonMatchdays buildStagesOverview(SeasonMatchdaysObject seasonMatchdaysObject) {

        SeasonMatchdays seasonOverview = new SeasonMatchdays();

        // Insertion order is display order, so the map must stay a LinkedHashMap and the puts
        // below must stay in their current sequence.
        LinkedHashMap<TournamentRoundType, ArrayList<TournamentMatchType>> stages;

        stages = new LinkedHashMap<>();

        // Retrieve from season's stages object the matchdays of the regular matches
        if (seasonMatchdaysObject.getRegular() != null) {

            // Get the matchdays
            ArrayList<LeagueMatchday> matchdays = seasonMatchdaysObject.getRegular();
            // A null or empty regular list adds no stage, and the result can then hold only
            // playoffs or an empty map.
            if (matchdays != null && matchdays.size() > 0) {

                ArrayList<TournamentMatchType> groups = new ArrayList<>();
                ArrayList<TournamentMatchType> roundOf16 = new ArrayList<>();
                ArrayList<TournamentMatchType> quarterfinals = new ArrayList<>();
                ArrayList<TournamentMatchType> semifinals = new ArrayList<>();
                ArrayList<TournamentMatchType> finals = new ArrayList<>();

                int i, numOfMatchdays;
                for (i = 0, numOfMatchdays = matchdays.size(); i < numOfMatchdays; i++) {
                    int matchday = matchdays.get(i).getMatchday();

                    // Matchdays below 7, including zero and negatives, count as group rounds; for
                    // example matchday 3 is titled with the number 3.
                    if (matchday < 7) {
                        groups.add(new TournamentMatchType(matchday, String.format(Statics.GROUP_MATCHES, matchday)));
                    } else if (matchday == 7 || matchday == 8) {
                        roundOf16.add(new TournamentMatchType(matchday, matchday == 7 ? Statics.MATCH_1 : Statics.MATCH_2));
                    } else if (matchday == 9 || matchday == 10) {
                        quarterfinals.add(new TournamentMatchType(matchday, matchday == 9 ? Statics.MATCH_1 : Statics.MATCH_2));
                    } else if (matchday == 11 || matchday == 12) {
                        semifinals.add(new TournamentMatchType(matchday, matchday == 11 ? Statics.MATCH_1 : Statics.MATCH_2));
                    } else {
                        finals.add(new TournamentMatchType(matchday, Statics.FINAL));
                    }
                }

                // Stages go in from the final backwards to the groups, so the latest round comes
                // first in the overview; empty stages are left out.
                if (finals.size() > 0) {
                    stages.put(TournamentRoundType.FINAL, finals);
                }
                if (semifinals.size() > 0) {
                    stages.put(TournamentRoundType.SEMIFINALS, semifinals);
                }
                if (quarterfinals.size() > 0) {
                    stages.put(TournamentRoundType.QUARTERFINALS, quarterfinals);
                }
                if (roundOf16.size() > 0) {
                    stages.put(TournamentRoundType.ROUND_OF_16, roundOf16);
                }
                if (groups.size() > 0) {
                    stages.put(TournamentRoundType.GROUPS, groups);
                }
            }
        }

        // Retrieve from season's stages object the matchdays of the playoffs matches
        if (seasonMatchdaysObject.getPlayoffs() != null) {

            // Get the matchdays
            ArrayList<LeagueMatchday> matchdays = seasonMatchdaysObject.getPlayoffs();
            if (matchdays != null && matchdays.size() > 0) {

                ArrayList<TournamentMatchType> playoffs = new ArrayList<>();

                int i, numOfMatchdays;
                for (i = 0, numOfMatchdays = matchdays.size(); i < numOfMatchdays; i++) {
                    int matchday = matchdays.get(i).getMatchday();
                    // Only matchday -2 counts as the first leg; every other playoff matchday gets
                    // the second-leg title.
                    playoffs.add(new TournamentMatchType(matchday, matchday == -2 ? Statics.MATCH_1 : Statics.MATCH_2));
                }

                // Reversing puts the playoff entries in the opposite order from the source list;
                // with the source as [-2, -1] the second leg ends up first.
                Collections.reverse(playoffs);
                // Playoffs are added after every regular stage, so they always come last in the
                // map.
                stages.put(TournamentRoundType.PLAYOFFS, playoffs);
            }
        }

        seasonOverview.setSeasonOverview(stages);

        return seasonOverview;
    }

    /**
     * Constructs an overview containing the games of the current season, each one titled by its own title,
     * based on the given season matchdays object.
     *
     * @param seasonMatchdaysObject contains the matchdays for the regular matches of the current season
     * @return the games overview of the current season
     */
    private static SeasonMatchdays buildGamesOverview(SeasonMatchdaysObject seasonMatchdaysObject) {

        SeasonMatchdays seasonOverview = new SeasonMatchdays();

        LinkedHashMap<TournamentRoundType, ArrayList<TournamentMatchType>> stages;

        stages = new LinkedHashMap<>();

        // Retrieve from season's stages object the matchdays of the regular matches
        if (seasonMatchdaysObject.getRegular() != null) {

            // Get the matchdays
            ArrayList<LeagueMatchday> matchdays = seasonMatchdaysObject.getRegular();
            // The overview map is only set when regular matchdays exist; otherwise the returned
            // object is left without one.
            if (matchdays != null && matchdays.size() > 0) {

                ArrayList<TournamentMatchType> games = new ArrayList<>();

                for (int i = 0; i < matchdays.size(); i++) {
                    // Titles come straight from the source matchday, with no numbering rule like
                    // the one used for stages.
                    games.add(new TournamentMatchType(matchdays.get(i).getMatchday(), matchdays.get(i).getTitle()));
                }

                stages.put(TournamentRoundType.GAMES, games);
                seasonOverview.setSeasonOverview(stages);
            }
        }

        return seasonOverview;
    }

    /**
     * Constructs an overview containing the championship's or cup's stages of the current season, including
     * a round of 32, based on the given season matchdays object.
     *
     * @param seasonMatchdaysObject contains the matchdays for the regular and playoff matches of the current season
     * @return the stages overview of the current season
     */
    private static SeasonMatchdays buildExtendedStagesOverview(SeasonMatchdaysObject seasonMatchdaysObject) {

        SeasonMatchdays seasonOverview = new SeasonMatchdays();

        LinkedHashMap<TournamentRoundType, ArrayList<TournamentMatchType>> stages;

        stages = new LinkedHashMap<>();

        // Retrieve from season's stages object the matchdays of the regular matches
        if (seasonMatchdaysObject.getRegular() != null) {

            // Get the matchdays
            ArrayList<LeagueMatchday> matchdays = seasonMatchdaysObject.getRegular();
            // Same as the stages overview, but with an extra round of 32, so every knockout round
            // moves up by two matchdays.
            if (matchdays != null && matchdays.size() > 0) {

                ArrayList<TournamentMatchType> groups = new ArrayList<>();
                ArrayList<TournamentMatchType> roundOf16 = new ArrayList<>();
                ArrayList<TournamentMatchType> roundOf32 = new ArrayList<>();
                ArrayList<TournamentMatchType> quarterfinals = new ArrayList<>();
                ArrayList<TournamentMatchType> semifinals = new ArrayList<>();
                ArrayList<TournamentMatchType> finals = new ArrayList<>();

                int i, numOfMatchdays;
                for (i = 0, numOfMatchdays = matchdays.size(); i < numOfMatchdays; i++) {
                    int matchday = matchdays.get(i).getMatchday();

                    if (matchday < 7) {
                        groups.add(new TournamentMatchType(matchday, String.format(Statics.GROUP_MATCHES, matchday)));
                    } else if (matchday == 7 || matchday == 8) {
                        // In this layout matchdays 7 and 8 are the round of 32 and 9 and 10 the
                        // round of 16, unlike the plain stages overview.
                        roundOf32.add(new TournamentMatchType(matchday, matchday == 7 ? Statics.MATCH_1 : Statics.MATCH_2));
                    } else if (matchday == 9 || matchday == 10) {
                        roundOf16.add(new TournamentMatchType(matchday, matchday == 9 ? Statics.MATCH_1 : Statics.MATCH_2));
                    } else if (matchday == 11 || matchday == 12) {
                        quarterfinals.add(new TournamentMatchType(matchday, matchday == 11 ? Statics.MATCH_1 : Statics.MATCH_2));
                    } else if (matchday == 13 || matchday == 14) {
                        semifinals.add(new TournamentMatchType(matchday, matchday == 13 ? Statics.MATCH_1 : Statics.MATCH_2));
                    } else {
                        finals.add(new TournamentMatchType(matchday, Statics.FINAL));
                    }
                }

                // As in the plain stages overview, the latest round is added first and empty
                // stages are left out.
                if (finals.size() > 0) {
                    stages.put(TournamentRoundType.FINAL, finals);
                }
                if (semifinals.size() > 0) {
                    stages.put(TournamentRoundType.SEMIFINALS, semifinals);
                }
                if (quarterfinals.size() > 0) {
                    stages.put(TournamentRoundType.QUARTERFINALS, quarterfinals);
                }
                if (roundOf16.size() > 0) {
                    stages.put(TournamentRoundType.ROUND_OF_16, roundOf16);
                }
                if (roundOf32.size() > 0) {
                    stages.put(TournamentRoundType.ROUND_OF_32, roundOf32);
                }
                if (groups.size() > 0) {
                    stages.put(TournamentRoundType.GROUPS, groups);
                }
            }
        }

        // Retrieve from season's stages object the matchdays of the playoffs matches
        if (seasonMatchdaysObject.getPlayoffs() != null) {

            // Get the matchdays
            ArrayList<LeagueMatchday> matchdays = seasonMatchdaysObject.getPlayoffs();
            if (matchdays != null && matchdays.size() > 0) {

                ArrayList<TournamentMatchType> playoffs = new ArrayList<>();

                for (int i = 0; i < matchdays.size(); i++) {
                    int matchday = matchdays.get(i).getMatchday();
                    playoffs.add(new TournamentMatchType(matchday, matchday == -2 ? Statics.MATCH_1 : Statics.MATCH_2));
                }

                Collections.reverse(playoffs);
                stages.put(TournamentRoundType.PLAYOFFS, playoffs);
            }
        }

        seasonOverview.setSeasonOverview(stages);

        return seasonOverview;
    }

    /**
     * Constructs an overview containing the dates of the current season, each matchday titled by its date,
     * based on the given season matchdays object.
     *
     * @param seasonMatchdaysObject contains the matchdays for the regular matches of the current season
     * @return the dates overview of the current season
     */
    private static SeasonMatchdays buildDatesOverview(SeasonMatchdaysObject seasonMatchdaysObject) {

        SeasonMatchdays seasonOverview = new SeasonMatchdays();

        LinkedHashMap<TournamentRoundType, ArrayList<TournamentMatchType>> stages;

        stages = new LinkedHashMap<>();

        // Retrieve from season's stages object the matchdays of the regular matches
        if (seasonMatchdaysObject.getRegular() != null) {

            // Get the matchdays
            ArrayList<LeagueMatchday> matchdays = seasonMatchdaysObject.getRegular();
            // As with games, the overview map is only set when regular matchdays exist.
            if (matchdays != null && matchdays.size() > 0) {

                ArrayList<TournamentMatchType> games = new ArrayList<>();

                for (int i = 0; i < matchdays.size(); i++) {
                    games.add(new TournamentMatchType(matchdays.get(i).getMatchday(),
                            DateHelper.parseTimestampDate(matchdays.get(i).getDate())));
                }

                stages.put(TournamentRoundType.DATES, games);
                seasonOverview.setSeasonOverview(stages);
            }
        }

        return seasonOverview;
    }

    /**
     * Constructs an overview containing the championship's/cup's stages or games or dates of the current season,
     * based on the competition id and the data extracted from the given season matchdays object.
     *
     * @param competitionId the id of the competition, which decides the type of the data to return
     * @param seasonMatchdaysObject contains the matchdays for the regular and playoff matches of the current season
     * @return the data overview of the current season, or null for an unknown competition id
     */
    @Nullable
    public static SeasonMatchdays getSeasonMatchdays(String competitionId, SeasonMatchdaysObject seasonMatchdaysObject) {

        SeasonMatchdays seasonMatchdays;

        // "10": games, "1": stages, "14": extended stages, "8": dates
        switch (competitionId) {
            case Statics.CYPRIOT_LEAGUE_ID :
                seasonMatchdays = buildGamesOverview(seasonMatchdaysObject);
                break;
            case Statics.CHAMPIONS_LEAGUE_ID :
                seasonMatchdays = buildStagesOverview(seasonMatchdaysObject);
                break;
            case Statics.EUROPA_LEAGUE_ID :
                seasonMatchdays = buildExtendedStagesOverview(seasonMatchdaysObject);
                break;
            case Statics.PREMIER_LEAGUE_ID :
                seasonMatchdays = buildDatesOverview(seasonMatchdaysObject);
                break;
            default :
                // Any other id returns null, so callers must check the result.
                seasonMatchdays = null;
                break;
        }

        return seasonMatchdays;
    }
}
