/*
 * Data-usage tile card. It sets its layout when initialized, picks a pro or plain icon from
 * feature availability and network state, and opens the data usage activity when the tile is
 * tapped. Usability joins the base license check with UsageManager availability. The logo is
 * refreshed after the view is created and again on the UI thread after each license change, and
 * clicks are tracked by product mode.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.data.manager.UsageManager;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.ProductMode;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.widget.ImageView;
import com.ixsarix.utils.QuaveVexIntents;

public class TrackDataUsageCardFragment extends TileFeatureFragment {

    private Context appContext = null;
    private View dataUsageContainer;
    private final String featureName = "Track data usage card";

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.track_data_usage_layout;
        appContext = context.getApplicationContext();
    }

    /**
     * @return true : If Runtime permissions are not required or required permission is granted to access the feature <br>
     * false : If Runtime permission is not granted to access the feature
     */
    private boolean hasRequiredPermissions() {
        // Before Android M there are no runtime permissions, so the check passes. From M on, it
        // needs an attached activity, granted access and READ_PHONE_STATE.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || (getActivity() != null
                && PermissionUtils.isAccessGranted(getActivity())
                && PermissionUtils.hasPermission(appContext, "android.permission.READ_PHONE_STATE"));
    }

    @Override
    public String getTitle() {
        return featureName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container is hidden when all permissions are granted or the feature is unusable;
        // otherwise it is shown in product mode 8, and other modes leave its visibility as it was.
        // The container must already be set by onActivityCreated.
        if (hasRequiredPermissions() || !canUseFeature()) {
            dataUsageContainer.setVisibility(View.GONE);
        } else {
            if (ProductMode.mode == 8) {
                dataUsageContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLogo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookup searches the activity's views, not this fragment's own view.
        dataUsageContainer = getActivity().findViewById(R.id.frame_track_data_usage_container);

    }

    @Override
    public String ensureInitialized(Context context) {
        return context.getString(R.string.feature_dm);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getText(R.string.dm_title);
    }

    @Override
    public FeatureCategory getCategory() {
        return null;
    }

    @Override
    public String getDescription(Context context) {
        return "mcafee.intent.action.main.dm";
    }

    @Override
    public int getIconResId(Context context) {
        // The pro icon is chosen only when the feature is available and the device is not on a
        // mobile network. The context comes from getContext(), not from the parameter.
        return isFeatureAvailable() && !isOnMobileNetwork(getContext()) ?
                R.drawable.ic_data_monitor_pro :
                R.drawable.ic_data_monitor;
    }

    @Override
    public int getTipIconResId(Context context) {
        return isFeatureAvailable() && !isOnMobileNetwork(getContext()) ?
                R.drawable.ic_data_monitor_pro :
                R.drawable.ic_data_monitor;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public boolean refreshLicenseState(Context appContext) {
        // The key is updated and the feature reloaded before the check, so the returned value
        // reflects the refreshed license.
        updateFeatureKey(appContext);
        reloadFeature(appContext);
        return isDataManagerEnabled(appContext);
    }

    @Override
    public boolean isTipEnabled() {
        return true;
    }

    private boolean isDataManagerEnabled(Context appContext) {
        UsageManager dataManager = UsageManager.getInstance(appContext);
        // A null UsageManager counts as ready, which leaves the base license check to decide
        // alone.
        boolean isDataManagerReady = (dataManager == null || dataManager.isAvailable());
        return super.canUseFeature() && isDataManagerReady;
    }

    @Override
    public boolean canUseFeature() {
        return isDataManagerEnabled(appContext);
    }

    @Override
    public String[] getPermissions() {
        // API 26 and later ask for three permissions; older versions ask only for phone state.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE"};
        } else {
            return new String[]{"android.permission.READ_PHONE_STATE"};
        }
    }

    @Override
    public void onTileClick() {
        final Context appContext = getContext().getApplicationContext();
        Intent intent = QuaveVexIntents.DATAUSAGE_MAIN_ACTIVITY.createIntent(appContext);
        // setFlags replaces any flags the factory set. CLEAR_TOP removes activities above an
        // existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        getContext().startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // The premium bundle is set before super.onClick so the base handler can use it. Mode 7
        // counts a primary card click, mode 8 a secondary one, and other modes track nothing.
        actionExtras = createPremiumBundle("TRACK_DATA_USAGE");
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        if (ProductMode.mode == 7) {
            analyticsTracker.trackPrimaryCardClick(getContext(), featureName);
        } else if (ProductMode.mode == 8) {
            analyticsTracker.trackSecondaryCardClick(getContext(), featureName);
        }
        super.onClick(v);
    }

    @Override
    public void onLicenseChanged() {
        // License callbacks may arrive off the main thread, and views may only be changed on the
        // UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLogo();
            }
        });
    }

    private void refreshLogo() {
        // Needs the fragment's view to exist; the icon resource comes from getIconResId.
        ImageView brandingView = (ImageView) getView().findViewById(R.id.img_widget_logo);
        brandingView.setImageResource(getIconResId(getContext()));
    }

}
