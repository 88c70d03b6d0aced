/*
 * Popup panel that lists up to six apps able to take plain text and sends a composed message to
 * the one tapped. onFinishInflate caches the panels and buttons, so it must run before
 * onAttachedToWindow. On attach the panel fills in its texts, wires the close, later and disable
 * buttons and registers for the home-key broadcast. It then shows the targets at once, or loads
 * them on a background thread and refreshes if it is still attached. Tapping a target, a button,
 * back, home or the auto-hide timer each runs the matching action and then calls the callback's
 * onComplete.
 */
package com.zenrivio.share.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppInfo;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.share.manager.ShareMessage;
import com.zenrivio.sharesdk.resources.R;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

class ShareView extends LinearLayout {

    /**
     * Used for package lookups, string resources, the share message and reports, including from
     * background threads.
     */
    private Context appContext = null;

    /*
    * Item slot ids indexed by item count; row 0 lists every slot.
    */
    private int iconIdRows[][] = {
            {R.id.shareitem1, R.id.shareitem2, R.id.shareitem3, R.id.shareitem4, R.id.shareitem5, R.id.shareitem6},
            {R.id.shareitem1, 0, 0, 0, 0, 0},
            {R.id.shareitem1, R.id.shareitem2, 0, 0, 0, 0},
            {R.id.shareitem1, R.id.shareitem2, R.id.shareitem3, 0, 0, 0},
            {R.id.shareitem1, R.id.shareitem2, R.id.shareitem3, R.id.shareitem4, 0, 0},
            {R.id.shareitem1, R.id.shareitem2, R.id.shareitem3, R.id.shareitem4, R.id.shareitem5, 0},
            {R.id.shareitem1, R.id.shareitem2, R.id.shareitem3, R.id.shareitem4, R.id.shareitem5, R.id.shareitem6}
    };

    /**
     * Told through notifyListener when the popup is done, whichever way it ends. A null callback
     * is skipped.
     */
    private SharePopup.ShareCallback callback = null;
    private ShareTargets sharer = null;
    private TextView laterButton = null;
    private TextView disableButton = null;
    private View loadingPanel = null;
    private View sharePanel = null;
    private ImageView closeButton = null;
    private View titlePane = null;

    private String plainText = null;
    private String triggerSource = null;
    private String emailSubject = null;
    private String emailText = null;
    private String titleText = null;
    private String summaryText = null;
    private String tipText = null;
    /**
     * Auto-hide delay. refreshShareItems schedules autoHideTask only when this is zero or more, so
     * a negative value turns auto-hide off and zero schedules it with no delay.
     */
    private long delayMillis = 0;

    /**
     * Runs on the background thread in shareTo, right after the share activity is started.
     */
    private Runnable afterShareAction = null;

    private Runnable onLaterAction = null;
    private Runnable onDisableAction = null;

    /**
     * Timeout path. It acts like the later button but sends no deferred report, and it doesn't
     * cancel itself because it is the pending callback.
     */
    private Runnable autoHideTask = new Runnable() {

        @Override
        public void run() {
            runLaterAction();
            notifyListener();
        }
    };

    /**
     * Closes the popup when the user presses home. Like the timeout, it runs the later action and
     * notifies, but sends no deferred report.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        final String reasonExtra = "reason";
        final String homeKeyReason = "homekey"; //Home key

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(reasonExtra);
                // Other close-dialog reasons are ignored, so only the home key ends the popup
                // here.
                if (reason != null && homeKeyReason.equalsIgnoreCase(reason)) {
                    removeCallbacks(autoHideTask);
                    runLaterAction();
                    notifyListener();
                }
            }
        }
    };

    /**
     * Written in the attach and detach callbacks and read by the runnable posted after the
     * background load, so a late load result is dropped once the view has gone.
     */
    private AtomicBoolean attached = new AtomicBoolean(false);

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Get the application context
        appContext = context.getApplicationContext();
        // The six-item cap matches the six slots in iconIdRows, which refreshShareItems depends
        // on.
        sharer = new ShareTargets(context, "text/plain");
        sharer.setMaxItems(6);
        sharer.prepare();
    }


    /**
     * Hides the loading panel, shows the share panel and fills the slots from the loaded targets.
     * The second row is hidden for three or fewer targets; with four, iconIdRows[4] fills slots 1
     * to 4 and row 2 is shown. It needs the views found in onFinishInflate.
     */
    private void refreshShareItems() {
        loadingPanel.setVisibility(View.INVISIBLE);
        sharePanel.setVisibility(View.VISIBLE);
        int newItemCount = 0;
        List<ShareTargets.Target> targetList = sharer.getTargets();
        int count = targetList.size();
        View row2 = findViewById(R.id.row_2);
        if (count <= 3)
            row2.setVisibility(View.GONE);
        else
            row2.setVisibility(View.VISIBLE);
        // hide all first
        for (int id : iconIdRows[0]) {
            // Zero marks an unused slot in the table, so it is never looked up.
            if (id > 0) {
                View v = sharePanel.findViewById(id);
                // Clearing every slot first stops a slot that is now unused from keeping a
                // listener and showing an entry from an earlier, longer list.
                v.setOnClickListener(null);
                v.setVisibility(View.INVISIBLE);
            }
        }
        if (count > 0) {
            // The count indexes the row table directly, so this relies on the list holding at most
            // six targets, which is the limit set in the constructor.
            int[] ids = iconIdRows[count];
            for (int id : ids) {
                if (id > 0) {
                    final View iconbox = sharePanel.findViewById(id);
                    ImageView icon = (ImageView) iconbox.findViewById(R.id.icon);
                    TextView target = (TextView) iconbox.findViewById(R.id.name);
                    // newItemCount only moves forward on filled slots, so the k-th nonzero slot
                    // shows target k. With two targets, slots 1 and 2 get targets 0 and 1.
                    final ShareTargets.Target val = targetList.get(newItemCount);
                    icon.setImageDrawable(val.icon);
                    target.setText(val.label);
                    // The tag carries the target index that the click handler reads back.
                    iconbox.setTag(Integer.valueOf(newItemCount));
                    iconbox.setVisibility(View.VISIBLE);
                    iconbox.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Context context = getContext();
                            if (context != null) {
                                removeCallbacks(autoHideTask);
                                int index = ((Integer) v.getTag()).intValue();
                                // The list is read again at click time, so the stored index is
                                // checked against its current size before sharing.
                                if (index >= 0 && index < sharer.getTargets().size()) {
                                    shareTo(context, index);
                                    notifyListener();
                                }
                            }
                        }
                    });
                    ++newItemCount;
                }
            }
        }

        // Started after every refresh. Each exit path except the timeout removes it, so the popup
        // cannot close twice through the timer.
        if (delayMillis >= 0) {
            postDelayed(autoHideTask, delayMillis);
        }
    }

    /**
     * Builds and starts an ACTION_SEND intent on a background thread. Apps listed in
     * share_default_email_list get emailText and emailSubject; others get plainText with no
     * subject. When ShareManager has a message, its text and the blog signature are appended, and
     * the message is tagged with the trigger source and the app name.
     */
    private void shareTo(final Context context, final int index) {
        // Run on background thread
        BackgroundExecutor.executeNow(new Runnable() {

            @Override
            public void run() {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType(sharer.getMimeType());
                // A new-task flag is needed to start an activity from a context that is not an
                // Activity.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setComponent(sharer.getTargets().get(index).component);
                String shareApp = sharer.getTargets().get(index).component.getPackageName();
                boolean isEmailApp = containsPackage(context, context.getResources().getStringArray(R.array.share_default_email_list), shareApp);
                String shareContent = isEmailApp? emailText : plainText;
                String shareSubject = isEmailApp? emailSubject : null;

                ShareMessage message = ShareManager.getInstance(appContext).getMessage();
                if (message != null) {
                    // The body starts with the email or plain text chosen above; the message text
                    // follows.
                    StringBuilder sb = new StringBuilder(shareContent);
                    if(!TextUtils.isEmpty(triggerSource)){
                        // The trigger source is stored under "cgn" only when it is set.
                        message.put("cgn", triggerSource);
                    }


                    // English label of the target app with spaces turned into underscores, so "My
                    // App" becomes "My_App". A lookup failure gives the package name. A label of
                    // only spaces trims to "", so the last check leaves "mdm" unset.
                    String mdmValue = getAppNameFromResources(shareApp);
                    if (!TextUtils.isEmpty(mdmValue)) {
                        if (!TextUtils.isEmpty(mdmValue)) {
                            mdmValue = mdmValue.trim().replaceAll(" ", "_");
                        }
                        if (!TextUtils.isEmpty(mdmValue)) {
                            message.put("mdm", mdmValue);
                        }

                    }

                    // Email apps get a space between the body and the message text; other apps get
                    // the text joined straight on. Both end with a blank line and the blog
                    // signature.
                    if(isEmailApp) {
                        sb.append(" ").append(message.getText()).append("\n\n" + appContext.getString(R.string.blog_signature));
                    } else {
                        sb.append(message.getText()).append("\n\n" + appContext.getString(R.string.blog_signature));
                    }

                    shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());

                    if (Logger.isLoggable("ShareView", 3)) {
                        Logger.debug("ShareView", "Share content: " + sb.toString());
                    }
                } else {
                    // With no message, plainText is sent even to email apps, though the email
                    // subject below is still added.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, plainText);
                }

                if(!TextUtils.isEmpty(shareSubject)) {
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                }

                // The after-share action and the report run only after startActivity returns,
                // still on this background thread.
                context.startActivity(shareIntent);
                runAfterShare();
                reportShare(shareApp);
            }
        });
    }

    /**
     * Sends an "Application Shared" event only when reporting is enabled and a package name is
     * present. Its label is the app's device-language name from getAppLabel.
     */
    private void reportShare(String shareApp) {
        ReportClient client = new ReportTrackerImpl(appContext);
        if(client.isEnabled() && !TextUtils.isEmpty(shareApp)) {
            Report report = ReportFactory.create("event");
            report.putField("event", "promotion_share_application");
            report.putField("feature", "Promotion");
            report.putField("screen", "Promotion - Share");
            report.putField("category", "Share");
            report.putField("action", "Application Shared");
            report.putField("label", getAppLabel(shareApp));
            report.putField("interactive", Boolean.toString(true));
            report.putField("userInitiated", Boolean.toString(true));
            report.putField("desired", Boolean.toString(true));
            report.putField("Event.Label.3", AppInfo.getString(appContext, "product_name"));
            client.send(report);
            Logger.debug("REPORT", "reportEventShare: " + shareApp);
        }
    }

    /**
     * Exact, case-sensitive match against the list. A null list or an empty package name returns
     * false.
     */
    private boolean containsPackage(Context context, String[] packages, String packageName) {
        boolean result = false;

        if(packages != null && !TextUtils.isEmpty(packageName)){
            for (String pkg: packages) {
                if(pkg.equals(packageName)){
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns the app's label in the device language. Any failure, such as a package that is no
     * longer installed, falls back to the package name.
     */
    private String getAppLabel(String packageName) {
        String appName = null;
        try {
            PackageManager packayeManager = appContext.getPackageManager();
            PackageInfo packInfo = packayeManager.getPackageInfo(packageName, 0);
            if (packInfo != null) {
                appName = new String(packInfo.applicationInfo.loadLabel(packayeManager).toString());
            }
        } catch (Exception ex) {
            appName = packageName;
        }
        return appName;
    }

    /**
     * Shows the loading panel while ShareTargets loads on a background thread. The refresh is
     * posted through TaskRunner and runs only if the view is still attached, so a detached view is
     * not filled and does not start its timer.
     */
    private void showLoading() {
        loadingPanel.setVisibility(View.VISIBLE);
        sharePanel.setVisibility(View.INVISIBLE);
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                sharer.load();
                TaskRunner.post(new Runnable() {

                    @Override
                    public void run() {
                        // verify if attached at this point
                        if (attached.get()) {
                            refreshShareItems();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the target app's own resources with an English configuration and reads its label
     * resource, so reports and tags don't change with the device language. An app whose label is
     * not a resource (labelRes 0) throws, and the package name is returned.
     */
    private String getAppNameFromResources(String packageName)
    {
        String appName = null;
        try {
            PackageManager packageManager = appContext.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info != null) {
                //getting the application's label from its resources in English
                final Configuration configuration = new Configuration();
                configuration.locale = Locale.ENGLISH;
                Resources resources = packageManager.getResourcesForApplication(packageName);
                resources.updateConfiguration(configuration, appContext.getApplicationContext().getResources().getDisplayMetrics());
                appName = resources.getString(info.labelRes);
            }
        } catch (Exception ex) {
            appName = packageName;
        }

        return appName;
    }

    private void notifyListener() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    private void runDisableAction() {
        if (onDisableAction != null) {
            onDisableAction.run();
        }
    }

    private void runAfterShare() {
        if (afterShareAction != null) {
            afterShareAction.run();
        }
    }

    private void runLaterAction() {
        if (onLaterAction != null) {
            onLaterAction.run();
        }
    }

    /**
     * Sends a "Deferred" event when the user puts the share off. Known trigger sources map to
     * fixed trigger and label texts, and unknown ones leave both empty. For
     * "In-Widget-Share-Foo-Bar", the 16-character prefix with its dash is dropped and the dashes
     * become spaces, giving "Foo Bar".
     */
    private void reportShareDeferred() {
        ReportClient client = new ReportTrackerImpl(appContext);
        if (client.isEnabled()) {
            Report report = ReportFactory.create("event");
            String trigger = "";
            String label = "";

            if ("In-App-Share-Notable-App-Removed".equals(triggerSource)) {
                trigger = "Notable App Removed";
                label = "In-App";
            } else if ("In-App-Share-Optimized".equals(triggerSource)) {
                trigger = "Performance Optimized";
                label = "In-App";
            } else if ("In-App-Share-Threat-Removed".equals(triggerSource)) {
                trigger = "Threat Removed";
                label = "In-App";
            } else if ("Out-App-Share-WIFI-Spoofing".equals(triggerSource)) {
                trigger = "Wi-Fi Spoofing Detected";
                label = "Out-of-App";
            } else if ("In-App-Share-Menu".equals(triggerSource)) {
                trigger = "Context - Menu";
                label = "In-App";
            } else if (triggerSource != null && triggerSource.startsWith("In-Widget-Share")) {
                // A source of exactly "In-Widget-Share-" is 16 characters, which is not longer
                // than 16, so trigger stays empty.
                if (triggerSource.length() > "In-Widget-Share".length() + 1) {
                    trigger = triggerSource.substring("In-Widget-Share".length() + 1).replace("-", " ");
                }

                label = "Out-Of-App";
            }

            report.putField("event", "promotion_share_deferred");
            report.putField("feature", "Promotion");
            report.putField("screen", "Promotion - Share");
            report.putField("category", "Share");
            report.putField("action", "Deferred");
            report.putField("trigger", trigger);
            report.putField("label", label);
            report.putField("interactive", Boolean.toString(true));
            report.putField("userInitiated", Boolean.toString(true));
            report.putField("desired", Boolean.toString(false));
            client.send(report);
            Logger.debug("REPORT", "reportEventShareCancel");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back counts as a deferral, so it also sends the deferred report, unlike home and
        // timeout.
        if (4 == event.getKeyCode()) {
            //android.view.KeyEvent.KEYCODE_BACK
            removeCallbacks(autoHideTask);
            runLaterAction();
            //report deferred for the back button
            reportShareDeferred();
            notifyListener();
        }

        // The event is still passed on, so normal key handling goes ahead.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        // set value of attached to true
        attached.set(true);
        // In edit mode onFinishInflate cached no views and nothing is registered;
        // onDetachedFromWindow skips unregistering in the same case.
        if (!isInEditMode()) {
            Context context = getContext();
            //receive home key broadcast
            context.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            ((TextView) findViewById(R.id.share_title)).setText(titleText);
            ((TextView) findViewById(R.id.share_summary)).setText(summaryText);

            // The title pane is hidden only when both the title and the summary are empty.
            if(TextUtils.isEmpty(summaryText) && TextUtils.isEmpty(titleText)) {
                titlePane.setVisibility(View.GONE);
            } else {
                titlePane.setVisibility(View.VISIBLE);
            }

            if (onDisableAction == null) {
                disableButton.setVisibility(View.GONE);
            } else {
                disableButton.setVisibility(GONE);
            }

            // The later button is shown only when there is a later action to run.
            if (onLaterAction == null) {
                laterButton.setVisibility(View.GONE);
            } else {
                laterButton.setVisibility(View.VISIBLE);
            }

            ((TextView) findViewById(R.id.tip_summary)).setText(tipText);

            // Close and later do the same: cancel the timer, run the later action, send the
            // deferred report and notify.
            closeButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    removeCallbacks(autoHideTask);
                    runLaterAction();

                    //report deferred for close button
                    reportShareDeferred();

                    notifyListener();
                }
            });

            laterButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    removeCallbacks(autoHideTask);
                    runLaterAction();

                    reportShareDeferred();

                    notifyListener();
                }
            });

            // Runs the disable action instead of the later action, but still sends a deferred
            // report.
            disableButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    removeCallbacks(autoHideTask);
                    runDisableAction();
                    reportShareDeferred();
                    notifyListener();
                }
            });


            // Targets loaded earlier are shown at once; otherwise the loading panel shows until
            // the background load finishes.
            if (sharer.hasTargets()) {
                refreshShareItems();
            } else {
                showLoading();
            }
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // set attached value to false
        attached.set(false);
        // Unregisters the receiver registered in onAttachedToWindow, under the same edit-mode
        // check so the two calls stay paired.
        if (!isInEditMode()) {
            Context context = getContext();
            //unregister the home key receiver
            context.unregisterReceiver(homeKeyReceiver);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Caches the views that onAttachedToWindow and refreshShareItems use. In edit mode they
        // stay null, which is why those methods check edit mode too.
        if (!isInEditMode()) {
            sharePanel = findViewById(R.id.share_panel);
            loadingPanel = findViewById(R.id.loading_panel);
            laterButton = (TextView) findViewById(R.id.share_later);
            disableButton = (TextView) findViewById(R.id.share_disable);
            closeButton = (ImageView) findViewById(R.id.share_close);
            titlePane = findViewById(R.id.title_pane);
        }
    }

}
