/*
 * Storage agent that exposes a single branding storage: an OobeStorageEntry bound to the
 * application context captured at construction. The AttributeSet argument is accepted but not
 * read.
 */
package com.zenrivio.oobe.storage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * OOBE configuration data storage agent
 */
public final class OOBEStorageAgent implements StorageAgent {

    /**
     * application context
     */
    private Context appContext = null;

    /**
     * Constructor
     * 
     * @param context
     *            - context
     * @param sa
     *            - set of storage attributes
     */
    public OOBEStorageAgent(Context context, AttributeSet sa) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Collection<BrandingStorage> getStorages(Context context) {
        // A new one-entry list is built on each call, and the context parameter is ignored in
        // favor of the stored application context.
        List<BrandingStorage> brandingStorages = new ArrayList<BrandingStorage>(1);
        brandingStorages.add(new OobeStorageEntry(appContext));
        return brandingStorages;
    }

}
