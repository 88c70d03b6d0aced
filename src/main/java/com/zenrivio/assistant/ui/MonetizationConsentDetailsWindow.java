/*
 * Shows a data monetization consent panel and records telemetry for each time it is shown and
 * hidden. The constructor picks the layout and inflates it once. Each onShow binds the title,
 * content and Allow button on the UI thread, then sends a "requested" event. onHide sends
 * "accepted" or "declined", depending on what ConsentChecker reports at that moment, and then runs
 * the base hide. Tapping the consent text queues this panel with DetailsWindowManager and closes
 * it. Tapping Allow writes two monetization settings and asks the host to refresh.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.utils.MonetizationConsentChecker;
import com.zenrivio.datareport.ConsentChecker;
import com.zenrivio.datareport.ConsentContent;
import com.zenrivio.datareport.DataMonetizationSettings;
import com.zenrivio.floatingwindow.AbstractBaseAssistantView;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

public class MonetizationConsentDetailsWindow extends AbstractBaseAssistantView {
    /**
     * Holds the layout resource to inflate; it is zero until initLayout assigns it.
     */
    private int layoutId;
    private final Context context;
    private static String TAG = "MonetizationConsentDetailsWindow";

    public MonetizationConsentDetailsWindow(final Context context) {
        this(context, null);
    }

    public MonetizationConsentDetailsWindow(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonetizationConsentDetailsWindow(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Must run before the inflate call, because an unset layoutId of 0 is not a valid layout
        // resource and inflation would throw.
        this.initLayout();
        LayoutInflater.from(context).inflate(this.layoutId, this);
        // Stored after inflation; nothing in the constructor reads it, and the click listeners and
        // report methods use it later.
        this.context = context;
    }

    private void initLayout() {
        this.layoutId = R.layout.assistant_monetization_consent;
    }

    /**
     * Called on every onShow, so the views are re-bound each time the panel appears. The work is
     * posted through TaskRunner so that view access happens on the UI thread whichever thread
     * calls onShow.
     */
    private void setupViews() {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView title = (TextView) findViewById(R.id.monetization_consent_title);
                // setTextSize with a single argument reads the integer resource value as scaled
                // pixels (sp).
                title.setTextSize(getResources().getInteger(R.integer.widget_consent_title_size));
                TextView content = (TextView) findViewById(R.id.monetization_consent_content);
                content.setTextSize(getResources().getInteger(R.integer.widget_consent_content_size));
                String consentContentDesc = context.getString(R.string.consent_content_desc);
                // The ConsentContent helper gets the content TextView and the description string
                // and reports clicks through the listener given here.
                new ConsentContent(context, content, consentContentDesc).setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Registers this panel under its view name so DetailsWindowManager can
                        // bring it back later, gated by the check callback below.
                        DetailsWindowManager.getInstance(context).setPendingWindow(DetailsWindowManagerImpl.VIEW_NAME_MONETIZATION_CONSENT,
                                new DetailsWindowManager.ActionCallback() {
                                    @Override
                                    public boolean check() {
                                        // The pending window is shown only if the status at that
                                        // time still passes MonetizationConsentChecker.shouldShow, not the status
                                        // at click time.
                                        StatusManager.Status status = StatusManager.getInstance(getContext()).getCurrentStatus();
                                        return MonetizationConsentChecker.shouldShow(context, status);
                                    }
                                });
                        // Close current view.
                        onDismiss();
                    }
                });

                Button allowButton = (Button) findViewById(R.id.monetization_consent_allow);
                allowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Records where acceptance came from and stores the acceptance status
                        // value 2 in the monetization settings.
                        DataMonetizationSettings.putString(context, "acceptance_trigger", "trigger_widget");
                        DataMonetizationSettings.putInt(context, "monetization_acc_status",
                                2);
                        // relayoutCallback is null when no host is attached; in that case the
                        // settings are still written but nothing is refreshed.
                        if (relayoutCallback != null) {
                            relayoutCallback.onRefreshData();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a report only when the report client is enabled. Boolean fields are sent as strings,
     * so String.valueOf(true) is sent as "true". Here "desired" is "true", while the declined
     * event sends "false".
     */
    private void reportAccepted() {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "data_monetization_accepted");
            report.putField("feature", "General");
            report.putField("trigger", "Widget");
            report.putField("category", "Data Monetization");
            report.putField("action", "Data Monetization - Accepted");
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            report.putField("desired", String.valueOf(true));

            reportClient.report(report);
        }
    }

    /**
     * Has the same fields as the other two events but leaves out "desired", because no choice has
     * been made yet.
     */
    private void reportRequested() {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "data_monetization_requested");
            report.putField("feature", "General");
            report.putField("trigger", "Widget");
            report.putField("category", "Data Monetization");
            report.putField("action", "Data Monetization - Requested");
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));

            reportClient.report(report);
        }
    }

    private void reportDeclined() {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "data_monetization_declined");
            report.putField("feature", "General");
            report.putField("trigger", "Widget");
            report.putField("category", "Data Monetization");
            report.putField("action", "Data Monetization - Declined");
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            report.putField("desired", String.valueOf(false));

            reportClient.report(report);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        setupViews();
        // setupViews may only queue its work, so this event can be sent before the views are
        // bound.
        reportRequested();
    }

    @Override
    public void onHide() {
        // The event is chosen from the consent state at hide time. If the panel is dismissed
        // through the content link without consent, the event is "declined".
        if (!ConsentChecker.isAccepted(getContext())) {
            reportDeclined();
        } else {
            reportAccepted();
        }
        // The report is sent before the base hide runs.
        super.onHide();
    }

    /**
     * License changes do not affect this panel.
     */
    @Override
    public void onLicenseChanged() {

    }
}
