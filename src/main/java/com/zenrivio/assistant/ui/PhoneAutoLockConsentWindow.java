/*
 * Panel asking the user to turn on phone auto-lock. Each show increments a shown counter in
 * RegistrationStorage and reports a screen view. Each of the two buttons decrements that counter,
 * sends an opt-in event and asks the host to refresh, and "turn on" also opens the lock settings
 * screen. A show followed by either button leaves the counter where it was, while a show closed
 * without a button leaves it one higher.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.AbstractBaseAssistantView;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.ixsarix.utils.QuaveVexIntents;

public class PhoneAutoLockConsentWindow extends AbstractBaseAssistantView {

    private int layoutId;
    private final Context context;
    private static final String TAG = PhoneAutoLockConsentWindow.class.getSimpleName();

    /**
     * The only constructor. The context field is assigned after inflation and is used by the
     * report helpers and RegistrationStorage.
     */
    public PhoneAutoLockConsentWindow(final Context context) {
        super(context);
        this.initLayout();
        LayoutInflater.from(context).inflate(this.layoutId, this);
        this.context = context;
    }

    /**
     * Builds a Lifecycle "event" report with interactive and userInitiated fixed to "true", and
     * desired passed in as a string. It does nothing when the report client is disabled.
     */
    private void reportEvent(String event, String action, String desired) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", event);
            report.putField("feature", "General");
            report.putField("trigger", "Widget");
            report.putField("category", "Lifecycle");
            report.putField("action", action);
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            report.putField("desired", desired);

            reportClient.report(report);
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "reportEvent");
            }
        }
    }

    private void initLayout() {
        this.layoutId = R.layout.assistan_phone_auto_lock_consent;
    }

    /**
     * Posted to the UI thread; sizes the title and summary from integer resources and wires the
     * two buttons.
     */
    private void setupListeners() {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView title = (TextView) findViewById(R.id.phone_auto_lock_consent_title);
                title.setTextSize(getResources().getInteger(R.integer.widget_consent_title_size));
                TextView summary = (TextView) findViewById(R.id.phone_auto_lock_consent_summary);
                summary.setTextSize(getResources().getInteger(R.integer.widget_consent_content_size));

                Button turnOnOnClick = (Button) findViewById(R.id.phone_auto_lock_consent_turn_on);
                turnOnOnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Undoes the increment from onShow, opens the settings, reports the choice
                        // with desired "true", then asks the host to refresh.
                        decrementShownCount();
                        launchAutoLockSettings();
                        reportEvent("phone_auto_lock_opt_in_turn_on", "Opt In Turn On Selected", "true");
                        if (relayoutCallback != null) {
                            relayoutCallback.onRefreshData();
                        }
                    }
                });

                Button notNowOnClick = (Button) findViewById(R.id.phone_auto_lock_consent_not_now);
                notNowOnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Same as turn on, except that no settings screen opens and desired is
                        // "false".
                        decrementShownCount();
                        reportEvent("phone_auto_lock_opt_in_not_now", "Opt In Not Now Selected", "false");
                        if (relayoutCallback != null) {
                            relayoutCallback.onRefreshData();
                        }
                    }
                });
            }
        });
    }

    private void incrementShownCount() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Auto Lock opt-in shown: Updating shown count");
        }
        RegistrationStorage.getInstance(context).incrementShownCount();
    }

    private void decrementShownCount() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Auto Lock opt-in shown: Updating shown count");
        }
        RegistrationStorage.getInstance(context).decrementShownCount();
    }

    private void launchAutoLockSettings() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Launching Auto lock settings from widget");
        }
        // The extra fromAutoLockOptIn=true goes to the settings screen along with the launch.
        Intent i = QuaveVexIntents.VIEW_LOCK_SETTINGS.createIntent(getContext());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("fromAutoLockOptIn", true);
        getContext().startActivity(i);
    }

    /**
     * Reports a screen view for the opt-in panel; skipped when the report client is disabled.
     */
    private void reportScreen() {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("feature", "General");
            report.putField("screen",
                    "Onboarding - Phone Auto Lock - Opt In Widget Screen");

            reportClient.report(report);
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "reportScreen");
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Listeners are wired, then the shown counter is incremented and the screen view is
        // reported, on every show.
        setupListeners();
        incrementShownCount();
        reportScreen();
    }

    @Override
    public void onLicenseChanged() {
    }
}
