/*
 * Provides a performance-category dashboard tile that shows its widget container only when the
 * base feature check passes and the battery monitor reports charging, battery okay and not low.
 * onInitialize selects the layout, onActivityCreated finds the container in the activity's view
 * hierarchy, and onResume sets its visibility. Clicks record analytics according to
 * ProductMode.mode. License changes reapply the logo on the UI thread.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.assistant.AssistantBatteryMonitor;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.ProductMode;
import com.zenrivio.widget.ImageView;

public class AssistantEnableRequestFragment extends TileFeatureFragment {

    /**
     * Found in the activity's views, not the fragment's, in onActivityCreated; onResume
     * dereferences it, so that lookup must have happened first.
     */
    View widgetContainer;

    @Override
    public String ensureInitialized(Context context) {
        // The same fixed pipe-separated value is returned whatever the context.
        return "vsm|aa|sc|mc|bo";
    }

    @Override
    public CharSequence getTitle(Context context) {
        return "";
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.bg_screen_grain;
    }

    @Override
    public String getDescription(Context context) {
        return "mcafee.intent.action.settings.assistant";
    }

    @Override
    public int getTipIconResId(Context context) {
        return R.drawable.bg_screen_grain;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        widgetContainer = getActivity().findViewById(R.id.widget_container);
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    public boolean isHighlighted() {
        return false;
    }

    @Override
    public void onLicenseChanged() {
        // onLicenseChanged may arrive off the UI thread, so the logo update is posted to it; getActivity()
        // must be non-null here.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLogo();
            }
        });
    }

    private void updateLogo() {
        ImageView logo = (ImageView) getView().findViewById(R.id.img_widget_logo);
        // getView() must be non-null, so this works only after the fragment's view exists; the
        // icon comes from getIconResId, which here returns one fixed drawable.
        logo.setImageResource(AssistantEnableRequestFragment.this.getIconResId(AssistantEnableRequestFragment.this.getContext()));
    }

    @Override
    public FeatureCategory getCategory() {
        return FeatureCategory.FEATURE_CATEGORY_PERFORMANCE;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        // Mode 7 records a card click and mode 8 a card view; any other mode records nothing.
        if (ProductMode.mode == 7) {
            analyticsTracker.recordCardClick(getContext(), "widget card");
        } else if (ProductMode.mode == 8) {
            analyticsTracker.recordCardView(getContext(), "widget card");
        }
    }

    @Override
    protected boolean canUseFeature() {
        boolean condition = false;
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            AssistantBatteryMonitor batteryMonitor = AssistantBatteryMonitor.getInstance(activity);
            // All four conditions must hold; for example, charging with a low battery gives false.
            // When detached, only the base check decides.
            condition = super.canUseFeature() && batteryMonitor.isCharging() && batteryMonitor.isBatteryOkay() && !batteryMonitor.isBatteryLow();
        } else condition = super.canUseFeature();
        return condition;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When usable, visibility is set to VISIBLE only in mode 8 and otherwise left as the
        // layout set it; when not usable, the container is hidden in every mode.
        if (canUseFeature()) {
            if (ProductMode.mode == 8) {
                widgetContainer.setVisibility(View.VISIBLE);
            }
        } else {
            widgetContainer.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        this.layoutResId = R.layout.assistant_feature_fragment_enable;
    }
}
