package com.zenrivio.verizon;

import android.content.Context;

import com.zenrivio.android.storage.StorageManagerImpl;
import com.zenrivio.framework.DefaultFrameworkConfig;
import com.zenrivio.verizon.upgrade.UpgradeEulaStorage;

import java.util.List;

/**
 * The carrier app's framework configuration: the default composites, with the upgrade settings
 * ("grace.period.cfg", {@link UpgradeEulaStorage}) registered with the storage manager.
 */
public class VZWFrameworkConfig extends DefaultFrameworkConfig {

    public VZWFrameworkConfig(Context context) {
        super(context);
    }

    @Override
    protected void onCreateComposites(List<Object> composites) {
        super.onCreateComposites(composites);
        for (Object composite : composites) {
            if (composite instanceof StorageManagerImpl) {
                ((StorageManagerImpl) composite).addItem(new UpgradeEulaStorage(mContext));
            }
        }
    }
}
