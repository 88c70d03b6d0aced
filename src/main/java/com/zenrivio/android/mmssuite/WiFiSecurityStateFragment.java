/*
 * Shows the security state of the current WiFi network in one of four layouts: safe, unsecured,
 * under attack or disconnected, chosen from the risk level reported by WifiProtectionService. The
 * service is fetched in onInitialize, views are bound in onCreateView, the fragment listens to the
 * service between onStart and onStop, and onResume redraws once. Listener callbacks, the resume
 * refresh and a background WEP check all end in the show methods, which post their view changes
 * through TaskRunner.runOnUiThread. A click on the recommendations text opens the attack help
 * screen at High risk and a help dialog otherwise.
 */
package com.zenrivio.android.mmssuite;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.android.wifi.impl.result.WifiAuthType;
import com.zenrivio.android.wifi.impl.analysis.WifiRiskAnalyzer;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.sa.resources.R;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.util.WifiUtils2;
import com.zenrivio.wifi.ui.WifiAttackHelpOutActivity;
import android.text.Html;

/**
 * In-App WiFi security state fragment
 */
public class WiFiSecurityStateFragment extends BaseFragment
        implements View.OnClickListener,
        WifiProtectionService.Listener {

    private static final String TAG = "WiFiSecurityStateFragment";

    // UI elements
    private View activityContainer;
    /**
     * Shown only in the safe layout; the unsecured, attack and disconnected layouts set it to
     * GONE.
     */
    private View activityThreatType;
    private TextView activityDescription;
    private TextView activityTitle;
    private TextView recommendations;
    private ImageView threatIcon;
    private ViewGroup headerContainer;
    private ViewGroup recommendationsContainer;
    /**
     * Assigned in onInitialize and read without a null check by getCurrentSsid, isConnected and
     * updateSecurityState, so those rely on onInitialize having run first.
     */
    private WifiProtectionService wifiRiskMonitor;
    /**
     * One instance shared by three layouts; it moves a view 100 pixels down over 200 ms, and each
     * caller hides the view after the same 200 ms.
     */
    private TranslateAnimation slideAnimation;

    /**
     * The auth type argument does not change what is drawn, so NONE, WEP and a type from the
     * listener all give the same layout and open-WiFi suggestion.
     */
    private void showUnsecuredState(WifiAuthType type) {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SSID is read when the runnable runs on the UI thread, not when the method
                // was called, so a connection lost in between gives the disconnected layout.
                String ssid = getCurrentSsid();
                if (ssid == null) {
                    showDisconnectedState();
                    return;
                }

                // Setup header
                activityDescription.setText(ssid);
                headerContainer.setBackgroundResource(R.drawable.sa_wifi_remind_bg);

                // Setup the activity state
                threatIcon.setImageResource(R.drawable.unsecure_wifi);
                activityTitle.setText(R.string.wifi_general_description_unsecured);

                recommendationsContainer.setVisibility(View.VISIBLE);
                recommendationsContainer.invalidate();
                recommendationsContainer.requestFocus();

                activityContainer.startAnimation(slideAnimation);
                // The 200 ms delay equals the animation's duration, so the slide finishes before
                // the container becomes GONE.
                activityContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activityContainer.setVisibility(View.GONE);
                    }
                }, 200);
                activityThreatType.setVisibility(View.GONE);

                // Setup recommendations for the threat type
                recommendations.setVisibility(View.VISIBLE);
                recommendations.invalidate();
                recommendations.requestFocus();
                // The suggestion string resource is parsed as HTML, so markup in it is rendered,
                // not shown as text.
                recommendations.setText(Html.fromHtml(b(R.string.open_wifi_suggestion)));

            }
        });
    }

    /**
     * Update the WiFi security state
     */
    private void refreshState() {
        // Called from onResume; listener callbacks call updateSecurityState directly and skip this
        // connection check.
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "refreshFragment");
        }

        // Check if we have already connected to any WiFi network
        if (!isConnected()) {
            showDisconnectedState();
        } else {
            updateSecurityState();
        }
    }

    /**
     * Unlike the other states, this keeps the activity container and threat-type view visible and
     * leaves the slide animation unused.
     */
    private void showSafeState() {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String ssid = getCurrentSsid();
                if (ssid == null) {
                    showDisconnectedState();
                    return;
                }
                activityDescription.setText(ssid);
                headerContainer.setBackgroundResource(R.drawable.sa_wifi_safe_bg);

                // Setup the activity state
                threatIcon.setImageResource(R.drawable.secure_wifi);
                activityTitle.setText(R.string.sa_wifi_safe);
                recommendationsContainer.setVisibility(View.VISIBLE);
                recommendationsContainer.invalidate();
                recommendationsContainer.requestFocus();
                // The text is made visible and then set to GONE, so in the safe layout only the
                // container shows.
                recommendations.setVisibility(View.VISIBLE);
                recommendations.invalidate();
                recommendations.setVisibility(View.GONE);
                recommendations.requestFocus();

                activityContainer.setVisibility(View.VISIBLE);
                activityContainer.requestFocus();

                activityThreatType.setVisibility(View.VISIBLE);
                activityThreatType.requestFocus();

            }
        });
    }

    private void showAttackState() {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String ssid = getCurrentSsid();
                if (ssid == null) {
                    showDisconnectedState();
                    return;
                }

                activityDescription.setText(ssid);
                headerContainer.setBackgroundResource(R.drawable.sa_wifi_risk_bg);

                // Setup the activity state
                threatIcon.setImageResource(R.drawable.attack_wifi_in_app);
                activityTitle.setText(R.string.sa_wifi_attack);

                activityContainer.startAnimation(slideAnimation);
                activityContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activityContainer.setVisibility(View.GONE);
                    }
                }, 200);
                recommendationsContainer.setVisibility(View.VISIBLE);
                recommendationsContainer.invalidate();
                recommendationsContainer.requestFocus();

                activityThreatType.setVisibility(View.GONE);

                // Setup recommendations for the threat type
                recommendations.setVisibility(View.VISIBLE);
                // The attack advice comes from WifiUtils2 as an HTML string built with the
                // fragment's context, not from a fixed string resource.
                String recommendationsText = WifiUtils2.getAttackRecommendation(q());
                recommendations.setText(Html.fromHtml(recommendationsText));

            }
        });
    }

    /**
     * Needs no SSID, so it is the fallback the other show methods use when getCurrentSsid returns
     * null.
     */
    private void showDisconnectedState() {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headerContainer.setBackgroundResource(R.drawable.sa_wifi_disable_bg);

                // Setup the activity state
                threatIcon.setImageResource(R.drawable.bg_screen_grain);
                activityTitle.setText(R.string.sa_wifi_disconnected);
                activityDescription.setText("");
                recommendations.setVisibility(View.GONE);
                // The recommendations container slides out and is hidden after 200 ms, matching
                // the animation length.
                recommendationsContainer.startAnimation(slideAnimation);
                recommendationsContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recommendationsContainer.setVisibility(View.GONE);
                    }
                }, 200);
                activityThreatType.setVisibility(View.GONE);
            }
        });
    }

    /**
     * With no connection, null is passed to formatSsid; a null result sends callers to the
     * disconnected layout.
     */
    private String getCurrentSsid() {

        AccessPoint connection = wifiRiskMonitor.getConnectionInfo();
        return WifiUtils2.formatSsid(connection != null ? connection.getSSID() : null);
    }

    /**
     * Connection info from the service being non-null is the only test for being connected.
     */
    private boolean isConnected() {
        return wifiRiskMonitor.getConnectionInfo() != null;
    }

    private void showContextualHelp() {
        LayoutInflater inflater = (LayoutInflater)q().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View helpContent = inflater.inflate(R.layout.sa_safe_wifi_contextual_help, null);
        // setCancelable(false) means back presses and outside taps do not close the dialog; only
        // the positive button dismisses it.
        AppAlertDialog.Builder builder= new AppAlertDialog.Builder(q())
                .setIcon(0)
                .setView(helpContent)
                .setCancelable(false)
                .setPositiveButton(R.string.got_it, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onStop() {
        // Pairs with addListener in onStart, so no callbacks reach the fragment while it is
        // stopped.
        if (wifiRiskMonitor != null) {
            wifiRiskMonitor.removeListener(this);
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "onResume");
        }
        super.onResume();
        // onResume follows onStart, so the listener is already registered when this redraw runs.
        refreshState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // With no view, no fields are bound; the show methods read those fields and so need a
        // non-null view here.
        if (view == null)
            return view;

        headerContainer = (ViewGroup) view.findViewById(R.id.sa_wifi_header);

        recommendationsContainer = (ViewGroup) view.findViewById(R.id.recommendations_container);

        activityContainer = view.findViewById(R.id.activity_container);
        threatIcon = (ImageView) view.findViewById(R.id.threat_icon);
        activityTitle = (TextView) view.findViewById(R.id.activity_title);
        activityDescription = (TextView) view.findViewById(R.id.activity_description);
        activityThreatType = view.findViewById(R.id.activity_threat_type);

        recommendations = (TextView) view.findViewById(R.id.recommendations);
        // Clicks on the recommendations text reach onClick, which chooses between attack help and
        // the help dialog by risk level.
        recommendations.setOnClickListener(this);
        // Both X values are 0 and Y goes from 0 to 100, so the view slides straight down by 100
        // pixels.
        slideAnimation = new TranslateAnimation(0, 0, 0, 100);
        slideAnimation.setDuration(200);
        recommendations.setOnClickListener(this);
        return view;
    }

    @Override
    public void onConnectionChanged(AccessPoint connectionInfo) {
        updateSecurityState();
    }

    /**
     * A Medium risk with a WifiAuthType payload is drawn directly with that type and skips the WEP
     * re-check; any other risk or payload redraws from the service's current level.
     */
    @Override
    public void onRiskChanged(ScanObject source, WifiRisk risk, Object info) {
        if (risk.getRiskLevel() == WifiRisk.RiskLevel.Medium &&
                info != null &&
                (info instanceof WifiAuthType)) {
            showUnsecuredState((WifiAuthType) info);
            return;
        }
        updateSecurityState();
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        wifiRiskMonitor = WifiProtectionService.getInstance(context);
    }

    @Override
    public void onPause() {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "onPause");
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // If the service is already at Medium when the fragment starts, a WEP check is started so
        // a WEP network is labelled even before any risk callback.
        if (wifiRiskMonitor != null) {
            wifiRiskMonitor.addListener(this);
            if (wifiRiskMonitor.getRiskLevel() == WifiRisk.RiskLevel.Medium) {
                checkWepRisk(wifiRiskMonitor.getConnectionInfo());
            }

        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recommendations) {
            // Attacked networks open the attack help screen, others show the contextual help
            if (WifiRisk.RiskLevel.High == wifiRiskMonitor.getRiskLevel()) {
                WifiAttackHelpOutActivity.start(s());
            } else {
                showContextualHelp();
            }
        }
    }

    /**
     * The analysis runs on the background executor; only a WepWifi result redraws, through
     * showUnsecuredState, which posts back to the UI thread. A null connection starts nothing.
     */
    private void checkWepRisk(final AccessPoint connectionInfo) {
        if (connectionInfo != null) {
            BackgroundExecutor.getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    WifiRiskAnalyzer analyzer = new WifiRiskAnalyzer(q());
                    WifiRisk risk = analyzer.analyze(connectionInfo);
                    if (risk != null && (risk.getRiskType() == WifiRisk.RiskType.WepWifi)) {
                        showUnsecuredState(WifiAuthType.WEP);
                    }
                }
            });
        }
    }

    // Updates the UI to match the most recent state of WiFi.
    private void updateSecurityState() {
        WifiRisk.RiskLevel riskLevel = wifiRiskMonitor.getRiskLevel();
        // A level that none of these cases matches leaves the current layout as it is.
        switch (riskLevel) {
            case Low: {
                showSafeState();
                break;
            }
            case Medium: {
                // The generic unsecured layout is drawn at once, and the background WEP check may
                // draw it again later if the network turns out to use WEP.
                showUnsecuredState(WifiAuthType.NONE);
                checkWepRisk(wifiRiskMonitor.getConnectionInfo());
                break;
            }
            case High: {
                showAttackState();
                break;
            }
        }
    }

    @Override
    public void onWifiDisconnected() {
        showDisconnectedState();
    }

    // The obfuscated support-library accessors this screen was written against.
    private FragmentActivity s() { return getActivity(); }
    private Context q() { return getContext(); }
    private String b(int resId) { return getString(resId); }
}
