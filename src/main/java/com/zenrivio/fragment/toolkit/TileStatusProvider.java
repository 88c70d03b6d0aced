package com.zenrivio.fragment.toolkit;

import android.content.Context;

import com.zenrivio.utils.PermissionUtils;

/**
 * Works out what a feature tile shows from its fragment's feature and permission state.
 */
public class TileStatusProvider {

    public static class TileStatus {
        /** The feature is ready to use (needs no activation). */
        public boolean enabled;
        /** The set-up prompt is not offered, because the feature is not available to the user. */
        public boolean hideSetup;
        /** The feature is a premium one. */
        public boolean premium;
        /** A runtime permission of the feature is not granted. */
        public boolean missingPermission;
        /** A special access of the feature (system settings, overlays, usage) is not granted. */
        public boolean needsAccess;

        @Override
        public String toString() {
            return "enabled=" + enabled + ", hideSetup=" + hideSetup + ", premium=" + premium
                    + ", missingPermission=" + missingPermission + ", needsAccess=" + needsAccess;
        }
    }

    /**
     * Before the fragment is attached (no context yet) the permission flags stay false.
     */
    public TileStatus getStatus(TileFeatureFragment fragment) {
        TileStatus status = new TileStatus();
        status.enabled = fragment.isFeatureReady();
        status.hideSetup = !fragment.isFeatureAvailable();
        status.premium = fragment.isPremium();
        Context context = fragment.getContext();
        if (context == null) {
            return status;
        }
        status.missingPermission = !PermissionUtils.hasPermissions(context, fragment.getPermissions());
        // The three flags are the ones TileFeatureFragment registers for its feature.
        status.needsAccess = (fragment.isTipEnabled() && !PermissionUtils.canWriteSettings(context))
                || (fragment.isFeatureLocked() && !PermissionUtils.canDrawOverlays(context))
                || (fragment.requiresLicense() && !PermissionUtils.hasUsageAccess(context));
        return status;
    }
}
