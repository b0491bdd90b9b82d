package com.lorlerex.cyta_football.util.helpers;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilitiesHelper {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String text) {
        // Whitespace-only text such as " " is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * Only a JSON object counts as valid, since the callers parse the reply into an object; an
     * array, a bare value or HTML gives false.
     */
    public static boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
