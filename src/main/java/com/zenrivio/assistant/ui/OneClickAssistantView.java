/*
 * Shows the one-click download icon only when the user may use that feature, and launches it when
 * clicked. updateAssistantState combines four conditions into the enabled flag, and
 * updateVisibility turns that flag into VISIBLE or GONE and triggers a relayout. onShow,
 * onLicenseChanged, Observer updates and attachment to a window all lead to a visibility update,
 * but only onShow and onLicenseChanged recompute the flag first.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.floatingwindow.AssistantIconView;
import com.zenrivio.floatingwindow.IBaseAssistantView;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.provider.Product;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.Observable;
import java.util.Observer;

public class OneClickAssistantView extends AssistantIconView implements View.OnClickListener,
        Observer {

    public OneClickAssistantView(final Context context) {
        this(context, null);
    }

    public OneClickAssistantView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneClickAssistantView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    private void updateAssistantState() {
        final Context context = getContext();
        final LicenseManager licenseManager = new LicenseManagerDelegate(context);
        // Time left on the subscription. For example, an expiry 5000 ms after now gives 5000, and
        // an expiry in the past gives a negative value.
        final long mills = licenseManager.getSubscriptionExpiryTime() - System.currentTimeMillis();
        final boolean isRegistered = PreferenceHelper.getBoolean(context,
                "user_registered");
        final ConfigManager cfg = ConfigManager.getInstance(context);
        final boolean isOneClickdownloadEnabled = cfg
                .getBooleanConfig(ConfigManager.Configuration.ONECLICK_DOWNLOAD_ENABLED);

        final boolean isUpTradeEnabled = cfg
                .getBooleanConfig(ConfigManager.Configuration.UPTRADE_SUPPORTED);
        final boolean isUpTradeEnabledForActiveSubscription = cfg
                .getBooleanConfig(ConfigManager.Configuration.ENABLE_UPTRADE_IN_ACTIVE_SUBSCRIPTION);
        final boolean isFlex = Product.getBoolean(context, "is_flex");
        // Debug output is built only when the logger accepts level 3 for this tag, so the string
        // concatenation is skipped otherwise.
        if (Logger.isLoggable("OneClickAssistantView", 3)) {
            Logger.debug("OneClickAssistantView",
                    "the mills is + " + mills);
            Logger.debug("OneClickAssistantView",
                    "the isRegistered is + " + isRegistered);
            Logger.debug("OneClickAssistantView",
                    "the isOneClickdownloadEnabled is + " + isOneClickdownloadEnabled);
            Logger.debug("OneClickAssistantView",
                    "the isUpTradeEnabled is + " + isUpTradeEnabled);
            Logger.debug("OneClickAssistantView",
                    "the isUpTradeEnabledForActiveSubscription is + " + isUpTradeEnabledForActiveSubscription);
            Logger.debug("OneClickAssistantView",
                    "the isFlex is = " + Boolean.toString(isFlex));
        }

        // All four conditions must hold. For example, registered, one-click enabled, mills 5000
        // and flex gives enabled. Any false flag, or mills of 0 or less, gives disabled.
        setAssistantEnabled(isRegistered && isOneClickdownloadEnabled && mills > 0L && (isFlex));
    }

    @Override
    public void onClick(final View v) {
        Intent intent = IntentFactory.createIntent(getContext(),
                "mcafee.intent.action.ixsarix.oneclickdownload");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

        // The host is told the action is done before the activity launch is attempted.
        if (relayoutCallback != null) {
            relayoutCallback.setActionState(IBaseAssistantView.ActionState.ACTION_DONE);
        }
        // FLAG_ACTIVITY_NEW_TASK is set above because the view's context may not be an activity.
        startActivitySafely(getContext(), intent);
        // The click sends two telemetry events: the generic widget action from the base class and
        // the add-device event below.
        reportWidgetAction("Add Device");
        reportAddDevice();
    }

    @Override
    public void onShow() {
        super.onShow();
        setOnClickListener(this);
        updateAssistantState();
        updateVisibility();
    }

    @Override
    public void onLicenseChanged() {
        updateAssistantState();
        // Re-applies visibility from the flag just recomputed; the null arguments are ignored by
        // update.
        update(null, null);
    }

    @Override
    public void update(final Observable observable, final Object data) {
        // Observer callbacks can arrive on any thread, so the visibility change is posted to the
        // UI thread.
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateVisibility();
            }
        });
    }

    /**
     * Rows are recomputed and a relayout is requested after every change, because a GONE view
     * takes no space.
     */
    private void updateVisibility() {
        if (isAssistantEnabled()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        updateRowVisibility();
        requestRelayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the flag as last computed rather than recomputing it, so the view is not shown
        // before onShow has evaluated the conditions.
        update(null, null);
    }

    /**
     * Sends the event only when the report client is enabled; the debug line is logged only in
     * that case.
     */
    private void reportAddDevice() {
        ReportClient reportClient = new ReportTrackerImpl(getContext());
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "widget_add_device");
            report.putField("category", "Widget");
            report.putField("action", "Add Device");
            report.putField("feature", "Convenience");
            report.putField("trigger", "Widget");

            reportClient.report(report);

            Logger.debug("REPORT", "Add device");
        }
    }
}
