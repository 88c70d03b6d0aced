/*
 * Implements the Wi-Fi protection entry tile, coloring its background by the current Wi-Fi risk.
 * When the protection flag is off, a tap opens an auto-protect dialog first. onInitialize fetches
 * the settings and risk-service singletons; onStart and onStop register and unregister this
 * fragment as a listener on both. The config and Wi-Fi callbacks post refreshStatus through
 * TaskRunner, and refreshStatus sets the summary pane's visibility and picks the background. The
 * dialog's Done button re-reads the flag and continues to the base action only when protection is
 * now on.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.sa.resources.R;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.settings.WifiSettings;
import com.zenrivio.wifi.settings.WifiSettingsProvider;

public class WiFiDialogEntryFragment extends FeatureFragment implements BrandingStore.ConfigChangeListener,
        WifiProtectionService.Listener {

    /**
     * Assigned in onInitialize and used without null checks in onStart, onStop, performAction and
     * refreshStatus, so initialization must come first.
     */
    private WifiSettings wifiSettings = null;
    private View summaryPane;
    private WifiProtectionService wifiRiskManager;
    /**
     * Assigned in onCreateView; every posted background change writes to it.
     */
    private View entryView;

    private Dialog updateSummary() {
        Dialog result = null;

        final Activity activity = getActivity();
        // Without an activity no dialog is built and createDialog returns null.
        if (activity != null) {
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(getActivity());

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated with no parent because the dialog hosts it through setView.
            final View view = inflater.inflate(R.layout.wifi_popup_auto_preference, null /* Root */);

            builder.setCancelable(false);

            builder.setButton(R.string.btn_done, 1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Read at click time, so any change made while the dialog was open
                            // counts.
                            boolean wifiEnabled = WifiSettingsProvider.getInstance(activity)
                                    .getBoolean("WiFiprotection", false);

                            dialogInterface.dismiss();
                            if(wifiEnabled) {
                                // Calls the base performAction directly, skipping this class's
                                // override, so the dialog is not shown again.
                                WiFiDialogEntryFragment.super.performAction();
                            }
                        }
                    });

            builder.setView(view);

            builder.setTitle(R.string.wifi_popup_settings_title);

            result = builder.create();

        }

        return result;
    }


    private void applyDefaultBackground() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // Runs later through TaskRunner; entryView must already be set by then.
                entryView.setBackgroundResource(R.drawable.bg_entry_last);
            }
        });
    }

    private void applySafeBackground() {
        // Low risk uses the same background as the unprotected state.
        applyDefaultBackground();
    }

    private void applyMediumRiskBackground() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // The cast assumes this drawable resource inflates to a GradientDrawable, which is
                // then tinted orange; anything else throws ClassCastException.
                entryView.setBackgroundResource(R.drawable.sa_wifi_dialog_bg);
                ((GradientDrawable) entryView.getBackground()).setColor(
                        ContextCompat.getColor(context, R.color.wifi_top_color_orange));
            }
        });
    }

    private void applyHighRiskBackground() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // Same shape as the medium case, tinted red.
                entryView.setBackgroundResource(R.drawable.sa_wifi_dialog_bg);
                ((GradientDrawable) entryView.getBackground()).setColor(
                        ContextCompat.getColor(context, R.color.wifi_top_color_red));
            }
        });
    }

    private void refreshStatus() {
        // A detached fragment has no context, so nothing is updated.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Updates made while the fragment is not resumed are dropped; onResume calls refreshStatus
        // again to catch up.
        if (isResumed()) {
            if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
                summaryPane.setVisibility(View.VISIBLE);
            } else {
                summaryPane.setVisibility(View.GONE);
            }
        } else {
            return;
        }

        // True only if the license enables the feature and the flag is off. Licensed with the flag
        // false gives the default background; unlicensed always falls to the risk-based colors.
        boolean protectionDisabled =
                new LicenseManagerDelegate(context).isFeatureEnabled(context.getString(R.string.feature_wifi_protection)) && !wifiSettings.getBoolean("WiFiprotection", false);

        if(protectionDisabled) {
            applyDefaultBackground();
        } else {
            // wifiRiskManager is non-null here once onInitialize has run.
            WifiRisk.RiskLevel level = wifiRiskManager.getRiskLevel();
            switch (level) {
                case Low:
                    applySafeBackground();
                    break;
                case Medium:
                    applyMediumRiskBackground();
                    break;
                case High:
                    applyHighRiskBackground();
                    break;
                default:
                    // Make it safe
                    applySafeBackground();
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        // Mirrors onStart, so listeners are held only while the fragment is started.
        wifiSettings.unregisterListener(this);
        if(wifiRiskManager != null) {
            wifiRiskManager.unregisterListener(this);
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        // Registers after super.onStart; risk listening is skipped if the service was never
        // obtained.
        super.onStart();
        if(null != wifiRiskManager) {
            wifiRiskManager.registerListener(this);
        }
        wifiSettings.registerListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatus();
    }

    @Override
    public boolean performAction(){

        // Flag off and ready: dialog 1. Not ready: disabled intent. Flag on and ready: the base
        // action, whose result is returned.
        if (!wifiSettings.getBoolean("WiFiprotection", false) && isFeatureReady()) {
            showDialog2(1); // for Auto-Protect Dialog
            } else if(!isFeatureReady()) {
            startActivityByIntent(disabledIntent);
            } else {
            return super.performAction();
            }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result = super.onCreateView(inflater, container, savedInstanceState);

        // The pane starts visible; refreshStatus hides it for unregistered users once resumed.
        summaryPane = result.findViewById(R.id.summaryPane);
        summaryPane.setVisibility(View.VISIBLE);

        // entryView stays null if the inherited view is null.
        if (result != null) {
            entryView = result.findViewById(R.id.entry);
        }

        hideNextIndicator();

        return result;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_wifi_protection);
        iconResId = R.drawable.bg_screen_grain;
        titleText = context.getText(R.string.mms_wifi_main_title);
        disabledIcon = R.drawable.bg_screen_grain;
        // Set for the base class, together with the layout below.
        actionFragmentName = WiFiSecurityMainFragment.class.getName();
        layoutResId = R.layout.sa_wifi_dialog_entry_layout;
        wifiSettings = WifiSettingsProvider.getInstance(context);
        // Looked up only once and kept if onInitialize runs again.
        if (wifiRiskManager == null){
            wifiRiskManager = WifiProtectionService.getInstance(context);
        }
    }

    @Override
    public void onConfigChanged(BrandingStore branding, String name) {
        // Only these two config names trigger a refresh.
        if (name.equals("WiFiprotection")
                || name.equals("accesibility_enabled")) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    refreshStatus();
                }
            });
        }
    }


    @Override
    public void onWifiStateChanged() {
        // Every Wi-Fi callback ignores its arguments and posts a full refreshStatus, which
        // re-reads the risk level from the service.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                refreshStatus();
            }
        });
    }

    @Override
    public void onWifiScanInfo(final com.zenrivio.sdk.wifi.WifiScanData info) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                refreshStatus();
            }
        });
    }

    @Override
    public void onRiskChecked(final com.zenrivio.sdk.wifi.data.WifiNetwork currWifi,
                   final WifiRisk currRisk,
                   final Object context) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                refreshStatus();
            }
        });
    }


    @Override
    protected Dialog createDialog(int id) {
        // Any id other than 1 yields null.
        Dialog dialog = null;
        switch (id) {
            case 1: {
                dialog = updateSummary(); // for Auto-Protect Dialog
                break;
            }
        }
        return dialog;
    }

}
