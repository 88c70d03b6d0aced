/*
 * Tells the configuration layer which storage the share feature reads. Each call to getConfigFiles
 * returns a new list that holds one ShareConfigStorage for "share.cfg". The constructor ignores
 * both of its arguments.
 */
package com.zenrivio.share.manager;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

public final class ShareStorageAgent implements StorageAgent {

    public ShareStorageAgent(Context context, AttributeSet config) {
    }

    @Override
    public Collection<BrandingStorage> getConfigFiles(Context context) {
        Collection<BrandingStorage> storageList = new LinkedList<BrandingStorage>();
        storageList.add(new ShareConfigStorage(context, "share.cfg"));

        return storageList;
    }
}
