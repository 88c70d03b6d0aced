/*
 * Supplies the storages that hold mode definitions. Each call returns a new list with base modes,
 * customized modes and a restore store, in that order. The constructor keeps neither argument.
 */
package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

public final class ModeStorageAgent implements StorageAgent {

    public ModeStorageAgent(Context context, AttributeSet attrs) {
    }

    @Override
    public Collection<BrandingStorage> getStorages(Context context) {
        Collection<BrandingStorage> storages = new LinkedList<>();
        storages.add(new ModeStorage(context, "com.zenrivio.batteryadvisor.mode"));
        storages.add(new ModeStorage(context, "com.zenrivio.batteryadvisor.mode.customized"));
        storages.add(new ModeRestoreStorage(context, "com.zenrivio.batteryadvisor.mode.restore"));
        return storages;
    }
}
