package com.zenrivio.systemprovider.storage;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.storage.PreferencesSettings;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

/**
 * System Provider configuration
 *
 */
public class SysProviderConfig {
	private static final String TAG = "SysProviderConfig";
	/**
	 * Dedicated lock object guarding lazy creation of the single instance.
	 */
	private static final Object SYNC_OBJ = new Object();
    private static SysProviderConfig sInstance = null;
    
    private PreferencesSettings mPref = null;
    
    public static SysProviderConfig getInstance(Context context) {
        synchronized (SYNC_OBJ) {
        	// A null context never creates the instance; if none exists yet, null is returned.
        	if (sInstance == null &&context != null) {
        		sInstance = new SysProviderConfig(context);
        	}
		}
        return sInstance;
    }
    
    /**
     * Constructor
     */
    private SysProviderConfig(final Context context) {
    	// Holds the application context so the singleton does not keep an activity or service
    	// context alive.
    	Context appContext = context.getApplicationContext();
    	mPref = (PreferencesSettings)(new StorageManagerDelegate(appContext)).getStorage("sys.provider.storage");
    }
    
    /**
     * App Ops based device control
     * @return true if it's enabled, otherwise return false
     */
    public boolean isAppOpsDeviceControlEnabled() {
    	// Defaults to true when the key has never been stored.
    	boolean bRet = mPref.getBoolean("appops_device_control_enabled", true);
    	McLog.INSTANCE.d(TAG, "isAppOpsDeviceControlEnabled: " + bRet);
		return bRet;
    }
    
    /**
     * System signature application verifier
     * @return true if enabled, otherwise return false
     */
    public boolean isSystemVeriferEnabled() {
    	// Defaults to true when unset; both the provider's availability and isSupported depend on
    	// this value.
    	boolean bRet = mPref.getBoolean("system_verifier_enabled", true);
    	McLog.INSTANCE.d(TAG, "isSystemVeriferEnabled: " + bRet);
		return bRet;
    }
    
    /**
     * Register storage change listener
     * 
     * @param listener Storage change listener
     */
    public void registerListener(final SettingsStorage.OnStorageChangeListener listener) {
    	if (listener != null) {
    		mPref.registerOnStorageChangeListener(listener);
    	}
    }
    
    /**
     * Reset all configuration
     */
    public void reset() {
    	// Clears every value in "sys.provider.storage", so each flag returns to its default of
    	// true.
    	mPref.reset();
    }
    
    /**
     * System app control
     * @return true if you need system app control, otherwise return false
     */
    public boolean shouldControlSysApp() {
    	// Defaults to true when the key has never been stored.
    	boolean b = mPref.getBoolean("appops_device_control_sys_app", true);
    	McLog.INSTANCE.d(TAG, "shouldControlSysApp: " + b);
		return b;
    }
    
    /**
     * Unregister storage change listener
     * 
     * @param listener Storage change listener
     */
    public void unregisterListener(final SettingsStorage.OnStorageChangeListener listener) {
    	if (listener != null) {
    		mPref.unregisterOnStorageChangeListener(listener);
    	}
    }
}
