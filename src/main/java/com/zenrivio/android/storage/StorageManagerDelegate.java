package com.zenrivio.android.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

import java.util.Collection;
import java.util.Collections;

public final class StorageManagerDelegate implements StorageManager {

    private static final String TAG = "StorageManagerDelegate";

    private final StorageManager mImpl;
    private final Context mContext;

    public StorageManagerDelegate(@NonNull Context context){
        // May be null when the framework has no such service; every method checks for that.
        this.mImpl = (StorageManager) Framework.getInstance(context).getService(StorageManager.NAME);
        // Holds the application context so fallback storages do not keep an activity alive.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public final @NonNull Collection<Storage> getAll() {
        if(null!=mImpl) {
            return mImpl.getAll();
        }else{
            McLog.INSTANCE.w(TAG,"Returning empty list");
            return Collections.emptyList();
        }
    }

    @Override
    public final Storage getStorage(@NonNull String name) {
        if(null!=mImpl){
            return mImpl.getStorage(name);
        } else {
            McLog.INSTANCE.w(TAG, "Returning dummy storage(" + name + ")");
            // Falls back to a fresh preferences-backed storage, which is not cached, so each call
            // gets a new instance.
            return new PreferencesSettings(mContext,name);
        }
    }
}
