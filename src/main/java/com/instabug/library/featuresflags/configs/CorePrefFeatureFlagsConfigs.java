/*
 * Holds the feature-flag mode and store limit as int properties, each backed by a delegate from
 * CorePrefPropertyKt.corePref. The "mode" key defaults to 2 and the "limit" key defaults to 200.
 * Each getter and setter hands its delegate the matching KProperty taken from
 * $$delegatedProperties.
 */
package com.instabug.library.featuresflags.configs;

import com.instabug.library.internal.sharedpreferences.CorePrefPropertyKt;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CorePrefFeatureFlagsConfigs implements FeatureFlagsConfigsProvider {
    /**
     * Index 0 describes mode and index 1 describes storeLimit. Every accessor must use the index
     * that matches its own delegate.
     */
    static final KProperty[] $$delegatedProperties = {androidx.compose.material.a_2.x(CorePrefFeatureFlagsConfigs.class, "mode", "getMode()I", 0), androidx.compose.material.a_2.x(CorePrefFeatureFlagsConfigs.class, "storeLimit", "getStoreLimit()I", 0)};

    private final ReadWriteProperty mode$delegate = CorePrefPropertyKt.corePref("mode", Integer.valueOf(2));
    /**
     * The stored key is "limit", not the property name "storeLimit".
     */
    private final ReadWriteProperty storeLimit$delegate = CorePrefPropertyKt.corePref("limit", Integer.valueOf(200));

    @Override // com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider
    public int getMode() {
        // Going through Number unboxes any numeric stored value to an int.
        return ((Number) this.mode$delegate.getValue((Object) this, $$delegatedProperties[0])).intValue();
    }

    @Override // com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider
    public int getStoreLimit() {
        return ((Number) this.storeLimit$delegate.getValue((Object) this, $$delegatedProperties[1])).intValue();
    }

    @Override // com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider
    public void setMode(int i) {
        this.mode$delegate.setValue(this, $$delegatedProperties[0], Integer.valueOf(i));
    }

    @Override // com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider
    public void setStoreLimit(int i) {
        this.storeLimit$delegate.setValue(this, $$delegatedProperties[1], Integer.valueOf(i));
    }
}
