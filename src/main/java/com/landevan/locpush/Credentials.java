/*
 * Gson-mapped holder for a string-to-string associations map, serialized under "associations",
 * where the device UUID is stored under the "uuid" key.
 */
package com.landevan.locpush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Credentials {

    @Expose
    @SerializedName("associations")
    private Map<String, String> associations;

    public Map<String, String> getAssociations() {
        return associations;
    }

    public void setAssociations(Map<String, String> associations) {
        this.associations = associations;
    }

    /**
     * Puts the device UUID into associations under "uuid".
     */
    void addAssociation(String uuid){
        // The map stays null until it is set or first added to. A later call replaces any earlier
        // uuid entry.
        if (associations == null) {
            associations = new HashMap<>();
        }
        associations.put("uuid", uuid);
    }
}
