/*
 * Wraps a raw response string and its parsed JSON object. Each HtiResult value is read from one
 * JSON field, falling back to the interface default when the field is missing or has an unusable
 * shape. getTtl derives a lifetime from trust when the response carries no explicit ttl.
 */
package com.zenrivio.android.heron;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonResult implements HtiResult {
    private final String content;
    private final JSONObject json;

    public JsonResult(String data, JSONObject json) {
        this.content = data;
        this.json = json;
    }

    @Override
    public final Object getContent() {
        return content;
    }

    @Override
    public final String getKey() {
        // Only a scalar value is returned as text: an array or a non-empty object falls back to
        // the default, an empty object gives "{}", and a JSON null gives "null". A missing key
        // makes get throw JSONException, which also yields the default.
        try {
            Object kv = json.get("key");

            if (kv instanceof JSONArray) {
                return HtiResult.super.getKey();
            } else if (kv instanceof JSONObject) {
                JSONObject jObj = (JSONObject)kv;
                if (jObj.names() != null) {
                    return HtiResult.super.getKey();
                }
            }

            return kv.toString();
        } catch (JSONException ex) {
            return HtiResult.super.getKey();
        }
    }

    @Override
    public final String[] getCategories() {
        JSONArray cvs = json.optJSONArray("category");
        if (cvs != null) {
            // An empty "category" array gives an empty result, not the default.
            String[] result = new String[cvs.length()];

            for (int i=0; i < cvs.length(); i++) {
                result[i] = cvs.optString(i, "");
            }

            return result;
        }

        return HtiResult.super.getCategories();
    }

    /**
     * Applies the same shape rules as getKey to the "source" field.
     */
    @Override
    public final String getSource() {
        try {
            Object sv = json.get("source");

            if (sv instanceof JSONArray) {
                return HtiResult.super.getSource();
            } else if (sv instanceof JSONObject) {
                JSONObject jObj = (JSONObject)sv;
                if (jObj.names() != null) {
                    return HtiResult.super.getSource();
                }
            }

            return sv.toString();
        } catch (JSONException ex) {
            return HtiResult.super.getSource();
        }
    }

    @Override
    public final int getTrust() {
        // A missing or non-numeric trust falls back to the default.
        return json.optInt("trust", HtiResult.super.getTrust());
    }

    @Override
    public final long getTtl() {
        // An explicit ttl wins even when trust is out of range. optLong falls back only if the
        // value cannot be read as a number.
        if (json.has("ttl")) {
            return json.optLong("ttl", HtiResult.super.getTtl());
        }

        // without an explicit ttl, high trust is cached for a day and middle trust for four hours
        int trust = getTrust();
        // For example trust 85 gives 86400 seconds and trust 40 gives 14400, while trust 0, a
        // negative trust or one above 100 gives the default.
        if (70 <= trust && trust <= 100) {
            return 86400L;
        } else if (0 < trust && trust <= 69) {
            return 14400L;
        } else {
            return HtiResult.super.getTtl();
        }
    }

    @Override
    public final int getFlags() {
        return json.optInt("flags", HtiResult.super.getFlags());
    }
}
