/*
 * Floating-window icon for the in-app notification tray: it shows a badge whose drawable level
 * equals the NotificationModel count, and it disappears when the count is zero. It observes the
 * shared NotificationModel only between onShow and onHide. Each model change is moved onto the UI
 * thread through one reusable runnable, which reads the count again and redraws. A click opens the
 * notifications screen.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.AssistantIconView;
import com.zenrivio.floatingwindow.IBaseAssistantView;
import com.zenrivio.license.LicenseObserver;
import com.zenrivio.notificationtray.NotificationModel;

import java.util.Observable;
import java.util.Observer;

public class InAppNotificationView extends AssistantIconView implements
        LicenseObserver, Observer {
    /**
     * Kept from the constructor because refreshCount, onHide and the click handler all need it to
     * reach the NotificationModel singleton.
     */
    private Context context = null;
    private int notificationCount = 0;

    public InAppNotificationView(Context context) {
        this(context, null);
    }

    public InAppNotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InAppNotificationView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void refreshCount() {
        NotificationModel nm = NotificationModel.getInstance(context);
        notificationCount = nm.getNotificationCount();
        if (Logger.isLoggable("InAppNotificationView", 3)) {
            Logger.debug("InAppNotificationView", "count=" + notificationCount);
        }

        View icon = findViewById(R.id.icon);
        ImageView iconOverlay = (ImageView) findViewById(R.id.notifycount);
        // Example: a count of 3 shows the view and sets the badge drawable to level 3; a count of
        // 0 hides the whole view instead.
        if (notificationCount > 0) {
            setVisibility(View.VISIBLE);
            setEnabled(true);
            setClickable(true);
            icon.setEnabled(true);
            iconOverlay.setVisibility(View.VISIBLE);
            iconOverlay.getDrawable().setLevel(notificationCount);
        } else {
            setVisibility(View.GONE);
        }

        updateRowVisibility();
        requestRelayout();
    }

    @Override
    public void onLicenseChanged() {
    }

    @Override
    public void onShow() {
        super.onShow();
        NotificationModel nm = NotificationModel.getInstance(context);
        nm.addObserver(this);
        // The observer is registered before the first refresh, so a change that arrives in between
        // still triggers a redraw.
        refreshCount();

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    Intent intent = IntentFactory.createIntent(context,
                            "mcafee.vzw.intent.action.notifications");
                    // NEW_TASK allows the launch from a non-Activity context; CLEAR_TOP reuses a
                    // notifications screen already in the task rather than stacking another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                    if (relayoutCallback != null) {
                        relayoutCallback.setActionState(IBaseAssistantView.ActionState.ACTION_DONE);
                    }
                    startActivitySafely(context, intent);

                    reportWidgetAction("Notifications");
                }
            }
        });
    }
    
    @Override
    public void onHide() {
        super.onHide();
        NotificationModel nm = NotificationModel.getInstance(context);
        // Pairs with addObserver in onShow, so the long-lived model no longer holds this view once
        // it is hidden.
        nm.deleteObserver(this);
    }

    /**
     * One shared instance, so repeated model updates post the same runnable instead of creating
     * new ones.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshCount();
        }
    };
    
    @Override
    public void update(Observable p1, Object p2) {
        // Observable may notify from any thread, and the view changes in refreshCount must run on
        // the UI thread.
        TaskRunner.runOnUiThread(refreshRunnable);
    }
}
