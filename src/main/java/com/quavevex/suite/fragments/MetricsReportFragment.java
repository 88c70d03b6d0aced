/*
 * A security report entry that fills two text views with lifetime totals read from
 * StorageSettings: threats removed and memory freed. The views are filled once, when the view is
 * created, so the figures reflect storage at that moment.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.data.sdk.UsageFormatter;
import com.zenrivio.fragment.toolkit.SecurityReportEntryFragment;
import com.zenrivio.mms.resources.R;
import com.zenrivio.wsstorage.StorageSettings;

public class MetricsReportFragment extends SecurityReportEntryFragment {

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.metrics_report_layout;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        TextView totalMemoryFreed = (TextView) v.findViewById(R.id.txt_total_memory_freed);

        showTotalMemoryFreed(totalMemoryFreed);

        TextView totalThreatsRemoved = (TextView) v.findViewById(R.id.txt_total_threats_removed);

        showTotalThreatsRemoved(totalThreatsRemoved);

        return v;
    }

    /**
     * Shows the count as a plain decimal string, and does nothing when the view or the settings
     * instance is missing.
     */
    private void showTotalThreatsRemoved(TextView totalThreatsRemoved) {
        StorageSettings storageSettings = StorageSettings.getInstance(getContext());
        if (totalThreatsRemoved != null && storageSettings != null) {
            int threatsRemoved = storageSettings.getThreatsRemovedCount();
            totalThreatsRemoved.setText("" + threatsRemoved);
        }
    }

    /**
     * The stored value is in megabytes and is converted to bytes for UsageFormatter.formatSize;
     * the 1024L factors keep the product in long arithmetic. Example: 3 MB becomes 3,145,728
     * bytes.
     */
    private void showTotalMemoryFreed(TextView totalMemoryFreed) {
        StorageSettings storageSettings = StorageSettings.getInstance(getContext());
        if (totalMemoryFreed != null && storageSettings != null) {
            long memoryFreed = storageSettings.getMemoryFreedMb() * 1024L * 1024L;

            // Zero is written as a literal 0 MB instead of going through the formatter.
            if (memoryFreed == 0) {
                totalMemoryFreed.setText("0 MB");
            } else {

                totalMemoryFreed.setText(UsageFormatter.formatSize(getContext(), memoryFreed));
            }

        }

    }

}
