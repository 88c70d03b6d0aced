/*
 * Keeps a saved-networks tab in line with the Wi-Fi protection state. refreshTab enables or
 * disables the tab's root view and its direct children, switches the icon and tints the arrow, and
 * then asks the subclass to update its summary. This happens when the view is created and whenever
 * the "WiFiprotection" configuration key changes. loadData refreshes only the summary, posted to
 * the UI thread and skipped once the fragment has no activity.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.mms.R;

public abstract class AbstractSavedNetworksTabFragment extends AbstractSavedNetworksFeatureFragment {
    private static final String TAG = AbstractSavedNetworksTabFragment.class.getSimpleName();

    private void refreshTab() {
        updateTabState();
    }

    private void updateTabState() {
        updateEnabledState();
        updateSummary();
    }

    /**
     * refresh the UI based on state of Wi-Fi protection...
     */
    private void updateEnabledState() {
        boolean isEnabled = isWiFiProtectionEnabled();
        applyEnabledState(isEnabled);
    }

    /**
     * Only the root and its immediate children are changed; views nested more deeply keep their
     * own enabled state.
     */
    private void setChildrenEnabled(boolean enable) {
        rootView5.setEnabled(enable);
        if (rootView5 instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView5;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View child = viewGroup.getChildAt(index);
                if (child != null) {
                    child.setEnabled(enable);
                }
            }

        }
    }

    private void setIconFor(boolean enable) {
        setIconResource(enable ? iconResId : disabledIcon);
    }

    /**
     * The arrow image is set again each time, and SRC_ATOP tints its drawn pixels black when
     * enabled and with the disabled text colour when not.
     */
    private void updateArrowColor(boolean enable) {
        ImageView arrowIcon = (ImageView) rootView5.findViewById(R.id.next);
        if (arrowIcon != null) {
            int color = enable ? getActivity().getResources().getColor(R.color.black)
                    : getActivity().getResources().getColor(com.quavevex.suite.R.color.text_disable_color);
            arrowIcon.setImageResource(com.quavevex.suite.R.drawable.arrow_right);
            arrowIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshTab();
    }

    @Override
    public void onConfigChanged(BrandingStore store, String key) {
        // This uses the same key that isWiFiProtectionEnabled reads; any other key leaves the tab
        // as it is.
        if(key.equals("WiFiprotection")) {
            Logger.d(TAG, "Wi-Fi setting changed");
            refreshTab();
        }
    }

    protected abstract void updateSummary();

    protected void applyEnabledState(boolean enable) {
        setChildrenEnabled(enable);
        setIconFor(enable);
        updateArrowColor(enable);
    }

    @Override
    protected void loadData() {
        // Because loadData can run from registry callbacks, the summary update is posted to the UI
        // thread. The activity check stops it once the fragment has detached.
        TaskRunner.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                if(getActivity() != null) {
                    Logger.d(TAG, "Update UI for Saved Wi-Fi tab: " + this);
                    updateSummary();
                }
            }
        });
    }
}
