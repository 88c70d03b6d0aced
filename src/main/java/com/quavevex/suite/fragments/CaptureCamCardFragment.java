/*
 * Shows the anti-theft capture-cam tile, whose logo and tip icon switch to pro versions when the
 * licensed feature is enabled and isOnMobileNetwork is false. onAttach registers the fragment as a
 * license observer with the application context and onDetach unregisters it. Each license change
 * re-applies the logo on the UI thread. A click attaches activation extras before the base click
 * handling runs. onResume hides or shows the container found in onActivityCreated.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.ProductMode;
import com.zenrivio.widget.ImageView;

public class CaptureCamCardFragment extends TileFeatureFragment implements LicenseListener {

    private View camContainer;
    /**
     * Application context stored in onAttach; onDetach uses it so that unregistering targets the
     * same context as registering.
     */
    private Context context;

    @Override
    public String ensureInitialized(Context context) {
        return context.getString(R.string.feature_mugshot);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getText(R.string.capture_cam);
    }

    @Override
    public int getIconResId(Context context) {
        if (Logger.isLoggable("CaptureCamCardFragment", Log.DEBUG)) {
            Logger.debug("CaptureCamCardFragment", "premium " + isFeatureAvailable());
            Logger.debug("CaptureCamCardFragment", "paid user " + isOnMobileNetwork(getContext()));
        }
        // Example: feature enabled but isOnMobileNetwork true gives the plain icon; only enabled
        // and false gives the pro icon.
        return isFeatureAvailable() && !isOnMobileNetwork(getContext()) ? R.drawable.ic_capture_cam_pro : R.drawable.ic_capture_cam;
    }

    @Override
    public String getDescription(Context context) {
        return "mcafee.intent.action.main.fd";
    }

    @Override
    public int getTipIconResId(Context context) {
        if (Logger.isLoggable("CaptureCamCardFragment", Log.DEBUG)) {
            Logger.debug("CaptureCamCardFragment", "premium " + isFeatureAvailable());
            Logger.debug("CaptureCamCardFragment", "paid user " + isOnMobileNetwork(getContext()));
        }
        // Returns 0, which Android never uses as a valid resource id, when the pro condition
        // fails.
        return isFeatureAvailable() && !isOnMobileNetwork(getContext()) ? R.drawable.ic_pro : 0;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    public boolean isHighlighted() {
        return false;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        this.layoutResId = R.layout.capture_cam_layout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        new LicenseManagerDelegate(context).unregisterLicenseObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateLogo();
    }

    protected boolean isFeatureAvailable() {
        // The checker is built from the attached activity and the feature key string from
        // ensureInitialized, so it needs an attached activity.
        FeatureChecker checker = new FeatureChecker(getActivity(),ensureInitialized(getActivity()));
        return checker.isEnabled();
    }

    @Override
    public void onLicenseChanged() {
        // The logo update touches views, so it is posted to the UI thread; getActivity() must be
        // non-null when the license changes.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLogo();
            }
        });
    }

    private void updateLogo() {
        ImageView logo = (ImageView) getView().findViewById(R.id.img_cam_logo);
        logo.setImageResource(CaptureCamCardFragment.this.getIconResId(CaptureCamCardFragment.this.getContext()));
    }

    @Override
    public FeatureCategory getCategory() {
        return FeatureCategory.FEATURE_CATEGORY_ANTITHEFT;
    }

    @Override
    public void onClick(View v) {
        // The extras are assigned to the field before super.onClick, so the field is already set
        // when the base handler runs; trigger_id is fixed at 1.
        final Bundle actionExtras = buildActivationBundle("THIEF_CAM", "mcafee.intent.action.main.fd");
        actionExtras.putInt("trigger_id", 1);
        this.actionExtras = actionExtras;
        super.onClick(v);
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        if (ProductMode.mode == 7) {
            analyticsTracker.recordCardClick(getContext(), "capture cam");
        } else if (ProductMode.mode == 8) {
            analyticsTracker.recordCardView(getContext(), "capture cam");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context.getApplicationContext();
        new LicenseManagerDelegate(this.context).registerLicenseObserver(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both shouldShowMugshot and canUseFeature must hold. Mode 8 then shows the container,
        // other modes leave it as laid out, and a failed check hides it in every mode.
        if (shouldShowMugshot(getActivity()) && canUseFeature()) {
            if (ProductMode.mode == 8) {
                camContainer.setVisibility(View.VISIBLE);
            }
        } else {
            camContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up in the activity's views; onResume dereferences it, so this must run first.
        camContainer = getActivity().findViewById(R.id.frame_capture_cam_container);
    }
}
