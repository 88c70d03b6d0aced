/*
 * The constructor accepts the framework's construction arguments but keeps none of them. Each
 * getStorages call builds a fresh list and a fresh ApConfigStorage from the context it is given.
 */
package com.zenrivio.ap.data;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Exposes AP branding configuration as a single storage named "com.zenrivio.ap.cfg".
 */
public final class APStorageAgent implements StorageAgent {

    public APStorageAgent(Context appContext, AttributeSet attrs) {
        super();
    }
    
    @Override
    public Collection<BrandingStorage> getStorages(Context appContext) {
        LinkedList<BrandingStorage> list = new LinkedList<BrandingStorage>();
        list.add(new ApConfigStorage(appContext, "com.zenrivio.ap.cfg"));
        return list;
    }
}
