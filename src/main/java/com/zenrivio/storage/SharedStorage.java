package com.zenrivio.storage;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * Values the battery advisor shares with the other modules ("ba.shared").
 */
public class SharedStorage extends BrandingStore {

    public static final String NAME = "ba.shared";

    public SharedStorage(Context context) {
        super(context, NAME);
    }
}
