package com.zenrivio.report;

import android.content.Context;

/**
 * {@link ReportSender} over the app's report tracker.
 */
public class ReportSenderImpl extends ReportTrackerImpl implements ReportSender {

    public ReportSenderImpl(Context context) {
        super(context);
    }
}
