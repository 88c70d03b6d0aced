/*
 * Supplies this module's storages: each getStorages call returns a new list holding one fresh
 * AssistantDataStore built on the given context, and the constructor arguments are ignored.
 */
package com.zenrivio.assistant.storage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

public final class AssistantAgent implements StorageAgent {
    public AssistantAgent(Context c, AttributeSet attrs) {
    }

    @Override
    public Collection<BrandingStorage> getStorages(Context context) {
        Collection<BrandingStorage> list = new LinkedList<BrandingStorage>();
        list.add(new AssistantDataStore(context));
        return list;
    }
}
