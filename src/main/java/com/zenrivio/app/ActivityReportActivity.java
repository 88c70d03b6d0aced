package com.zenrivio.app;

import android.os.Bundle;

/**
 * The activity report screen: a single pane that shows the security report.
 */
public class ActivityReportActivity extends PaneActivity {
    private static final String REPORT_TAG = "activity_report";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SecurityReportFragment(), REPORT_TAG)
                    .commit();
        }
    }
}
