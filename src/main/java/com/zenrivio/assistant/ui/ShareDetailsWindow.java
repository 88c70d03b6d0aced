/*
 * A floating assistant panel that asks the user to share the product after an event. On each
 * onShow, bindViews reads the last stored URI, maps it through ShareMessages to an index and an
 * array of string resource ids, fills the title, summary and tip texts, and derives a trigger
 * label from the index. Tapping the tip launches a share through ShareLauncher and sends a report;
 * the disable and close views only dismiss. onClick sets shareDialogRequested before onDismiss,
 * and onHide reads that flag to decide whether to cancel the pending share in ShareManager.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.floatingwindow.AbstractBaseAssistantView;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.provider.Product;
import com.zenrivio.share.manager.ShareLauncher;
import com.zenrivio.share.manager.ShareManager;

public class ShareDetailsWindow extends AbstractBaseAssistantView implements View.OnClickListener {
    private Context context;
    private int layoutResId;
    private TextView titleView;
    private TextView summaryView;
    private TextView tipsView;
    private View closeView;
    private TextView disableView;

    /**
     * Resource ids set by bindViews. Entries 0 to 2 fill the three text views, and shareFromWidget
     * reads entries up to 6, so the array needs at least seven entries.
     */
    private int[] messageIds;
    /**
     * Null until the first show. Empty when the index has no label.
     */
    private String shareTrigger = null;
    /**
     * True only after the tip is tapped; the disable and close paths reset it to false.
     */
    private boolean shareDialogRequested = false;

    public ShareDetailsWindow(Context context) {
        this(context, null);
    }

    public ShareDetailsWindow(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * initLayoutId runs before inflation so a subclass override can pick the layout. The context
     * field is assigned only after inflation, so such an override must not read it.
     */
    public ShareDetailsWindow(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initLayoutId();
        LayoutInflater.from(context).inflate(layoutResId, this);
        this.context = context;
    }

    // Maps the share message index to the trigger label used in reports and referrers
    private String getTriggerLabel(int index) {
        // Any index outside 0 to 4 gives an empty label; for example, index 2 gives "Memory
        // Cleaned".
        String label = "";
        if (index == 0) {
            label = "Threat Removed";
        } else if (index == 1) {
            label = "Notable App Removed";
        } else if (index == 2) {
            label = "Memory Cleaned";
        } else  if (index == 3) {
            label = "Battery Optimized";
        } else if (index == 4) {
            label = "Manual Scan";
        }
        return label;
    }

    /**
     * Sends nothing unless the sender is enabled. The trigger may be empty or null when it is
     * passed in.
     */
    private void reportWidgetShare(Context context, String shareTrigger) {
        ReportSender reportSender = new ReportSenderImpl(context);
        if (reportSender.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "promotion_share_initiate");
            report.putField("feature", "Promotion");
            report.putField("trigger", shareTrigger);
            report.putField("category", "Share");
            report.putField("action", "Initiate Share");
            report.putField("label", "Out-Of-App");
            reportSender.send(report);
            Logger.debug("REPORT", "reportEventWidgetShare");
        }
    }

    /**
     * Entries 4 and 6 are format strings that take the product name, while entries 3 and 5 are
     * used as they stand.
     */
    private void shareFromWidget() {
        String title = context.getString(messageIds[0]);
        String content = context.getString(messageIds[1]);
        String shareNotificationText = context.getString(messageIds[4], Product.getString(context, "product_name"));
        String shareNotificationToast = context.getString(messageIds[3]);
        String shareSubject = context.getString(messageIds[5]);
        String shareText = context.getString(messageIds[6], Product.getString(context, "product_name"));
        // The referrer tag gets the trigger with spaces turned into hyphens. For example, "Memory
        // Cleaned" gives "In-Widget-Share-Memory-Cleaned", and an empty trigger gives plain
        // "In-Widget-Share".
        if (TextUtils.isEmpty(shareTrigger)) {
            ShareLauncher.launchShare(context, null, null, shareNotificationText, shareNotificationToast, shareSubject, shareText, "In-Widget-Share");
        } else {
            ShareLauncher.launchShare(context, null, null, shareNotificationText, shareNotificationToast, shareSubject, shareText, "In-Widget-Share-" + shareTrigger.replaceAll(" ", "-"));
        }
        reportWidgetShare(context, shareTrigger);
    }

    /**
     * Runs on every show, so the texts follow whatever URI was stored last.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.assistant_share_title);
        summaryView = (TextView) findViewById(R.id.assistant_share_summary);
        tipsView = (TextView) findViewById(R.id.assistant_share_tips);
        tipsView.setOnClickListener(this);
        disableView = (TextView) findViewById(R.id.assistant_share_disable);
        // On the first show the flag is false: it is stored as true, and the disable view stays
        // hidden but keeps its space. On later shows the disable view is visible and clickable.
        boolean hasSharingWidgetBeenShown= com.zenrivio.assistant.storage.AssistantDataStore.getBoolean(context, "widget_sharing_shown",false);
        if(hasSharingWidgetBeenShown) {
            disableView.setOnClickListener(this);
            disableView.setVisibility(View.VISIBLE);
        } else {
            com.zenrivio.assistant.storage.AssistantDataStore.putBoolean(context, "widget_sharing_shown", true);
            disableView.setVisibility(View.INVISIBLE);
        }

        closeView = findViewById(R.id.assistant_share_close);
        closeView.setOnClickListener(this);

        // Falls back to DEFAULT_SAFE_URI when nothing is stored, the same value that onHide writes
        // back.
        String action = com.zenrivio.assistant.storage.AssistantDataStore.getString(context, "last_safe_uri", com.zenrivio.assistant.storage.AssistantDataStore.DEFAULT_SAFE_URI);
        if (Logger.isLoggable("ShareDetailsWindow",
                3)) {
            Logger.debug("ShareDetailsWindow",
                    "get last share uri in ShareDetailWinow: " + action);
        }

        int index = com.zenrivio.assistant.share.ShareMessages.getShareIndex(context, action);
        messageIds = com.zenrivio.assistant.share.ShareMessages.getMessageIds(index);

        titleView.setText(messageIds[0]);
        summaryView.setText(messageIds[1]);
        tipsView.setText(messageIds[2]);
        // Uses the same index as the messages, so the report trigger matches the texts shown.
        shareTrigger = getTriggerLabel(index);
    }

    @Override
    public void onShow() {
        super.onShow();
        bindViews();
    }

    @Override
    public void onHide() {
        super.onHide();

        // Reset the last safe uri before we finish.
        com.zenrivio.assistant.storage.AssistantDataStore.putString(context, "last_safe_uri", com.zenrivio.assistant.storage.AssistantDataStore.DEFAULT_SAFE_URI);

        // Set the share status back to idle.
        StatusManager.getInstance(context).setStatus("share", StatusManager.Status.Idle);

        // Close and disable leave the flag false, so the pending share is cancelled and the share
        // state reset. After a tip tap the flag is true and ShareManager is left as it is.
        if (!shareDialogRequested) {
            if (Logger.isLoggable("ShareDetailsWindow", 3)) {
                Logger.debug("ShareDetailsWindow",
                        "ShareDetailWindow desotry and mHasOpenShareDialogRequest is false ");
            }
            ShareManager.getInstance(context).cancelPendingShare();
            ShareManager.getInstance(context).resetShareState();
            ShareManager.getInstance(context).setShareRequested(false);
        }
    }

    /**
     * Protected so a subclass can supply another layout. It must set layoutResId, because the
     * constructor inflates it right away.
     */
    protected void initLayoutId() {
        layoutResId = R.layout.assistant_share_detail_window;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLicenseChanged() {
        // The share prompt shows the same for every license state.
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.assistant_share_tips == id) {
            // Set before the share is launched and before the dismiss, so the later onHide check
            // sees it.
            shareDialogRequested = true;
            shareFromWidget();
            // The flag must be set before onDismiss(), since onHide runs the cleanup check.
            onDismiss();
        } else if (R.id.assistant_share_disable == id) {
            // Turns off later share prompts before dismissing.
            ShareManager.getInstance(context).disableSharePrompt();
            shareDialogRequested = false;
            onDismiss();
        } else if (R.id.assistant_share_close == id) {
            shareDialogRequested = false;
            onDismiss();
        }
    }

}
