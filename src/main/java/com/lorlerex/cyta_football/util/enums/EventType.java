/*
 * Pairs each match event kind with a numeric id and a string resource describing it, both read
 * back through two getters.
 */
package com.lorlerex.cyta_football.util.enums;

import com.lorlerex.cyta_football.R;

public enum EventType {

    YELLOW_CARD(4, R.string.event_yellow),
    RED_CARD(8, R.string.event_red),
    SUBSTITUTION(64, R.string.event_substitution),
    GOAL(65536, R.string.event_goal),
    OWN_GOAL(65537, R.string.event_own_goal),
    MATCH_HIGHLIGHTS(142222, R.string.event_highlights),
    PENALTY(131072, R.string.event_penalty),
    SHOT_ON_POST(524288, R.string.event_post),
    GOOD_CHANCE(262144, R.string.event_good_chance);

    private final int descriptionResource;
    /**
     * The nine ids all differ but are not declared in ascending order. The enum has no lookup from
     * id to constant, so matching an id means comparing it against getEventID of each value.
     */
    private final int eventId;

    EventType(int eventID, int descriptionResource) {
        this.eventId = eventID;
        this.descriptionResource = descriptionResource;
    }

    public int getEventDescription() {
        return descriptionResource;
    }

    public int getEventID() {
        return eventId;
    }
}
