/*
 * Report channel that, when enabled, answers each report by logging an app activation with
 * Facebook's AppEventsLogger under a configured app id. initialize loads the id and enabled flag
 * from the "report.facebook" settings storage and registers for changes, so onStorageChanged keeps
 * both volatile fields current as the settings are edited. isEnabled requires both the stored flag
 * and the base channel's own check.
 */
package com.zenrivio.report.facebook;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.AppEventsLogger;
import com.intel.android.logging.Tracer;
import com.intel.android.storage.SettingsStorage;
import com.intel.android.storage.StorageManager;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportChannel;

public class FacebookReportChannel extends ReportChannel implements SettingsStorage.OnStorageChangeListener {
    private volatile boolean fbEnabled = FacebookReportConfig.DEFAULT_ENABLED;
    /**
     * Holds the app id used in send; replaced from settings in initialize and whenever the "fb_id"
     * key changes.
     */
    private volatile String fbId = "YOUR_FACEBOOK_APP_ID";

    public FacebookReportChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize() {
        SettingsStorage config = (SettingsStorage) new StorageManager(
                context).getStorage("report.facebook");
        config.registerOnStorageChangeListener(this);
        fbId = config.getString("fb_id", "YOUR_FACEBOOK_APP_ID");
        fbEnabled = config.getBoolean("fb_enabled", FacebookReportConfig.DEFAULT_ENABLED);
        super.initialize();
    }

    @Override
    public void onStorageChanged(SettingsStorage config, String key) {
        // Only the two known keys are reread; changes to any other key in this storage are
        // ignored.
        if ("fb_enabled".equals(key))
            fbEnabled = config.getBoolean("fb_enabled", FacebookReportConfig.DEFAULT_ENABLED);
        else if ("fb_id".equals(key))
            fbId = config.getString("fb_id", "YOUR_FACEBOOK_APP_ID");
    }

    @Override
    public boolean isEnabled() {
        return fbEnabled && super.isEnabled();
    }

    @Override
    protected void send(Report report) {
        if (Tracer.isLoggable("FacebookReportChannel", 3)) {
            Tracer.debug("FacebookReportChannel",
                    (new StringBuilder()).append("Send ").append(report)
                            .toString());
        }
        // The report itself is only written to the debug log; what reaches Facebook is an
        // activation call for fbId.
        AppEventsLogger.activateApp(context, fbId);
    }
}
