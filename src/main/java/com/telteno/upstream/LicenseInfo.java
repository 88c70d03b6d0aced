/*
 * Builds the payload as an object whose only key, "license", holds the license data plus a
 * "version" entry.
 */
package com.telteno.upstream;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The license of the app, attached to every later event: a format version and the license data.
 */
public final class LicenseInfo implements Payload {
    private final String version;
    private final JSONObject data;

    public LicenseInfo(String version, JSONObject data) {
        this.version = version;
        this.data = data;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // The data is copied through its string form, so adding "version" never changes the
            // caller's object and replaces any "version" the data had; null data gives a license
            // holding only the version.
            JSONObject license = data == null ? new JSONObject() : new JSONObject(data.toString());
            license.put("version", version);
            json.put("license", license);
        } catch (JSONException e) {
            // On a JSON error the empty outer object is returned.
            Logger.error("Upstream.LicenseInfo", e.toString());
            Logger.error("Upstream.LicenseInfo", Log.getStackTraceString(e));
        }
        return json;
    }
}
