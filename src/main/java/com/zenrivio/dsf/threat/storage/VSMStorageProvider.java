/*
 * Holds one StorageManager shared across the process. It is created lazily on first request, and
 * callers can replace it with their own instance. Both methods synchronize on the class.
 */
package com.zenrivio.dsf.threat.storage;

import com.zenrivio.sdk.framework.storage.StorageManager;

public class VSMStorageProvider {

    private static StorageManager mInstance = null;

    public static synchronized StorageManager getInstance() {
        if (null == mInstance) {
            // Created only on the first call. Later calls return the same object until
            // setVSMStorageManagerInstance replaces it.
            mInstance = new DefaultVSMProvider();
        }
        return mInstance;
    }

    public static synchronized void setVSMStorageManagerInstance(VSMStorageManager instance){
        mInstance = instance;
    }
}
