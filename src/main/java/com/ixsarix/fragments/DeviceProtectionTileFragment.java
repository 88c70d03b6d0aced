/*
 * Shows an anti-theft tile whose tap and resume both lead into activation and SIM handling. Each
 * time the fragment resumes it checks the stored license state and three runtime permissions, and
 * only when both pass does it reset the SIM-checked flag in ActivationManager and start
 * SMSAndConnectionService with the SIM-state-changed intent. A tap builds an activation bundle,
 * stores it in actionExtras, defers to the inherited click handling and then records an analytics
 * event. The remaining overrides supply the tile's text, icon, category and premium flag.
 */
package com.ixsarix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.activation.ActivationManager;
import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.core.services.SMSAndConnectionService;
import com.ixsarix.utils.QuaveVexIntents;

public class DeviceProtectionTileFragment extends TileFeatureFragment {

    /**
     * Returns true only if all three permissions (send SMS, read phone state, read contacts) are
     * granted, so one denied permission keeps onResume from starting the service.
     */
    private boolean hasRequiredPermissions(Context context) {
        return PermissionUtils.hasPermissions(context, new String[]{"android.permission.SEND_SMS", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS"});
    }

    @Override
    public void onResume() {
        // Re-run SIM state handling when the activation state is 2 and the SMS, phone and contacts permissions are granted
        super.onResume();
        // Both conditions are re-checked on every resume, so granting a permission in settings and
        // coming back is enough to trigger the SIM handling.
        if ((StorageSettings.getInstance(getContext()).getLicenseState() == 2) && (hasRequiredPermissions(getContext()))) {
            // Clearing the checked flag before starting the service makes SMSAndConnectionService treat the
            // SIM state as unchecked and evaluate it again.
            ActivationManager.getInstance(getContext()).setSimStateChecked(false);
            getContext().startService(QuaveVexIntents.ACTION_SIM_STATE_CHANGED.createIntent(getContext()).setClass(getContext(), SMSAndConnectionService.class));
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
    }

    @Override
    public String ensureInitialized(Context context) {
        return context.getString(R.string.feature_dp_mainpage);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getText(R.string.ws_missing_device_title);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.bg_screen_grain;
    }

    @Override
    public FeatureCategory getCategory() {
        return FeatureCategory.FEATURE_CATEGORY_ANTITHEFT;
    }

    @Override
    public String getDescription(Context context) {
        // This is the same action string that onClick passes to buildActivationBundle.
        return "mcafee.intent.action.main.fd";

    }

    @Override
    public int getTipIconResId(Context context) {
        int resId = 0;
        // The tip icon shows only off a mobile network and while the feature is available; in
        // every other case the method returns 0 and no resource is chosen.
        if (!isOnMobileNetwork(context) && isFeatureAvailable()) {
            resId = R.drawable.ic_pro;
        }

        return resId;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // trigger_id is set to 1 on top of the bundle returned for the ANTI_THEFT key.
        Bundle bundle = buildActivationBundle("ANTI_THEFT", "mcafee.intent.action.main.fd");
        bundle.putInt("trigger_id", 1);
        // The bundle is placed in actionExtras before super.onClick runs, so it is already set
        // when the inherited click handling uses that field.
        actionExtras = bundle;
        super.onClick(v);
        // The event is tracked after the inherited click handling has run, using the current
        // activity.
        new AnalyticsTracker().track(getActivity(), "Anti Theft");
    }
}
