// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not on Maven Central).
// Holds the app's defaults; fetchAndActivate reads a JSON object of key -> value from the URL in the
// system property "neon.remoteconfig.url" (a local stand-in server) when it is set, else keeps the
// defaults. Only the members that the app calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final String URL_PROPERTY = "neon.remoteconfig.url";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final List<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Stored by setConfigSettingsAsync but never read in this stub, so fetchAndActivate ignores
     * the minimum fetch interval that Firebase uses to throttle fetches.
     */
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /**
     * Needs no initialized FirebaseApp here, unlike Firebase, whose getInstance throws
     * IllegalStateException without a default app.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Reads the stand-in server's values (if a URL is set) and makes them active. */
    public Task<Boolean> fetchAndActivate() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return activate();
        }
        try {
            Map<String, String> values = download(url);
            Set<String> changed = new HashSet<>();
            synchronized (this) {
                for (Map.Entry<String, String> e : values.entrySet()) {
                    // Only new or changed values count, so a key the fetch dropped goes
                    // unreported, while Firebase's update also lists removed keys.
                    if (!e.getValue().equals(active.get(e.getKey()))) changed.add(e.getKey());
                }
                fetched.clear();
                fetched.putAll(values);
            }
            Task<Boolean> result = activate();
            if (!changed.isEmpty()) {
                ConfigUpdate update = new ConfigUpdate(changed);
                for (ConfigUpdateListener l : listeners) l.onUpdate(update);
            }
            return result;
        } catch (Exception e) {
            FirebaseRemoteConfigException error = new FirebaseRemoteConfigException(
                    "Fetch failed: " + e.getMessage(), FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR);
            for (ConfigUpdateListener l : listeners) l.onError(error);
            return Tasks.forException(error);
        }
    }

    /** Makes the last fetched values active; true when that changed the active values. */
    public synchronized Task<Boolean> activate() {
        if (fetched.isEmpty() || fetched.equals(active)) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(true);
    }

    /**
     * Listeners hear only of this instance's own fetchAndActivate calls, unlike Firebase, which
     * holds a real-time connection to its servers while a listener is registered.
     */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    public synchronized String getString(String key) {
        String v = value(key);
        return v == null ? DEFAULT_VALUE_FOR_STRING : v;
    }

    public synchronized boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        return v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on");
    }

    public synchronized long getLong(String key) {
        String v = value(key);
        try {
            return v == null ? DEFAULT_VALUE_FOR_LONG : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public synchronized double getDouble(String key) {
        String v = value(key);
        try {
            return v == null ? DEFAULT_VALUE_FOR_DOUBLE : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    private String value(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }

    private static Map<String, String> download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String k = keys.next();
                values.put(k, String.valueOf(json.get(k)));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }
}
