/*
 * Builds the summary shown on a Manage Wi-Fi tab: updateSummary first applies the list visibility
 * that a subclass picks, then rebuilds the text. The text is a version-specific summary string,
 * greyed out when Wi-Fi protection is off, followed by a line break and the status text that the
 * subclass supplies. The combined markup is parsed by HtmlUtils.fromHtml and handed to setSummary.
 * Subclasses implement getListVisibility and getStatusText, and can use getColoredString to colour
 * their status.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.os.Build;

import com.zenrivio.utils.HtmlUtils;
import com.quavevex.suite.R;

public abstract class AbstractManageWiFiFragment extends AbstractSavedNetworksTabFragment {
    private String getSummaryText() {
        if(Build.VERSION.SDK_INT>=26) {
            return getString(R.string.manage_wifi_networks_summary_android_o_onwards);
        } else {
            return getString(R.string.manage_wifi_networks_summary);
        }
    }

    protected String wrapInColor(String text, int color) {
        // Masking with 0xFFFFFF drops the alpha byte, so %06X always prints six hex digits; for
        // example, 0xFF0000FF becomes "#0000FF" and the leading zeros are kept.
        return String.format("<font color=\"#%06X\">%s</font>",
                Integer.valueOf(getResources().getColor(color) & 0xFFFFFF), text);
    }

    @Override
    protected void updateSummary() {
        applyVisibility();
        updateSummaryText();
    }

    protected abstract int getListVisibility();

    protected void updateSummaryText() {
        StringBuilder builder = new StringBuilder();
        boolean protectionEnabled = isWiFiProtectionEnabled();
        String summary = getSummaryText();

        // Only the summary line is greyed; the status text after the break keeps whatever colour
        // the subclass applied.
        if(protectionEnabled) {
            builder.append(summary);
        } else {
            builder.append(wrapInColor(summary, com.zenrivio.csp.mms.R.color.dark_gray));
        }
        builder.append("<br/>");
        builder.append(getStatusText());
        setSummary(HtmlUtils.fromHtml(builder.toString()));
    }

    protected abstract String getStatusText();

    protected String getColoredString(int strId, int colorId) {
        return wrapInColor(getString(strId), colorId);
    }

    private void applyVisibility() {
        setVisibility2(getListVisibility());
    }
}
