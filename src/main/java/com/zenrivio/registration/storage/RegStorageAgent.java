/*
 * Supplies a single PermissionStorage, built on the application context captured by the
 * constructor, as this registration module's storage list.
 */
package com.zenrivio.registration.storage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RegStorageAgent implements StorageAgent {
    private Context appContext = null;

    public RegStorageAgent(Context context, AttributeSet attrs) {
        appContext = context.getApplicationContext();
    }

    @Override
    public Collection<BrandingStorage> getStorages(Context context) {
        final List<BrandingStorage> agents = new ArrayList<BrandingStorage>(1);

        agents.add(new PermissionStorage(appContext));

        return agents;
    }
}
