/*
 * A preferences store under STORAGE_NAME that, when upgraded, copies three ASF on/off switches
 * from the legacy config storage into its own keys and then runs the base upgrade. The migration
 * only fills keys this store does not hold yet, and only when the legacy store has the matching
 * key.
 */
package com.zenrivio.asf.storage;

import android.content.Context;

import com.zenrivio.android.storage.PreferencesSettings;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

public class AsfStorage extends PreferencesSettings {
    public final static String STORAGE_NAME = "asf.storage";
    
    private final static String LEGACY_CONFIG_MANAGER = "legacy.config_manager";
    
    public AsfStorage(Context context) {
        super(context, STORAGE_NAME);
    }
    
    /**
     * Upgrade from legacy data if is possible
     */
    private void migrateLegacyProperties(){
        // All migrated values go into this one transaction, which is committed at the end even
        // when the legacy storage is missing and nothing was put.
        SettingsStorage.Transaction trans = this.transaction();
        
        StorageManagerDelegate smd = new StorageManagerDelegate(this.getContext());
        SettingsStorage legacyStorage = (SettingsStorage) smd.getStorage(LEGACY_CONFIG_MANAGER);
        
        if(legacyStorage != null){
            // A key that already exists here is never overwritten. For example, if asf_enabled is
            // already stored, legacy ASF_ENABLED is ignored.
            if(!this.contains("asf_enabled")
                    && legacyStorage.contains("ASF_ENABLED")){
                trans.putBoolean("asf_enabled", 
                        legacyStorage.getBoolean("ASF_ENABLED", true));
            }
            
            if(!this.contains("asf_oas_file_enabled")
                    && legacyStorage.contains("ASF_FILE_SCAN_ENABLED")){
                trans.putBoolean("asf_oas_file_enabled", 
                        legacyStorage.getBoolean("ASF_FILE_SCAN_ENABLED", true));
            }
            
            if(!this.contains("asf_preinstall_scan_enabled")
                    && legacyStorage.contains("ASF_PACKAGE_SCAN_ENABLED")){
                trans.putBoolean("asf_preinstall_scan_enabled", 
                        legacyStorage.getBoolean("ASF_PACKAGE_SCAN_ENABLED", true));
            }
        }
        
        trans.commit();
    }

    @Override
    public void upgrade(long oldVersion, long newVersion) {
        // Migration runs before the base upgrade and on every call, whatever the old and new
        // versions are.
        migrateLegacyProperties();
        
        super.upgrade(oldVersion, newVersion);
    }

   
}
