package com.zenrivio.android.gti.settings;

import android.content.Context;

import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageListener;

/**
 * Settings storage for GTI, kept under the name "gti.storage".
 */
public class GtiStorage extends SettingsStorage {

    public GtiStorage(Context ctx) {
        super(ctx, "gti.storage", null);
    }

    public GtiStorage(Context context, StorageListener listener) {
        super(context, "gti.storage", listener);
    }

}
