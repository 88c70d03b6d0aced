package com.zenrivio.batteryadvisor.settings;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The battery advisor's run state store ("ba.state").
 */
public class StateStorage extends BrandingStore {

    public static final String NAME = "ba.state";

    public StateStorage(Context context) {
        super(context, NAME);
    }
}
