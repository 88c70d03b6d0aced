/*
 * Security-report entry for app privacy: builds an HTML summary from the review count, scan state
 * and last scan time. updateSummary runs on start and whenever a listener status event carries any
 * of bits 0x02, 0x04 or 0x10. The listener is added in onStart only when the feature is enabled,
 * and removed in onStop.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;

import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.fragment.toolkit.SecurityReportEntryFragment;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.DateFormatter;

import java.util.List;

public class APSecurityReportFragment extends SecurityReportEntryFragment
        implements ApManager.AppPrivacyListener {
    /**
     * A snapshot of ApManager state. Equality compares only count, lastScanTime and status; the
     * text, age and ratio fields are ignored.
     */
    class ReportState {
        long lastScanTime = -1;

        int scanAge = -1;

        String lastScanText = "";

        double scanRatio = 0;

        int count = 0;

        int status = 0;

        public ReportState() {
        }

        /**
         * Depends only on count, which keeps it consistent with equals, since equal states share a
         * count.
         */
        @Override
        public int hashCode() {
            return (Integer.toString(count) + " " + Long.toString(count))
                    .hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (o == null) {
                return false;
            }

            if (!(o instanceof ReportState)) {
                return false;
            }

            if (((ReportState) o).count != count
                    || ((ReportState) o).lastScanTime != lastScanTime
                    || ((ReportState) o).status != status) {
                return false;
            }

            return true;
        }
    }

    private void updateSummary() {
        final Activity act = getActivity();
        if (act == null) {
            return;
        }

        ReportState reportState = loadReportState(act);
        Resources res = act.getResources();
        StringBuffer text = new StringBuffer();

        // Cleared first so a disabled feature ends with no summary.
        setSummary((CharSequence) null);
        if (ApManager.isEnabled(act)) {

            setBoldTitle(Html.fromHtml(getResources().getString(
                    R.string.tile_app_privacy)));

            // The date shown comes from StorageSettings, not from ApManager's scan time in the
            // snapshot.
            String scanTime = ensureInitialized(getContext());
            // For example, a count of 2 gives the plural text in reminder colour, then either "
            // <relative time>" when the text contains "Today" or " on <date>".
            if ((reportState.count > 0)) {
                text.append(String.format(
                        "<font color=\"#%06X\">%s</font>",
                        getResources().getColor(R.color.text_reminder)&0xffffff,
                        res.getQuantityString(
                                R.plurals.ap_module_message_post,
                                reportState.count, reportState.count)));

                if (scanTime.contains("Today")) {
                    text.append(" " + scanTime);
                } else {
                    text.append(" on " + scanTime);
                }
            } else {
                // With no apps to review, only status 2 shows the "none" message in safe colour;
                // every other status reads as never completed.
                if (reportState.status != 2) {
                    text.append(getResources().getString(
                            R.string.ap_scan_never_completed));
                } else {
                    text.append(String
                            .format("<font color=\"#%06X\">%s</font>",
                                    getResources().getColor(
                                            R.color.text_safe)&0xffffff,
                                    res.getString(R.string.ap_module_message_none)));
                }
            }

            
            if ((text != null) ) {
                setSummary(Html.fromHtml(text.toString()));
            }
        }
    }

    private ReportState loadReportState(Context context) {
        ReportState result = new ReportState();

        long scanTime = ApManager.getInstance(context).getLastScanTime();

        result.status = ApManager.getInstance(context).getScanState();

        result.count = ApManager.getInstance(context).getReviewCount();

        result.lastScanTime = scanTime;
        // A scan time of 0 means no scan; the derived fields then keep their defaults of "", -1
        // and 0.
        if (scanTime != 0) {
            result.lastScanText = DateFormatter.formatDate(context, scanTime);
            result.scanAge = DateFormatter.getDaysSince(scanTime);
            result.scanRatio = DateFormatter.getScanRatio(scanTime);
        }
        return result;
    }

    @Override
    public void onAppsAdded(List<String> packages) {
    }

    @Override
    public void onAppsRemoved(List<String> packages) {
    }

    @Override
    public void onStop() {
        super.onStop();
        ApManager.getInstance(getActivity()).removeListener(this);
    }

    /**
     * Despite its name, it returns the relative date of the last scan, or "" when the stored time
     * is 0.
     */
    protected String ensureInitialized(Context context) {
        long scanTime = StorageSettings.getInstance(context).getLastScanTime();
        return (scanTime == 0) ? "" : DateFormatter.formatRelativeDate(context, scanTime);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateBackground(R.drawable.bg_entry, 0);
    }

    @Override
    public void onStatusChanged(final int flags) {
        final Activity act = getActivity();
        if (act != null) {
            act.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // 0x16 is bits 0x02, 0x04 and 0x10; flags 0x04 redraws the summary, flags 0x01
                    // does not.
                    if ((flags & 0x16) != 0) {
                        updateSummary();
                    }
                }

            });
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // Draws before adding the listener. The listener is added only when the feature is
        // enabled, while onStop removes it unconditionally.
        updateSummary();
        if(ApManager.isEnabled(getActivity())){
            ApManager.getInstance(getActivity()).addListener(APSecurityReportFragment.this);
        }
    }

}
