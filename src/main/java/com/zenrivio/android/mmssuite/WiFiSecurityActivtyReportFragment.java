/*
 * Implements a report entry that shows a title and a green summary of protected networks and
 * protected bytes from WifiProtectionController. onResume posts refreshReport to the handler from
 * BackgroundExecutor. refreshReport checks for an activity and for updateSelectedState. It then
 * runs refreshRunnable on the activity's UI thread, which calls updateSummary. A SharedPreferences
 * change to "WiFiprotection" triggers the same refresh.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.SecurityReportEntryFragment;
import com.zenrivio.sa.resources.R;
import com.zenrivio.wifiprotection.WifiProtectionController;
import com.zenrivio.wsstorage.StorageSettings;

public class WiFiSecurityActivtyReportFragment extends SecurityReportEntryFragment
                                       implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final String logTag = WiFiSecurityActivtyReportFragment.class.getSimpleName();
    /**
     * onResume posts refreshReport here rather than calling it inline.
     */
    private final Handler uiHandler = BackgroundExecutor.getHandler();
    protected final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateSummary();
        }
    };

    private void updateSummary() {
        Activity context = getActivity();
        if (context != null) {

            setTitle(Html.fromHtml(context.getString(R.string.mms_wifi_main_title)));

            long count = WifiProtectionController.getInstance().getProtectedNetworkCount();
            long sizeBytes = WifiProtectionController.getInstance().getProtectedBytes();
            String sizeStr = WifiProtectionController.getInstance().getProtectedBytesText();

            boolean setSummary = true;
            String line1 = null;
            // The byte line is built only when at least one byte is reported.
            if (sizeBytes >= 1) {
                line1 = context.getString(R.string.mms_wifi_protectedByte, sizeStr);
            }
            String line2 = null;
            // A count above 1 uses the plural string and exactly 1 the singular; 0 or less leaves
            // line2 null.
            if (count > 1) {
                line2 = context.getString(R.string.mms_wifi_substring_plural, count);
            } else if (1 == count) {
                line2 = context.getString(R.string.mms_wifi_substring_singular, count);
            }

            Spanned summary = null;
            int greenColor = context.getResources()
                    .getColor(R.color.renewal_green);


            // Branch order: both lines, with the count line first; then bytes only; then count
            // only.
            if (count >= 1 && sizeBytes >= 1) {
                // The mask drops the alpha channel; for example 0xFF2E7D32 becomes 2E7D32, printed
                // as six hex digits.
                summary = Html.fromHtml(String.format("<font color=\"#%06X\">%s<br/>%s</font>", (0xffffff & greenColor), line2, line1));

            } else if (sizeBytes >= 1) {
                summary = Html.fromHtml(String.format("<font color=\"#%06X\">%s</font>", (0xffffff & greenColor), line1));

            } else if (count >= 1) {
                summary = Html.fromHtml(String.format("<font color=\"#%06X\">%s</font>", (0xffffff & greenColor), line2));

            } else {
                // With no networks and no bytes the existing summary is left untouched.
                setSummary = false;
            }

            if (setSummary) {
                setSummary(summary);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshReport();
            }
        });

        Logger.debug(logTag, "Activity Report onResume");
    }

    @Override
    public boolean performAction() {
        Activity context = getActivity();
        // Launches only when attached and the feature is ready, but reports the tap as handled
        // either way.
        if (context != null && isFeatureReady()) {
            Intent i = new Intent("mcafee.vzw.intent.action.main.sa");
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(i);
        }
        return true;
    }

    protected void refreshReport() {
        final Activity context = getActivity();

        if (context == null) {
            return;
        }

        // If updateSelectedState returns false the summary is not refreshed.
        if (!updateSelectedState()) {
            return;
        }

        // Runs updateSummary on the UI thread because it changes the title and summary.
        context.runOnUiThread(refreshRunnable);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if(getActivity() == null){ return; }
        // Only the protection key triggers a refresh.
        if("WiFiprotection".equals(key)){
            refreshReport();
        }
    }
}
