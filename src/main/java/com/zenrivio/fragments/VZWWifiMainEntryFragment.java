/*
 * Main-menu entry for Wi-Fi protection. It opens VZWWifiMMSMainFragment and shows a colored on/off
 * summary with a risk level. The summary is rebuilt through refreshStatus on the UI thread
 * whenever the "WiFiprotection" setting changes.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.mmssuite.SAMainEntryFragment;
import com.zenrivio.csp.mms.R;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.wsstorage.MSSComponentConfig;

public class VZWWifiMainEntryFragment extends SAMainEntryFragment {

    @Override
    public void onConfigChanged(BrandingStore brandingStore, String prefName) {
        if (prefName.equals("WiFiprotection")) {
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshStatus();
                }
            });
        }
    }


    /**
     * The status starts as safe and "on". It switches to reminding, "off" and the reminder color
     * only when the stored WiFiprotection flag is false, the feature license exists and
     * EWiFiProtection reports enabled. For example, a flag of true skips both later checks and
     * keeps "on".
     */
    protected void refreshStatus() {
        Activity context = getActivity();
        if (context != null && isFeatureReady()) {

            boolean wifiProtectStatus = false;
            int stateStr;
            int stateColor = com.zenrivio.csp.mms.R.color.text_safe;
            RiskLevel level = RiskLevel.Safe;
            LicenseManager licMan = new LicenseManagerDelegate(context);
            // The license is checked before the component config, which is queried only when the
            // first two conditions hold.
            boolean licenseExists = licMan.isFeatureEnabled(context.getString(com.quavevex.suite.R.string.feature_wifi_protection));

            wifiProtectStatus = !wifiSettingsStore.getBoolean("WiFiprotection", false);
            wifiProtectStatus &= licenseExists;

            stateStr = R.string.state_on;

            if(wifiProtectStatus) {
                wifiProtectStatus = MSSComponentConfig.EWiFiProtection.isEnabled(context.getApplicationContext());
            }

            if (wifiProtectStatus) {
                level = RiskLevel.Reminding;
                stateStr = R.string.state_off;
                stateColor = com.zenrivio.csp.mms.R.color.text_reminder;
            }

            // The mask drops the alpha byte, and %06X writes the remaining six hex digits. For
            // example, a color of 0xFF00AA33 becomes #00AA33 in the font tag.
            String formatedSummaryText = String.format("<font>%s</font><font color=\"#%06X\">%s</font>",
                    summaryText2,
                    context.getResources().getColor(stateColor) & 0x00FFFFFF,
                    context.getString(stateStr));
            // A selected entry shows no summary, but the risk level is still updated.
            if (isSelected()) {
                setSummary(null);
            } else {
                setSummary(Html.fromHtml(formatedSummaryText));
            }
            setRiskLevel(level);
        }

    }



    /**
     * actionFragmentName names the screen this entry opens, and featureUri uses the same
     * feature_wifi_protection key that refreshStatus checks the license against.
     */
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(com.quavevex.suite.R.string.feature_wifi_protection);
        iconResId = com.quavevex.suite.R.drawable.ic_wifi_watermark;
        titleText = context.getString(com.quavevex.suite.R.string.mms_wifi_main_title);
        actionFragmentName = VZWWifiMMSMainFragment.class.getName();
    }
}
