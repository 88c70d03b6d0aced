package com.zenrivio.sc.storage;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The storage cleaner's own settings ("sc.cfg", the store SCComponent clears with the user data).
 */
public class SCPreferences extends BrandingStore {

    public static final String NAME = "sc.cfg";

    public SCPreferences(Context context) {
        super(context, NAME);
    }
}
