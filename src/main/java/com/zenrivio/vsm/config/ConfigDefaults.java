package com.zenrivio.vsm.config;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Default values of the security scan settings, written into SettingsStore where none is set.
 */
public final class ConfigDefaults {

    private static final String[][] DEFAULTS = {
            {"SETTINGS", "OasSwitch", "true"},
            {"SETTINGS", "OssSwitch", "true"},
            {"SETTINGS", "OsuSwitch", "true"},
            {"SETTINGS", "OssInterval", "2"},
            {"SETTINGS", "OsuInterval", "2"},
    };

    /** Told (true) each time a device scan starts or ends. */
    private static final MutableLiveData<Boolean> SCAN_STATUS = new MutableLiveData<Boolean>();
    /** Told (true) each time a security scan setting is written. */
    private static final MutableLiveData<Boolean> SCAN_SETTINGS = new MutableLiveData<Boolean>();

    private static final ConfigDefaults INSTANCE = new ConfigDefaults();

    private ConfigDefaults() {
    }

    public static ConfigDefaults getInstance() {
        return INSTANCE;
    }

    /** The observer hears each change of the scan settings while the owner is active. */
    public void observe(LifecycleOwner owner, Observer<Boolean> observer) {
        SCAN_SETTINGS.observe(owner, observer);
    }

    public void removeObserver(Observer<Boolean> observer) {
        SCAN_SETTINGS.removeObserver(observer);
    }

    public static LiveData<Boolean> getScanStatusData() {
        return SCAN_STATUS;
    }

    public static LiveData<Boolean> getScanSettingsData() {
        return SCAN_SETTINGS;
    }

    /** A device scan started or ended (any thread). */
    public static void notifyScanStatusChanged() {
        SCAN_STATUS.postValue(Boolean.TRUE);
    }

    /** A scan setting was written (any thread). */
    public static void notifyScanSettingsChanged() {
        SCAN_SETTINGS.postValue(Boolean.TRUE);
    }

    /** Whether messages can be scanned here: the device has messaging (telephony, an SMS app). */
    public static boolean isSmsScanAvailable(Context context) {
        return com.zenrivio.vsmandroid.MessageChecker.getInstance(context).hasMessageFunctionality();
    }

    /** The priority of the screens' background loaders: below the UI thread. */
    public static int getThreadPriority() {
        return Thread.NORM_PRIORITY - 1;
    }

    /** Writes each default whose value is not yet stored; stored values are kept. */
    public static void init(Context context) {
        SettingsStore store = SettingsStore.getInstance(context);
        for (String[] entry : DEFAULTS) {
            if (store.getValue(entry[0], entry[1]) == null) {
                store.setValue(entry[0], entry[1], entry[2]);
            }
        }
    }
}
