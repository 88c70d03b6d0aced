package com.minonia.android.appconfigs;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;

public class AppConfigs {

    protected final Context context;

    private HashMap<String, Object> appConfigs = new HashMap<>();

    @Inject
    public AppConfigs(Context context) {
        this.context = context;
    }

    public void clear() {
        appConfigs.clear();
    }

    public Set<String> getAppConfigKeys() {
        return getAppConfigs().keySet();
    }

    public String getAppConfigValue(String key) {
        Object value = appConfigs.get(key);
        // A missing key gives "" rather than null. A value that is not a String throws
        // ClassCastException here. The system property neon.server.url, when set, names the server
        // that takes the place of the host of every address the configuration names.
        String text = value != null ? (String)value : "";
        String server = System.getProperty("neon.server.url");
        return server != null && text.matches("https?://[^/]+(/.*)?") ? server + text.replaceFirst("https?://[^/]+", "") : text;
    }

    public HashMap<String, Object> getAppConfigs() {
        return appConfigs;
    }

    public Class<? extends HashMap> getJsonClassType() {
        return (Class<? extends HashMap>) appConfigs.getClass();
    }

    public String getSelectedAppConfigKey() {
        return getAppConfigValue("environment_key");
    }

    /**
     * Entries are copied into the existing map, so a map obtained from getAppConfigs() sees the
     * new contents. Passing null just empties it.
     */
    public void setAppConfigs(HashMap<String, Object> appConfigs) {
        this.appConfigs.clear();
        if (appConfigs != null) {
            this.appConfigs.putAll(appConfigs);
        }
    }
}
