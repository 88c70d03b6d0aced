package com.zenrivio.utils;

import android.content.Context;

import com.zenrivio.provider.Product;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

/**
 * Tells that the app was updated to a new version: an "application_update" event with the new
 * version goes to the event reports, when reporting is on.
 */
public class UpdateNotifier {

    private final Context mContext;

    public UpdateNotifier(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void notifyUpdate() {
        ReportClient client = new ReportTrackerImpl(mContext);
        if (!client.isEnabled()) {
            return;
        }
        Report report = ReportFactory.create("event");
        report.putField("event", "application_update");
        report.putField("category", "Application");
        report.putField("action", "Update");
        report.putField("feature", "General");
        report.putField("interactive", String.valueOf(false));
        report.putField("userInitiated", String.valueOf(false));
        report.putField("Product_Version", Product.getString(mContext, "product_fullVersion"));
        client.report(report);
    }
}
