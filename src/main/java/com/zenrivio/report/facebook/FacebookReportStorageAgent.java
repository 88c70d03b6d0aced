/*
 * Storage agent that returns exactly one storage, a FacebookReportSettings built for the given
 * context, whenever the storage framework asks for its storages. The constructor ignores both of
 * its arguments.
 */
package com.zenrivio.report.facebook;

import android.content.Context;
import android.util.AttributeSet;

import com.intel.android.storage.Storage;
import com.intel.android.storage.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FacebookReportStorageAgent implements StorageAgent {
    public FacebookReportStorageAgent(Context context, AttributeSet attrs) {
    }

    @Override
    public Collection getStorages(Context context) {
        return createStorages(context);
    }

    public List<Storage> createStorages(Context context) {
        List<Storage> storages = new ArrayList<>(1);
        storages.add(new FacebookReportSettings(context));
        return storages;
    }

}
