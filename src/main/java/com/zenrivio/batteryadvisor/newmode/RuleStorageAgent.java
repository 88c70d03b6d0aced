/*
 * Supplies the rule storages, base rules then customized rules, as a new list on every call. The
 * constructor ignores its arguments.
 */
package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

public final class RuleStorageAgent implements StorageAgent {

    public RuleStorageAgent(Context context, AttributeSet attrs) {
    }

    @Override
    public Collection<BrandingStorage> getStorages(Context context) {
        // A LinkedList keeps insertion order, so callers iterate the base rules before the
        // customized ones.
        Collection<BrandingStorage> storages = new LinkedList<>();
        storages.add(new RuleStorage(context, "com.zenrivio.batteryadvisor.rules"));
        storages.add(new RuleStorage(context, "com.zenrivio.batteryadvisor.rules.customized"));
        return storages;
    }

}
