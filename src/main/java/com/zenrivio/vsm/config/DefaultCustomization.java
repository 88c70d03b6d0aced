package com.zenrivio.vsm.config;

import android.content.Context;

/**
 * The customization used when no other is installed: every feature and string keeps the default
 * declared with it in {@link Customization}.
 */
public class DefaultCustomization extends Customization {

    public DefaultCustomization(Context context) {
        super(context);
        init(context);
    }

    /** The defaults are built in, so there is nothing to load. */
    @Override
    public void init(final Context context) {
    }

    @Override
    public boolean isFeatureEnabled(final CustomizedFeature feature) {
        return feature.isDefaultEnabled();
    }

    @Override
    public String getString(final CustomizedString string) {
        return string.getDefault();
    }
}
