/*
 * Shows a non-closeable upsell banner for one-click download whose action extras carry the
 * one-click flag and trigger 0. While started, it listens to the one-click download observable and
 * to license changes. Each event feeds updateVisibility on the UI thread, which recomputes whether
 * the close button shows. The close button is hidden only when no action result is stored, the
 * one-click feature and top banner are enabled, the license has time left and the user is
 * registered.
 */
package com.zenrivio.activation.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.BannerFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;

import java.util.Observable;
import java.util.Observer;

public class OneClickDownloadBannerFragment extends BannerFragment implements
        LicenseListener, Observer {

    /**
     * -1 means no download action result yet; refreshed from the observable in onStart and in
     * update.
     */
    private int actionResult = -1;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        titleText = context.getText(R.string.one_click_banner_ntf_title);
        summaryText = context.getText(R.string.one_click_banner_summary);
        layoutResId = R.layout.one_click_banner;
        closeable = false;

        Bundle b = new Bundle();
        b.putBoolean("mcafee.intent.action.ixsarix.oneclickdownload_extra", true);
        b.putInt("mcafee.intent.action.ixsarix.oneclickdownload_extra_trigger",
                0);
        actionExtras = b;
    }

    @Override
    public View onCreateView(final LayoutInflater aInflater,
            final ViewGroup aContainer, final Bundle aSavedInstanceState) {
        View result = super.onCreateView(aInflater, aContainer,
                aSavedInstanceState);
        Logger.debug(OneClickDownloadBannerFragment.class.getSimpleName(),
                "onCreateView");

        setRiskLevel(RiskLevel.Upsell);
        indicator.setVisibility(View.GONE);
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(OneClickDownloadBannerFragment.class.getSimpleName(),
                "onStart");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Observer and license listener are added here and removed in onStop, so callbacks only
            // arrive while started.
            OneClickDownloadObservable.getInstance(activity).addObserver(this);
            new LicenseStatus(activity).addListener(this);
            // Reads the current result on start so a change made while stopped is not missed.
            actionResult = OneClickDownloadObservable.getInstance(activity).getActionResult();
            updateVisibility();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(OneClickDownloadBannerFragment.class.getSimpleName(),
                "onStop");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new LicenseStatus(activity).removeListener(this);
            OneClickDownloadObservable.getInstance(activity).deleteObserver(this);
        }
    }

    @Override
    public void onLicenseChanged() {
        Logger.debug(OneClickDownloadBannerFragment.class.getSimpleName(),
                "onLicenseChanged");
        Activity activity = getActivity();
        if (activity != null) {
            // Visibility is recomputed on the UI thread, since this callback may come from another
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateVisibility();
                }
            });
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The observable's data must be an Integer; the cast fails on anything else.
        final int result = (Integer) data;
        if (Logger.isLoggable(
                OneClickDownloadBannerFragment.class.getSimpleName(),
                Log.DEBUG)) {
            Logger.debug(OneClickDownloadBannerFragment.class.getSimpleName(),
                    "update actionResult = " + result);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assigned inside the UI-thread runnable so actionResult is read and written on
                // that thread.
                actionResult = result;
                updateVisibility();
            }
        });
    }

    private void updateVisibility() {
        if (Logger.isLoggable(
                OneClickDownloadBannerFragment.class.getSimpleName(),
                Log.DEBUG)) {
            Logger.debug(OneClickDownloadBannerFragment.class.getSimpleName(),
                    "updateVisibility actionResult = " + actionResult);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            boolean regFlag = PreferenceHelper
                    .getBoolean(activity,
                            "user_registered");
            LicenseStatus licenseManager = new LicenseStatus(activity);
            // Milliseconds left on the license; for example, an expiration 10,000 ms ahead gives
            // 10,000, while an expired license gives zero or less and keeps the close button
            // visible.
            long remainingTime = licenseManager
                    .getExpirationTime() - System.currentTimeMillis();
            boolean setVisible = true;

            // Every condition must hold to hide the close button; any stored action result other
            // than -1 shows it.
            if (actionResult == -1
                    && ConfigManager.getInstance(activity).getBooleanConfig(
                            Configuration.ONECLICK_DOWNLOAD_ENABLED)
                    && remainingTime > 0
                    && regFlag
                    && ConfigManager.getInstance(activity).getBooleanConfig(
                            Configuration.IS_PROTECT_MORE_TOP_BANNER_ENABLED)) {
                setVisible = false;
            }

            setCloseButtonVisible(setVisible);
        }
    }
}
