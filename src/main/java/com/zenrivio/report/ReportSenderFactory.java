package com.zenrivio.report;

import android.content.Context;

/**
 * The report sender the screens create for a context: a {@link ReportSenderImpl} over the app's
 * report tracker.
 */
public class ReportSenderFactory extends ReportSenderImpl {

    public ReportSenderFactory(Context context) {
        super(context);
    }
}
