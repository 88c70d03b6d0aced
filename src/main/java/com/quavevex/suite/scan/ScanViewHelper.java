package com.quavevex.suite.scan;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.ListItem;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.utils.TileStatusProvider;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.Date;
import java.util.List;

/**
 * Fills the main scan tile's views from the scan state: the threats of the last scan, whether a
 * scan runs, and the last scan date.
 */
public final class ScanViewHelper {

    private ScanViewHelper() {
    }

    /** Before any result: the status line shows, the last scan date does not. */
    public static void setupStatusViews(TextView statusText, TextView lastScanDateText) {
        statusText.setVisibility(View.VISIBLE);
        lastScanDateText.setVisibility(View.GONE);
    }

    /** Whether a finished scan's result is held (threats found or none found). */
    public static boolean hasScanResult() {
        return TileStatusProvider.scanStatus == 6 || TileStatusProvider.scanStatus == 9;
    }

    public static boolean isScanInProgress(Activity activity) {
        return activity != null && ScanUtils.isScanRunning(activity);
    }

    public static void showThreatCount(List<ListItem> threats, TextView threatCountText) {
        int count = threats == null ? 0 : threats.size();
        threatCountText.setText(String.valueOf(count));
        threatCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public static void updateShieldStatus(Activity activity, TextView shieldStatusText, List<ListItem> threats) {
        if (activity == null) {
            return;
        }
        boolean atRisk = threats != null && !threats.isEmpty();
        shieldStatusText.setText(atRisk ? R.string.main_scan_shield_at_risk : R.string.main_scan_shield_protected);
        shieldStatusText.setVisibility(View.VISIBLE);
    }

    public static void showLastScanDate(TextView lastScanDateText) {
        Context context = lastScanDateText.getContext();
        long time = StorageSettings.getInstance(context).getLastScanTime();
        if (time <= 0) {
            lastScanDateText.setVisibility(View.GONE);
            return;
        }
        String date = DateFormat.getDateFormat(context).format(new Date(time));
        lastScanDateText.setText(context.getString(R.string.main_scan_last_scan, date));
        lastScanDateText.setVisibility(View.VISIBLE);
    }

    /**
     * Title: the threat count, "no threats" after a finished scan, else the start text. Status:
     * "scanning" while a scan runs.
     */
    public static void updateScanTexts(Context context, List<ListItem> threats, TextView titleText,
            TextView statusText, TextView lastScanDateText, boolean finished, boolean running) {
        int count = threats == null ? 0 : threats.size();
        if (count > 0) {
            titleText.setText(context.getString(R.string.main_scan_threats_found, count));
        } else if (finished) {
            titleText.setText(R.string.main_scan_no_threats);
        } else {
            titleText.setText(R.string.start_scan_title);
        }
        if (running) {
            statusText.setText(R.string.main_scan_scanning);
            statusText.setVisibility(View.VISIBLE);
            lastScanDateText.setVisibility(View.GONE);
        }
    }

    /**
     * After a scan (finished) the "scan again" action shows, "remove all" only with threats; the
     * pulse stops while threats are listed.
     */
    public static void updateScanViews(Activity activity, List<ListItem> threats, RelativeLayout scanBackground,
            ImageView logoImage, boolean finished, TextView startAgainButton, TextView threatCountText,
            TextView shieldStatusText, ImageView shieldPulseImage, TextView removeAllButton) {
        if (activity == null) {
            return;
        }
        boolean hasThreats = threats != null && !threats.isEmpty();
        startAgainButton.setVisibility(finished ? View.VISIBLE : View.GONE);
        removeAllButton.setVisibility(finished && hasThreats ? View.VISIBLE : View.GONE);
        shieldPulseImage.setVisibility(hasThreats ? View.GONE : View.VISIBLE);
        scanBackground.setEnabled(!isScanInProgress(activity));
        showThreatCount(threats, threatCountText);
        updateShieldStatus(activity, shieldStatusText, threats);
    }
}
