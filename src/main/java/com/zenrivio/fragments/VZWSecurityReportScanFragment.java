/*
 * Shows a virus-scan report: the date of the last scan, the scheduled-scan count and the app-scan
 * count, all read from StorageSettings. The inherited onCreateView supplies the root view. That
 * view is kept in rootView2 so bindViews can fill it at creation and again on each resume, which
 * picks up values that changed while the screen was away.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.DateFormatter;
import com.quavevex.suite.R;

public class VZWSecurityReportScanFragment extends StatusFeatureFragment
{
    private static final String logTag = VZWSecurityReportScanFragment.class
            .getSimpleName();
    private TextView scheduleScanText;
    private TextView scanAppsText;
    private TextView scanDateText;
    private LinearLayout lastScanDateContainer;
    private View rootView2;


    /**
     * Looks up the views and fills them from stored settings. Each call overwrites every value it
     * sets, so repeated calls leave no stale text behind.
     */
    private void bindViews(View rootView)
    {

        scheduleScanText = (TextView) rootView
                .findViewById(R.id.txt_schedulevirusscan);
        scanAppsText = (TextView) rootView.findViewById(R.id.txt_appscans);
        scanDateText = (TextView) rootView.findViewById(R.id.txt_scandate);
        lastScanDateContainer = (LinearLayout) rootView
                .findViewById(R.id.ln_last_scan_date_container);

        long lastScan = StorageSettings.getInstance(getContext())
                .getLastScanTime();

        // The date row is only shown once a scan has run
        if (lastScan > 0)
        {
            lastScanDateContainer.setVisibility(View.VISIBLE);
            String dateStr = DateFormatter.formatDate(getContext(), lastScan);
            scanDateText.setText(" " + dateStr);
        }
        else
        {
            // GONE rather than INVISIBLE, so the empty date row takes up no space in the layout.
            lastScanDateContainer.setVisibility(View.GONE);
        }

        int schedule = StorageSettings.getInstance(getActivity())
                .getScheduledScanCount();
        scheduleScanText.setText(String.valueOf(schedule));

        scanAppsText.setText("" + StorageSettings.getInstance(getActivity())
                .getAppScanCount());

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // rootView2 stays null until onCreateView has returned a view, so binding is skipped if
        // resume comes first. Rebinding here refreshes the date and counts each time the fragment
        // returns to the foreground.
        if (rootView2 != null)
        {

            bindViews(rootView2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView2 != null)
        {
            bindViews(rootView2);
        }
        return rootView2;
    }

    @Override
    protected void onInitialize(Context context)
    {
        super.onInitialize(context);
        // Selects the security_report_scan layout, whose ids bindViews looks up in the root view.
        layoutResId = R.layout.security_report_scan;
    }
}
