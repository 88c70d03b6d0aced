/*
 * Lets the data usage feature be used only when the base feature is ready, UsageManager is
 * available, READ_PHONE_STATE is granted and PermissionUtils.isAccessGranted passes.
 */
package com.zenrivio.data.manager.fragments;

import android.Manifest;
import android.content.Context;

import com.zenrivio.data.manager.UsageManager;
import com.zenrivio.fragment.toolkit.MonoFeatureFragment;
import com.zenrivio.utils.PermissionUtils;

public class DMSettingsEntry extends MonoFeatureFragment {

    /**
     * Returns false as soon as either permission check fails.
     */
    private boolean updateSummary() {
        final Context context = this.getContext();
        if (!PermissionUtils.hasPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}) ||
                !PermissionUtils.isAccessGranted(context)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean canUseFeature() {
        boolean result;

        final Context context = this.getContext();

        boolean accessible = UsageManager.getInstance(context).isAvailable();

        result = super.isFeatureReady() && accessible && updateSummary();

        return result;
    }
}
