/*
 * Supplies three named storages: global.network and global.misc both use the private
 * SharedPreferences file pref.global, while schedule.settings is built by PrefsStorage without a
 * preferences file given here. The constructor ignores its arguments, and createStorages builds a
 * new list on each call.
 */
package com.zenrivio.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.zenrivio.android.storage.BrandingStorage;
import com.zenrivio.android.storage.PrefsStorage;
import com.zenrivio.android.storage.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GlobalStorageAgent implements StorageAgent
{

    public GlobalStorageAgent(Context context, AttributeSet attr)
    {
        // do nothing
    }

    @Override
    public Collection<BrandingStorage> createStorages(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("pref.global", Context.MODE_PRIVATE);

        List<BrandingStorage> storages = new ArrayList<BrandingStorage>(3);

        storages.add(new PrefsStorage(context, "global.network", pref));
        storages.add(new PrefsStorage(context, "global.misc", pref));
        storages.add(new PrefsStorage(context, "schedule.settings"));

        return storages;
    }

}
