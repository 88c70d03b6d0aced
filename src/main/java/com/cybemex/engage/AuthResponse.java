package com.cybemex.engage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** The token endpoint's answer (OAuth client credentials), stored as its JSON text. */
final class AuthResponse {
    private final JSONObject json;
    final Date expiresAt;

    AuthResponse(JSONObject json) throws JSONException {
        this.json = json;
        if (!json.has("expiresAt")) {
            json.put("expiresAt", System.currentTimeMillis() + json.optLong("expires_in", 0L) * 1000L);
        }
        this.expiresAt = new Date(json.getLong("expiresAt"));
    }

    boolean isValid() {
        return !TextUtils.isEmpty(json.optString("access_token"));
    }

    /** The response JSON as stored under "authToken" (read back by SdkPreferences.getAuthResponse). */
    String getToken() {
        return json.toString();
    }

    TokenInfo getTokenInfo() {
        return new TokenInfo(json.optString("token_type", "Bearer"), json.optString("access_token"));
    }
}
