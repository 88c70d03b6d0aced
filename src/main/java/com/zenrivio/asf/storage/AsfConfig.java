package com.zenrivio.asf.storage;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.storage.PreferencesSettings;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

/**
 * Simple configuration manager using preferences storage to load/save config
 * changes.
 */
public class AsfConfig {
    /**
     * Lazily created singleton, guarded by SYNC_OBJ; the first non-null context passed in decides
     * the instance for the life of the process.
     */
    private static AsfConfig sInstance = null;
    private static Object SYNC_OBJ = new Object();
    private final static String TAG = "AsfConfig";

    private Context mContext = null;
    private PreferencesSettings mPref = null;

    /**
     * Holds only the application context, so the singleton never keeps an Activity alive. The
     * storage is cast to PreferencesSettings, so it must be registered under
     * AsfStorage.STORAGE_NAME with that type.
     */
    private AsfConfig(Context context) {
        McLog.INSTANCE.d(TAG, "AsfConfig");
        mContext = context.getApplicationContext();
        StorageManagerDelegate smd = new StorageManagerDelegate(mContext);
        mPref = (PreferencesSettings) smd.getStorage(AsfStorage.STORAGE_NAME);
    }
    
    /**
     * Returns null only while no instance exists and context is null; once created, a null context
     * still gets the existing instance.
     */
    public static AsfConfig getInstance(Context context){
        synchronized (SYNC_OBJ) {
            if (sInstance == null) {
                if (context == null)
                    return null;
                sInstance = new AsfConfig(context);
            }
        }
        return sInstance;
    }
 
	
   /**
    * Check if ASF is enabled
    * @return true if ASF is enabled
    */
	public boolean isAsfEnabled(){
	    // A missing key counts as enabled; every flag in this class defaults to true.
	    boolean isEnabled = mPref.getBoolean(
                "asf_enabled",
                true);
	    
	    McLog.INSTANCE.d(TAG, "isAsfEnabled: " + isEnabled);
		return isEnabled;
	}
	
   /**
    * Check if OAS file scanning is on
    * @return true if OAS file scanning is on
    */
	public boolean isAsfOasFileScanEnabled() {
	    boolean isEnabled =  mPref.getBoolean(
                "asf_oas_file_enabled",
                true);

	    McLog.INSTANCE.d(TAG, "isAsfOasEnabled: " + isEnabled);
	    return isEnabled;
	}
	
   /**
    * Check if Preinstall package scanning is on
    * @return true if Preinstall package scanning is on
    */
	public boolean isAsfPreinstallEnabled(){
	    boolean isEnabled = mPref.getBoolean(
                "asf_preinstall_scan_enabled",
                true);
	    
	    McLog.INSTANCE.d(TAG, "isAsfPreinstallEnabled: " + isEnabled);
		return isEnabled;
	}

	/**
    * Check if device control is enabled
    * @return true if device control is enabled
    */
    
    public boolean isAsfDeviceControlEnabled() {
        boolean isEnabled = mPref.getBoolean(
                "asf_device_control_enabled",
                true);
        
        McLog.INSTANCE.d(TAG, "isAsfDeviceControlEnabled: " + isEnabled);
        return isEnabled;
    }
    
    /**
     * check if should block device access to system app
     * @return true if should block device access to system app
     */
    public boolean shouldAsfDeviceContrlSysApp() {
        boolean isEnabled = mPref.getBoolean(
            "asf_device_control_sys_app", true);
        McLog.INSTANCE.d(TAG, "isAsfDeviceControlSysAppEnabled: " + isEnabled);
        return isEnabled;
    }	

	/**
	 * Null listeners are ignored here rather than passed to the storage.
	 */
	public void registerListener(SettingsStorage.OnStorageChangeListener listener){
		if(listener != null){
		    mPref.registerOnStorageChangeListener(listener);
		}
	}
	
    /**
     * Clears the stored flags, so every getter falls back to its default of true.
     */
    public void reset(){
        mPref.reset();
    }
    
	public void unregisterListener(SettingsStorage.OnStorageChangeListener listener){
		if(listener != null){
		    mPref.unregisterOnStorageChangeListener(listener) ;
		}
	}
}
