package com.lorlerex.cyta_football.util.comparators;

import com.lorlerex.cyta_football.model.Matchday;

import java.util.Comparator;

/**
 * Orders seasons by their numeric id, oldest first; the caller reverses the list to show the newest
 * season first. Ids must be numbers, as LeagueOverviewActivity parses them too.
 */
public class SeasonsComparator implements Comparator<Matchday> {

    @Override
    public int compare(Matchday first, Matchday second) {
        // Integer.valueOf throws NumberFormatException on a null or non-numeric id. Numeric order
        // puts "9" before "10", unlike string order.
        return Integer.valueOf(first.getId()).compareTo(Integer.valueOf(second.getId()));
    }
}
