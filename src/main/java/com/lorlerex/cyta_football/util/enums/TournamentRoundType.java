/*
 * Lists tournament round and view kinds, each carrying one string resource for its label. The
 * order runs from FINAL down to GROUPS, then PLAYOFFS, GAMES and DATES.
 */
package com.lorlerex.cyta_football.util.enums;

import com.lorlerex.cyta_football.R;

public enum TournamentRoundType {

    FINAL(R.string.final_match),
    SEMIFINALS(R.string.semi_finals),
    QUARTERFINALS(R.string.quarter_finals),
    ROUND_OF_16(R.string.round_of_16),
    ROUND_OF_32(R.string.round_of_32),
    GROUPS(R.string.groups),
    PLAYOFFS(R.string.playoffs),
    GAMES(R.string.games),
    DATES(R.string.dates);

    private final int stringResource;

    TournamentRoundType(int stringResource) {
        this.stringResource = stringResource;
    }

    public int getStringResource() {
        return stringResource;
    }

}
