/*
 * A floating assistant panel that asks the user for the usage-access and write-external-storage
 * permissions that storage cleaning needs. On show it looks up its child views, picks the title
 * and summary from which of the two permissions are still missing, hides the "not now" button and
 * wires the "turn on" button. When usage access is needed and absent, tapping "turn on" registers
 * a toast callback and an app-ops listener, then opens the system usage-access screen. Once usage
 * access is allowed, the listener either requests storage permission or opens the main activity.
 * onShow must run before setTipAction, setTitle or setSummary, because those methods use the views
 * it looks up.
 */
package com.zenrivio.assistant.ui;

import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.AbstractBaseAssistantView;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.UsageStatsHelper;

public class StoragePermissionWindow extends AbstractBaseAssistantView {

    /**
     * Set by initLayoutId from the constructor, before inflation reads it.
     */
    private int layoutId;
    /**
     * These view references stay null until onShow assigns them.
     */
    private TextView titleView = null;
    private TextView summaryView = null;
    private ImageView iconView = null;
    private TextView tipsView = null;
    private TextView disableView = null;
    private ImageView closeView = null;

    public StoragePermissionWindow(Context context) {
        this(context, null);
    }

    public StoragePermissionWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoragePermissionWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initLayoutId must run first, since the inflate call reads layoutId; the layout is
        // inflated into this view itself.
        initLayoutId();
        LayoutInflater.from(context).inflate(layoutId, this);
    }

    /**
     * Registers a one-shot app-ops listener for the usage-stats op. When the op changes, the
     * listener rechecks the mode and stops watching. If the mode is allowed, it requests storage
     * permission, or, when storage is already granted, launches the main activity by its action.
     */
    private void watchUsageStatsPermission(final Context context){
        // watch for usagestat permission
        final AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        AppOpsManager.OnOpChangedListener opChangedListener = new AppOpsManager.OnOpChangedListener() {
            @Override
            public void onOpChanged(String op, String packageName) {
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        android.os.Process.myUid(), "com.quavevex.suite");
                // The listener unregisters before acting, so each watch handles at most one change
                // callback.
                appOps.stopWatchingMode(this);
                if(mode == AppOpsManager.MODE_ALLOWED){
                    if(!PermissionUtils.hasPermission(context ,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        requestStoragePermission();
                    } else if(PermissionUtils.hasPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                        intent.setAction("com.zenrivio.assistant.ui.SCMainActivity");
                        startActivitySafely(getContext(), intent);
                    }
                }
            }
        };
        // Watching is limited to the usage-stats op for a fixed package name, and the listener
        // keeps the context until it fires.
        appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, "com.quavevex.suite", opChangedListener);

    }
    private boolean hasStoragePermission() {
        return PermissionUtils.hasPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Registers a callback under the data-usage-permission view name that toasts an error if
     * access is still missing when checked. It then shows the usage guide and opens the system
     * usage-access screen in a new task.
     */
    private void openUsageAccessSettings() {
        DetailsWindowManager.getInstance(getContext()).registerCallback(DetailsWindowManagerImpl.VIEW_NAME_DATA_USAGE_PERMISSION, new PermissionToastCallback(getContext()));
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        UsageStatsHelper.showGuide(getContext());
        getContext().startActivity(intent);
    }

    /**
     * Requests write-external-storage through an app-defined grant-permission action. The
     * permission array and the PendingIntent from getPendingIntent travel as extras, and
     * startActivitySafely performs the launch.
     */
    private void requestStoragePermission() {
        Intent intent = IntentFactory.create(getContext(), "mcafee.intent.action.grant_permission");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra("permissions_to_be_granted", new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
        intent.putExtra("grant_permission_pending_intent", getPendingIntent());
        startActivitySafely(getContext(), intent);
    }

    @Override
    public void onShow() {
        super.onShow();
        titleView = (TextView) findViewById(R.id.assistant_share_title);
        summaryView = (TextView) findViewById(R.id.assistant_share_summary);
        iconView = (ImageView) findViewById(R.id.icon);
        iconView.setImageResource(R.drawable.bg_screen_grain);
        tipsView = (TextView) findViewById(R.id.assistant_share_tips);
        closeView = (ImageView) findViewById(R.id.assistant_share_close);
        disableView = (TextView) findViewById(R.id.assistant_share_disable);
        tipsView.setText(R.string.assistant_permission_turn_on);
        disableView.setText(R.string.assistant_permission_not_now);
        // With usage access required, the usage-access text is the default, which covers the case
        // where both permissions are missing. Usage granted without storage switches to the
        // storage text, and storage granted without usage switches to the app-usage text. Without
        // the usage requirement, only the storage text is used.
        if (PermissionUtils.needsUsageAccess()) {
            titleView.setText(R.string.storage_clean_permission_title);
            summaryView.setText(R.string.storage_clean_permission_summary);
            if (PermissionUtils.hasUsageAccess(getContext())) {
                if(!hasStoragePermission()){
                    titleView.setText(R.string.assistant_sc_storage_permission_title);
                    summaryView.setText(R.string.assistant_sc_storage_permission_summary);
                }
            } else {
                if(hasStoragePermission()){
                    titleView.setText(R.string.storage_clean_app_usage_permission_title);
                    summaryView.setText(R.string.Storage_clean_app_usage_permission_summary);
                }
            }
        } else {
            titleView.setText(R.string.assistant_sc_storage_permission_title);
            summaryView.setText(R.string.assistant_sc_storage_permission_summary);
        }
        // The close icon is INVISIBLE rather than GONE, so it still takes its layout space; both
        // the close and disable listeners reset the window.
        disableView.setVisibility(GONE);
        closeView.setVisibility(INVISIBLE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });
        // Usage access is handled before storage, so the storage request waits until usage access
        // exists. If every needed permission is already granted, the tap does nothing.
        tipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtils.needsUsageAccess()) {
                    requestStoragePermission();
                } else {
                    if (!PermissionUtils.hasUsageAccess(getContext())) {
                        openUsageAccessSettings();
                        // The watcher starts after the settings screen opens, so granting access
                        // there carries the flow on to the storage request.
                        watchUsageStatsPermission(getContext());
                    } else if(!hasStoragePermission()){
                        requestStoragePermission();
                    }
                }
            }
        });
        disableView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });

    }

    /**
     * Replaces the turn-on text and its handler; tipsView is null until onShow runs.
     */
    public void setTipAction(int resId, OnClickListener listener) {
        tipsView.setText(resId);
        tipsView.setOnClickListener(listener);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    protected void initLayoutId() {
        layoutId = R.layout.assistant_share_detail_window;
    }

    /**
     * Builds a PendingIntent with request code 0 that opens the main activity by its action
     * string; requestStoragePermission attaches it to the grant request.
     */
    public PendingIntent getPendingIntent() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.setAction("com.zenrivio.assistant.ui.SCMainActivity");
        return PendingIntent.getActivity(getContext(), 0, intent, 0);
    }

    @Override
    public void onLicenseChanged() {
    }

    public void setSummary(int resId) {
        summaryView.setText(resId);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * The callback is registered with DetailsWindowManager for the usage-access screen. check
     * shows an error toast while usage access is still missing and always returns false.
     */
    private class PermissionToastCallback implements DetailsWindowManager.ActionCallback {

        private final Context context;

        PermissionToastCallback(Context context) {
            this.context = context;
        }

        @Override
        public boolean check(){
            if(!PermissionUtils.hasUsageAccess(context)){
                ToastHelper.makeText(context, R.string.assistant_permission_toast_error, Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }
}
