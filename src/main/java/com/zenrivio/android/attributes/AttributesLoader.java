package com.zenrivio.android.attributes;

import android.content.Context;

/**
 * Loads configuration attributes (from raw resources, assets or external files) into the
 * attribute store.
 */
public interface AttributesLoader {
    void load(Context context);
}
