/*
 * Shows a Wi-Fi risk popup that promotes installing an app, styles its header by the detected
 * risk, and reports the user's choice. showThreatState reads the authentication type from the
 * intent extras and styles the header through a show*Threat method and applyThreatStyle. It then
 * binds the close and install buttons. Closing stores a promotion marker for the SSID and usually
 * a per-BSSID timestamp. A close within three days of the stored timestamp asks whether to stop
 * promoting; a yes hands WHITELIST_IT to handleQueryResult and prunes promotion entries in the
 * background. Each report's trigger comes from the inherited riskType through riskTypeKey.
 */
package com.zenrivio.wifi.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.wifi.impl.result.WifiAuthType;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.wifi.common.WifiConstants;
import com.zenrivio.wifi.common.WifiUtils2;
import com.zenrivio.wifi.settings.WifiConfigReader;
import com.zenrivio.wifisecurity.resources.R;

import java.util.Map;

public class MscPromotionWifiActivity extends WiFiPopUpBaseActivity{
    /**
     * Ordinal of the authentication type, read from the "authentication_type" extra. It stays -1
     * when that extra is absent, and showOpenWifiThreat then uses the open wording rather than
     * WEP.
     */
    private int authType = -1;

    /**
     * Maps a risk type to the trigger string used in reports. Both spoofing kinds share
     * "arp_spoofing"; any other value, null included, yields "others".
     */
    private String riskTypeKey(WifiRisk.RiskType type) {
        String string = "others";

        if (type == WifiRisk.RiskType.ARPSpoofing || type == WifiRisk.RiskType.NeighborSpoofing) {
            string = "arp_spoofing";
        } else if (type == WifiRisk.RiskType.OpenWifi) {
            string = "open_wifi";
        } else if (type == WifiRisk.RiskType.SSLStrip) {
            string = "ssl_strip";
        } else if (type == WifiRisk.RiskType.SSLSplit) {
            string = "ssl_split";
        } else if (type == WifiRisk.RiskType.Karma) {
            string = "karma";
        }

        return string;
    }

    /**
     * Scans every config entry and removes those whose key contains "CloseOpenWifiPromo:" and
     * whose stored int is greater than 259200; all other entries stay.
     */
    private void cleanupExpiredPromotions(final Context context) {
        int expireDuration = 259200;
        WifiConfigReader reader = WifiConfigReader.getInstance(context);

        Map<String, ?> listItem = reader.getAll();

        if (!listItem.isEmpty()) {
            for (String key : listItem.keySet()) {
                if (key.contains("CloseOpenWifiPromo:")) {
                    try {
                        // Any exception while reading or removing one key is caught below and
                        // logged, so the scan goes on with the next key.
                        int millis = WifiConfigReader.readInt(context, key, 0);

                        if (millis > expireDuration) {
                            WifiConfigReader.remove(context, key);
                            if (Logger.isLoggable("MscPromotionWifiActivity", 3)) {
                                Logger.debug("MscPromotionWifiActivity", "clean up: " + key + millis);
                            }
                        }
                    } catch (Exception e1) {
                        if (Logger.isLoggable("MscPromotionWifiActivity", 3)) {
                            Logger.debug("MscPromotionWifiActivity", "clean up expired preference exception.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a title-less dialog on a transparent window. Its yes and no buttons call listener
     * with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. Nothing here dismisses the dialog,
     * so the listener must do it.
     */
    private void showNeverPromoteAgainDialog(final DialogInterface.OnClickListener listener) {
        if (Logger.isLoggable("MscPromotionWifiActivity", 3)) {
            Logger.debug("MscPromotionWifiActivity", "showNeverPromoteAgain");
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View view = View.inflate(getApplicationContext(),
                R.layout.choice_confirmation_dialog, null);
        ((TextView) view.findViewById(R.id.confirmation_content)).setText(
                getResources().getString(R.string.wifi_msc_never_promote_summary));
        ((Button) view.findViewById(R.id.wifi_yes)).setText(R.string.wifi_msc_never_promote_yes);
        ((Button) view.findViewById(R.id.wifi_no)).setText(R.string.wifi_msc_never_promote_no);

        view.findViewById(R.id.wifi_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        view.findViewById(R.id.wifi_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * eventType, action and isDesired differ per button, while the trigger is taken from riskType
     * when the button is clicked.
     */
    private void reportPromotionEvent(String eventType, String action, String isDesired) {
        ReportClient reportClient = new ReportTrackerImpl(this);
        if (reportClient.isEnabled()){
            Report rpt = ReportFactory.create("event");
            rpt.putField("event", eventType);
            rpt.putField("feature", "Promotion");
            rpt.putField("screen", "WiFi Popup");
            rpt.putField("trigger", riskTypeKey(riskType));
            rpt.putField("category", "Promotion");
            rpt.putField("action", action);
            rpt.putField("interactive", "true");
            rpt.putField("userInitiated", "true");
            rpt.putField("desired", isDesired);
            reportClient.report(rpt);
            Logger.debug("MscPromotionWifiActivity", "reportEvent");
        }
    }

    /**
     * Decides whether to offer the never-promote dialog. It returns true only when the BSSID's
     * saved timestamp is positive and lies more than 0 and less than 259200 seconds in the past. A
     * timestamp saved 86400 s ago gives true. One saved 300000 s ago, one equal to now, or one of
     * 0 gives false.
     */
    private boolean rebuildOptionMenu2() {
        boolean shouldShow = false;
        int durationTime = 259200; // 3 days in seconds

        // Seconds since the epoch, cast to int to match the timestamps the close handler saves.
        int curTime = (int) (System.currentTimeMillis() / 1000);
        int lastTime = WifiUtils2.readTimestamp(getApplicationContext(), bssid);

        if (lastTime > 0 && (curTime - lastTime) > 0 && (curTime - lastTime) < durationTime) {
            shouldShow = true;
        }
        if (Logger.isLoggable("MscPromotionWifiActivity", 3)) {
            Logger.debug("MscPromotionWifiActivity", "shouldShowNeverPromoteAgain ret = " + shouldShow);
        }
        return shouldShow;
    }

    /**
     * Reports the promotion screen view; it is called only from onCreate, so onNewIntent sends no
     * second screen report.
     */
    private void initDecorView() {
        ReportClient reportClient = new ReportTrackerImpl(this);
        if (reportClient.isEnabled()){
            Report rpt = ReportFactory.create("screen");
            rpt.putField("feature", "Promotion");
            rpt.putField("screen", "WiFi Popup Promotion - SafeConnect");
            rpt.putField("trigger", riskTypeKey(riskType));
            reportClient.report(rpt);
            Logger.debug("MscPromotionWifiActivity", "reportScreen");
        }
    }

    @Override
    protected void showArpSpoofingThreat(View view) {
        applyThreatStyle(view, R.color.wifi_top_color_red,
                R.drawable.ic_wifi_exclaimation, R.string.wifi_general_description_attack, ssid,
                R.string.wifi_threat_type_attack);

    }

    @Override
    protected void applyThreatStyle(View view, int mainColor, int iconId, int titleId,
                                    String ticker, int descriptionId) {
        // The header background must be a LayerDrawable holding a GradientDrawable with id
        // rectangle_up, or the casts throw. When the header view is missing, nothing is styled.
        View partView = (View) view.findViewById(R.id.msc_state_part_view_up);
        if (null != partView) {
            GradientDrawable background =
                    (GradientDrawable) ((LayerDrawable) partView.getBackground())
                            .findDrawableByLayerId(R.id.rectangle_up);

            int color = ContextCompat.getColor(this, mainColor);
            background.setColor(color);
            ImageView ivResource = (ImageView) partView.findViewById(R.id.threat_icon);
            ivResource.setImageResource(iconId);
            TextView textView = (TextView) partView.findViewById(R.id.activity_title);
            textView.setText(titleId);
            TextView textDescription = (TextView) partView.findViewById(R.id.activity_description);
            // Every caller in this class passes the SSID as ticker, and WifiUtils2.getDescription
            // turns it into the description text.
            textDescription.setText(WifiUtils2.getDescription(ticker));
        }
    }

    @Override
    protected void showQueryLayout() {
        // This layout must supply the ids looked up later: msc_state_part_view with its
        // msc_state_part_view_up header, close_msc_dialog and msc_button_install.
        setContentView(R.layout.wifi_open_query_msc_dialog);
    }

    @Override
    protected void showOpenWifiThreat(View view) {
        if (Logger.isLoggable("MscPromotionWifiActivity", 3)) {
            Logger.debug("MscPromotionWifiActivity", "setOpenWiFiRiskyLevel AuthType: " + authType);
        }
        // Only the WEP ordinal picks the WEP wording; open networks and the -1 default get the
        // open wording.
        if (authType == WifiAuthType.WEP.ordinal()) {
            applyThreatStyle(view, R.color.wifi_top_color_orange,
                    R.drawable.ic_wifi_exclaimation, R.string.wifi_general_description_unsecured,
                    ssid, R.string.wifi_threat_type_wep);
        } else {
            applyThreatStyle(view, R.color.wifi_top_color_orange,
                    R.drawable.ic_wifi_exclaimation, R.string.wifi_general_description_unsecured,
                    ssid, R.string.wifi_threat_type_open);
        }
    }

    @Override
    protected void showThreatState(Intent intent) {
        // authType is read before the switch because showOpenWifiThreat, reached from it, depends
        // on the value.
        Bundle bundle = intent.getBundleExtra("extra_info");
        if (null != bundle) {
            authType = bundle.getInt("authentication_type", -1);
        }
        if (Logger.isLoggable("MscPromotionWifiActivity", 3)) {
            Logger.debug("MscPromotionWifiActivity", "mAuthType: " + authType);
        }
        View view = findViewById(R.id.msc_state_part_view);
        switch (riskType) {
            case ARPSpoofing:
            case NeighborSpoofing:
                showArpSpoofingThreat(view);
                break;
            case OpenWifi:
                showOpenWifiThreat(view);
                break;
            case SSLSplit:
            case SSLStrip:
            case Karma:
                showAttackThreat(view);
                break;
            // Other risk types leave the header unstyled, but the buttons below are still bound.
            default:
                break;
        }
        bindButtons();
    }

    @Override
    protected void showAttackThreat(View view) {
        applyThreatStyle(view, R.color.wifi_top_color_red,
                R.drawable.ic_wifi_exclaimation, R.string.wifi_general_description_attack, ssid,
                R.string.wifi_threat_type_attack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the popup don't close it; onNewIntent sets this again after its base call.
        setFinishOnTouchOutside(false);
        initDecorView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void bindButtons() {
        ((ImageView) findViewById(R.id.close_msc_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Logger.isLoggable("MscPromotionWifiActivity", 3)) {
                    Logger.debug("MscPromotionWifiActivity", "on click close");
                }
                // The dismiss is reported with desired "false", while the install tap reports
                // "true".
                reportPromotionEvent("promotion_safeconnect_wifipopup_dismiss", "Dismiss", "false");

                // commit writes synchronously, so the PROMO_KEY marker for this SSID is stored
                // before the activity can finish.
                WifiConfigReader.getInstance(MscPromotionWifiActivity.this.getApplicationContext())
                        .edit()
                        .putString(WifiConstants.PROMO_KEY, WifiConstants.PROMO_VALUE_PREFIX + ":" + ssid)
                        .commit();
                // A recent timestamp means an earlier close within three days, so this close asks
                // about never promoting instead of only saving the time.
                if (rebuildOptionMenu2()) {
                    showNeverPromoteAgainDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes hands WHITELIST_IT to handleQueryResult and prunes promotion
                            // entries on a background thread. No only saves the current time,
                            // which restarts the three-day window. Either way the dialog is
                            // dismissed and the activity finishes.
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                handleQueryResult(QueryResult.WHITELIST_IT);
                                BackgroundExecutor.runInBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        cleanupExpiredPromotions(getApplicationContext());
                                    }
                                });
                            } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                                WifiUtils2.saveTimestamp(getApplicationContext(), bssid,
                                        (int) (System.currentTimeMillis() / 1000));
                            }
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    // With no recent timestamp, saving now as the BSSID's timestamp means the next
                    // close within three days offers the dialog.
                    WifiUtils2.saveTimestamp(getApplicationContext(), bssid,
                            (int) (System.currentTimeMillis() / 1000));
                    finish();
                }
            }
        });

        ((Button) findViewById(R.id.msc_button_install)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportPromotionEvent("promotion_safeconnect_wifipopup_go_to_install", "Go to Install", "true");
                try {
                    // The link comes from the "msc_link" config value, with a built-in fallback
                    // when it is not set.
                    String msc_link = WifiConfigReader.getString(getApplicationContext(),
                            "msc_link",
                            "https://app.appsflyer.com/YOUR_APP_ID?pid=MMS_PROMO&c=wifipopup");
                    Intent install = new Intent(Intent.ACTION_VIEW, Uri.parse(msc_link));
                    startActivity(install);
                } catch (Exception e) {
                    Logger.debug("MscPromotionWifiActivity", "Exception when going to install the app");
                }
                finish();
            }
        });
    }
}
