/*
 * Header menu entry for the activity report that supplies only its analytics fields; everything
 * else comes from MenuFragment.
 */
package com.zenrivio.app;

import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.report.Report;

public class ActivityReportMenu extends MenuFragment{

    public ActivityReportMenu() {
        super();
    }

    @Override
    protected boolean addReportParams(Report report) {
        report.putField("event", "application_header_context_menu");
        report.putField("feature", "General");
        report.putField("category", "Application");
        report.putField("action", "Header - Context Menu");
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        // Only this label differs from the report fields that AboutMenu sends.
        report.putField("label", "Activity Report");
        return true;
    }
}
