/*
 * Holds free-form string members and copies them into a flat JSON object when toJSON is called.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The extra user-info members of the enrollment data, sent under "user_info". */
public class CspEnrollmentDataAdditionalInfo {
    private HashMap<String, String> additionalMembers = new HashMap<String, String>();

    public HashMap<String, String> getAdditionalMembers() {
        return additionalMembers;
    }

    public void setAdditionalMembers(HashMap<String, String> additionalMembers) {
        // A null argument becomes an empty map, so toJSON never iterates null and yields {}; a
        // non-null map is kept as given, not copied, so later caller changes show up.
        this.additionalMembers = (additionalMembers != null) ? additionalMembers : new HashMap<String, String>();
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : additionalMembers.entrySet()) {
            // Keys are copied one to one with no nesting or renaming.
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
