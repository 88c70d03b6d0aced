/*
 * Loads the app configuration map and narrows it to one environment. loadAppConfigs reads the
 * bundled map through AppConfigUpdater and stores it in AppConfigs. setSelectedAppConfigs then
 * replaces that map with the nested section stored under the chosen environment key. The call
 * order matters: a selection looks up its section in whatever map AppConfigs currently holds, so
 * it needs a full reload first, which loadDefaultSelectedAppConfigs provides. When dev options are
 * enabled, the chosen environment key is also written to a cache file and restored on the next
 * load.
 */
package com.minonia.android.appconfigs;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.minonia.android.appconfigs.utils.AppConfigUtils;
import com.minonia.android.appconfigs.utils.GsonUtils;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppConfigManager {

    private static final String LOG_TAG = AppConfigManager.class.getSimpleName();

    protected final Context context;
    protected final Log log;
    protected final GsonUtils gsonUtils;
    protected final AppConfigUpdater appConfigUpdater;
    protected final AppConfigUtils appConfigUtils;
    protected final AppConfigs appConfigs;

    @Inject
    public AppConfigManager(Context context, Log log, GsonUtils gsonUtils, AppConfigs appConfigs,
                            AppConfigUpdater appConfigUpdater, AppConfigUtils appConfigUtils) {
        this.context = context;
        this.log = log;
        this.gsonUtils = gsonUtils;
        this.appConfigs = appConfigs;
        this.appConfigUtils = appConfigUtils;
        this.appConfigUpdater = appConfigUpdater;
    }

    /**
     * update/cache the selected app config key
     * @param selectedEnvironmentKey
     */
    public void cacheSelectedAppConfigKey(String selectedEnvironmentKey) {
        // The map holds only the environment entry. writeAppConfigs deletes and recreates the
        // cache file, so afterwards the cache contains this single key and nothing else.
        Map<String,Object> appConfigMap = new HashMap<>();
        appConfigMap.put(AppConfigConstants.ACID_ENVIRONMENT,selectedEnvironmentKey);
        appConfigUpdater.writeAppConfigs(appConfigMap);
    }

    /**
     * get the list of predefined app config keys
     */
    public List<String> getAppConfigKeys() {
        List<String> appConfigKeys = new ArrayList<>();
        // Without dev options the result is an empty list, not null.
        if(isDevOptionsEnabled()) {
            appConfigKeys.addAll(appConfigs.getAppConfigKeys());
            // The environment selector key is not itself a selectable value, so it is dropped from
            // the listed keys.
            appConfigKeys.remove(AppConfigConstants.ACID_ENVIRONMENT);
        }
        return appConfigKeys;
    }

    /**
     * Get the app Config value based on the key
     * @param key
     */
    public String getAppConfigValue(String key) {
        return appConfigs.getAppConfigValue(key);
    }

    /**
     * Gets the current selected app config key
     */
    public String getSelectedAppConfigKey() {
        return appConfigs.getSelectedAppConfigKey();
    }

    public boolean isDebuggable() {
        return appConfigUtils.isDebuggable();
    }

    public boolean isDevOptionsEnabled() {
        return appConfigUtils.isDevOptionsEnabled();
    }

    /**
     * Get/Load the app configs
     */
    @WorkerThread
    public void loadAppConfigs() {
        // Clearing first ensures that values from an earlier load or selection cannot survive into
        // the new map.
        appConfigs.clear();
        HashMap<String,Object> appConfigMap = appConfigUpdater.readAppConfigs(appConfigs.getJsonClassType());
        if(isDevOptionsEnabled()) {
            HashMap<String,Object> cachedAppConfigMap = appConfigUpdater.readCachedAppConfigs(appConfigs.getJsonClassType());
            if(cachedAppConfigMap!=null && !cachedAppConfigMap.isEmpty() ) {
                // Only the environment key is taken from the cache; any other cached entries are
                // ignored. For example, if the bundled map says "prod" but the cache holds "dev",
                // the stored map ends up with "dev".
                appConfigMap.put(AppConfigConstants.ACID_ENVIRONMENT,cachedAppConfigMap.get(AppConfigConstants.ACID_ENVIRONMENT));
            }
        }
        appConfigs.setAppConfigs(appConfigMap);
    }

    /**
     * Load and set the default app configs
     */
    public void loadDefaultSelectedAppConfigs() {
        loadAppConfigs();
        setDefaultSelectedAppConfigs();
    }

    /**
     * Prints the app configs
     */
    public void printAppConfigs() {
        if(isDebuggable()) {
            log.d(LOG_TAG, "AppConfigs:%s", appConfigs.getAppConfigs());
        }
    }

    /**
     * Set the default selected app configs
     */
    public void setDefaultSelectedAppConfigs(){
        // The key is read from the currently stored map, so this only makes sense right after
        // loadAppConfigs, while the full map is still present.
        setSelectedAppConfigs(appConfigs.getSelectedAppConfigKey());
    }

    /**
     * Select app configs using config key
     * @param selectedEnvironmentKey
     */
    public void setSelectedAppConfigs(String selectedEnvironmentKey) {
        log.d(LOG_TAG, "SelectedEnvironmentKey : %s",selectedEnvironmentKey);
        // A null or empty key leaves the stored map and the cache unchanged; only the log line
        // runs.
        if(selectedEnvironmentKey != null && !selectedEnvironmentKey.isEmpty()) {
            HashMap<String,Object> appConfigMap = appConfigs.getAppConfigs();
            // The value under the key is a nested object. It is converted to the map type and
            // replaces the whole stored map, so top-level keys of the full map, such as other
            // environments, are no longer available until the next load.
            appConfigMap = gsonUtils.objToJsonClass(appConfigMap.get(selectedEnvironmentKey),appConfigs.getJsonClassType());
            appConfigs.setAppConfigs(appConfigMap);
            printAppConfigs();
            if(isDevOptionsEnabled()) {
                cacheSelectedAppConfigKey(selectedEnvironmentKey);
            }
        }
    }

}
