/*
 * Forwards every channel and consumer call to the single CDWReportManager for the application
 * context, so all instances share one manager, its state and its dispatch schedule; the channel
 * itself keeps no other state.
 */
package com.zenrivio.report.cdw;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.framework.messaging.MessageReceiver;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportConsumer;

public class CDWReportChannel implements MessageReceiver<Object>, ReportConsumer {
    private final Context appContext;

    public CDWReportChannel(Context context, AttributeSet set) {
        // Only the application context is handed to the manager, so the channel never passes it a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void reset() {
        CDWReportManager.getInstance(this.appContext).reset();
    }

    @Override
    public void initialize() {
        CDWReportManager.getInstance(this.appContext).initialize();
    }

    @Override
    public void report(Report report) {
        CDWReportManager.getInstance(this.appContext).report(report);
    }

    @Override
    public void receive(Object object) {
        CDWReportManager.getInstance(this.appContext).receive(object);
    }

    @Override
    public boolean isEnabled() {
        return CDWReportManager.getInstance(this.appContext).isEnabled();
    }
}
