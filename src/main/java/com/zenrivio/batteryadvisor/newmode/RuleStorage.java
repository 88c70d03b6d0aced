package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/** The mode rules' store (thresholds and active rules, kept by ModeManager). */
public class RuleStorage extends BrandingStore {

    public RuleStorage(Context context, String name) {
        super(context, name);
    }
}
