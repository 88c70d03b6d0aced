/*
 * Reads typed configuration values from Firebase Remote Config and refreshes them from the server.
 * initConfig must run first: it gets the Remote Config instance, applies settings with developer
 * mode off, and installs a single default entry. Each getter throws ConfigurationNotFoundException
 * when no known key begins with the requested key; otherwise it returns the value Remote Config
 * holds for that key. syncConfig starts a fetch. When the fetch completes, the sync is marked
 * done, and on success the fetched values are activated.
 */
package com.zenrivio.configurations.android.firebase;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenrivio.android.configurations.core.base.BaseConfigurationManager;
import com.zenrivio.android.configurations.core.exceptions.ConfigurationNotFoundException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FirebaseConfigurationManager extends BaseConfigurationManager {
    private Context mContext;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FirebaseRemoteConfigSettings mFirebaseRemoteConfigSettings;
    private static final String FIREBASE_REMOTE_CONFIG_STATE = "firebase_remote_config_state";
    /**
     * Set to true when a fetch started by syncConfig completes, whether it succeeded or not, and
     * never set back to false here.
     */
    private boolean isSynchCompleted;

    /**
     * Passed to fetch as the cache expiration in seconds; at 0 any cached values count as expired.
     */
    private long CACHE_EXPIRE_TIME = 0; //sec

    public FirebaseConfigurationManager() {
    }

    /**
     * Must run before any getter or syncConfig, since they use mFirebaseRemoteConfig, which is
     * only assigned here. Instance and settings are kept if already set, so a second call only
     * reapplies settings and defaults and replaces the stored context.
     */
    private void initVariable(Context context) {
        mContext = context;

        if (mFirebaseRemoteConfig == null) {
            mFirebaseRemoteConfig = getFirebaseInstance();
        }

        if (mFirebaseRemoteConfigSettings == null) {
            mFirebaseRemoteConfigSettings = getFirebaseRemoteConfigSettings();
        }

        mFirebaseRemoteConfig.setConfigSettings(mFirebaseRemoteConfigSettings);

        // The defaults hold one entry, FIREBASE_REMOTE_CONFIG_STATE mapped to false.
        Map<String, Object> firebaseDefaultMap = new HashMap<>();
        firebaseDefaultMap.put(FIREBASE_REMOTE_CONFIG_STATE, false);
        mFirebaseRemoteConfig.setDefaults(firebaseDefaultMap);

        if ((mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())) {
            CACHE_EXPIRE_TIME = 0;
        }
    }

    public boolean getBoolean(String key) throws ConfigurationNotFoundException {
        // The check passes when at least one known key begins with key, not only on an exact
        // match; the other getters apply the same rule.
        Set<String> configKeys = mFirebaseRemoteConfig.getKeysByPrefix(key);

        if(configKeys == null || configKeys.size() == 0) {
            throw new ConfigurationNotFoundException();
        }

        return mFirebaseRemoteConfig.getBoolean(key);
    }

    public double getDouble(String key) throws ConfigurationNotFoundException {
        Set<String> configKeys = mFirebaseRemoteConfig.getKeysByPrefix(key);

        if(configKeys == null || configKeys.size() == 0) {
            throw new ConfigurationNotFoundException();
        }

        return mFirebaseRemoteConfig.getDouble(key);
    }

    public FirebaseRemoteConfig getFirebaseInstance() {
        return FirebaseRemoteConfig.getInstance();
    }

    /**
     * Called by initVariable only when no settings were stored before.
     */
    public FirebaseRemoteConfigSettings getFirebaseRemoteConfigSettings() {
        return new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

    }

    public long getLong(String key) throws ConfigurationNotFoundException {
        Set<String> configKeys = mFirebaseRemoteConfig.getKeysByPrefix(key);

        if(configKeys == null || configKeys.size() == 0) {
            throw new ConfigurationNotFoundException();
        }

        return mFirebaseRemoteConfig.getLong(key);
    }

    public String getString(String key) throws ConfigurationNotFoundException {
        Set<String> configKeys = mFirebaseRemoteConfig.getKeysByPrefix(key);

        if(configKeys == null || configKeys.size() == 0) {
            throw new ConfigurationNotFoundException();
        }

        return mFirebaseRemoteConfig.getString(key);
    }

    public void initConfig(Context context) {
        initVariable(context);
    }

    public boolean isSynchCompleted() {
        return isSynchCompleted;
    }

    public void syncConfig() {
        // The listener runs later, so isSynchCompleted stays false until then. Values fetched here
        // take effect only through activateFetched on success; after a failure the previously
        // active values remain.
        mFirebaseRemoteConfig.fetch(CACHE_EXPIRE_TIME).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                isSynchCompleted = true;
                if (task.isSuccessful()) {
                    mFirebaseRemoteConfig.activateFetched();
                }
            }
        });
    }

}
