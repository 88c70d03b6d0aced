/*
 * Threat list screen shown as the infection alert: it reuses ThreatListView's list and banner,
 * hides the scan summary part, appends a subtitle when that feature is customized on, and reports
 * its screen view itself.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.vsm.config.Customization;
import com.zenrivio.vsm.resources.R;

public class InfectionAlert extends ThreatListView implements ActivityPluginCallback{
    /**
     * Set when an alert screen is created and never reset here.
     */
    private static boolean alertShown = false;
    public static int alertCount = 0;

    private void reportScreen( Context context ) {
        ReportFactory.report(context, "Security Scan - Infection Alert", "Security", null, Boolean.TRUE, null);
        Logger.debug("REPORT", "reportScreenInfectionAlert");
    }

    @Override
    protected boolean isReportingEnabled() {
        // Returns false; onCreate reports the screen itself instead, and only when appContext is
        // set.
        return false;
    }

    @Override
    protected String getScreenName() {
        return "Security Scan - Infection Alert";
    }

    @Override
    public void onCreate(Bundle de) {
        super.onCreate(de);

        if(Logger.isLoggable("InfectionAlert", 3))
            Logger.debug("InfectionAlert", "InfectionAlert.onCreate " + this);

        alertShown = true;

        if (Customization.getInstance(this).isFeatureEnabled(Customization.CustomizedFeature.FEATURE_SHOW_SUB_TITLE)) {
            this.setTitle(this.getTitle() + " :: " + getString(R.string.vsm_str_infection_alert));
        }

        View summaryPart = findViewById(R.id.id_ods_summary_part);
        summaryPart.setVisibility(View.GONE);

        if(appContext != null)
            reportScreen(appContext);
    }

    @Override
    protected void updateBanner() {
        super.updateBanner();
        // With an empty threat list the banner title set by the base class is replaced with the
        // "no threats found" text.
        if(threats.size() == 0){
            TextView threatBanner = (TextView) findViewById(R.id.id_banner_title);
            threatBanner.setText(getResources().getString(R.string.vsm_str_no_threats_found));
        }
    }
}
