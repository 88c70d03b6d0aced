package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/** A store of battery modes. */
public class ModeStorage extends BrandingStore {

    public ModeStorage(Context context, String name) {
        super(context, name);
    }
}
