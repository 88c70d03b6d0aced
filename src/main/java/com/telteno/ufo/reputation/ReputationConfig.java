package com.telteno.ufo.reputation;

import com.telteno.ufo.SettingsStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where and how the reputation service is reached: its base URL and the credentials that the
 * lookups send as headers (x-apikey in API-key mode, otherwise authorization with X-Tenant and
 * X-PPGID). The values are the ones the doorman service granted for the url_protection api; the
 * doorman answer is kept in the settings (ULSETT_z18) as the api's service_url and headers.
 * Missing values read as empty strings.
 */
public final class ReputationConfig {
    private String baseUrl = "";
    private final Map<String, String> headers = new HashMap<>();

    public ReputationConfig() {
        JSONObject api = null;
        try {
            JSONObject apis = new JSONObject(SettingsStore.getInstance().getString("ULSETT_z18"));
            JSONObject versions = apis.optJSONObject("url_protection");
            if (versions != null) {
                Iterator<String> keys = versions.keys();
                if (keys.hasNext()) {
                    api = versions.optJSONObject(keys.next());
                }
            }
        } catch (JSONException | RuntimeException e) {
            // no stored doorman answer yet
        }
        if (api != null) {
            baseUrl = api.optString("service_url", "");
            JSONObject stored = api.optJSONObject("headers");
            if (stored != null) {
                for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    headers.put(key.toLowerCase(Locale.ROOT), stored.optString(key, ""));
                }
            }
        }
    }

    /** True when the service granted an API key (sent as x-apikey). */
    public boolean useApiKey() {
        return headers.containsKey("x-apikey");
    }

    /** The API key, or the authorization value when no API key was granted. */
    public String getApiKey() {
        return useApiKey() ? header("x-apikey") : header("authorization");
    }

    public String getTenant() {
        return header("x-tenant");
    }

    public String getPpgid() {
        return header("x-ppgid");
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    private String header(String name) {
        String value = headers.get(name);
        return value == null ? "" : value;
    }
}
