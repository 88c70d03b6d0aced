/*
 * Builds an instrumentation report tagged "inst" for the MMS app from stored engagement figures
 * and the engine's content version. Each getReport call reads StorageSettings again, so each
 * report reflects the values stored at that moment.
 */
package com.quavevex.suite;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.mcs.engine.McsEngineUpdate;
import com.zenrivio.report.Report;
import com.zenrivio.report.StrictReport;
import com.zenrivio.report.cdw.ReportProvider;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Custom Instrumentation report provider, returns StorageSettings data
 */
public class MMSInstrumentationReportProvider implements ReportProvider {
	
	private final Context appContext; 

    public MMSInstrumentationReportProvider(Context context, AttributeSet attrs) {
        // Keeping the application context rather than the passed one keeps this provider from
        // holding on to a shorter-lived component such as an Activity.
        appContext = context.getApplicationContext();
    }
	
	@Override
	public Report getReport() {
        Report report = new StrictReport("inst");
        report.putField("appid", "MMS");
        StorageSettings storage = StorageSettings.getInstance(appContext);
        long engagedCount = storage.getTotalEngagedCount();
        long lastEngageTime = storage.getLastEngagedDate();
        report.putField("total_engaged_count", Long.toString(engagedCount));
        // A stored date of 0 or less is taken as no engagement yet, so the field is left out
        // rather than sent as "0".
        if (lastEngageTime > 0L) {
            report.putField("last_engaged_date", Long.toString(lastEngageTime));
        }
        report.putField("content_version", McsEngineUpdate.getInstance().getDATVersion());
        return report;
	}

}
