/*
 * Shows the notable apps in a details window whose ClickHost adapter is created in loadData.
 * Button presses and item taps are forwarded to that host, and the window is dismissed afterwards.
 * While the window is shown, ApManager status notifications either refresh the list or close the
 * window once no notable apps remain.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.DetailsWindow;

import java.util.List;

/**
 * Details window for notable apps. It listens to ApManager only between onShow and onHide, so
 * every addListener is matched by a removeListener.
 */
public class NotableAppWindow extends DetailsWindow implements ApManager.AppPrivacyListener {

    public NotableAppWindow(final Context context) {
        this(context, null);
    }

    public NotableAppWindow(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotableAppWindow(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Only buttons 0 and 1 get labels here; button index 2 keeps whatever text the base window
        // gives it.
        setButtonText(0, R.string.assistant_uninstall_all);
        setButtonText(1, R.string.assistant_trust_all);
        ApManager apm = ApManager.getInstance(getContext());
        apm.addListener(this);
    }

    @Override
    public void onButtonClick(final int buttonIndex) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // adapter is set by loadData and stays null if no context was available then; in that case
        // the click is ignored.
        ClickHost host = (ClickHost) adapter;
        if (host == null) {
            return;
        }

        // Indices 0 to 2 each perform their action and then dismiss the window. Any other index
        // does nothing and leaves the window open.
        switch (buttonIndex) {

            case 0:
                host.uninstallAll();
                onDismiss();
                break;

            case 1:
                host.trustAll();
                onDismiss();
                break;

            case 2:
                int count = host.getCount();
                // With exactly one app the window opens its details directly; with 0 or 2 or more
                // it opens the untrusted apps list.
                if (count == 1) {
                    host.showAppDetails(0);
                } else { // open the untrusted apps list
                    final Intent aaIntent = IntentFactory.createIntent(context, "mcafee.intent.action.aa.untrustedapp");
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // view's context rather than from an activity.
                    aaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                    context.startActivity(aaIntent);
                }
                onDismiss();
                break;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id, final MotionEvent event) {
        final ImageView remove = (ImageView) view.findViewById(R.id.remove);
        final ClickHost host = (ClickHost) adapter;
        // A touch that lands inside the row's remove icon uninstalls that app; a touch anywhere
        // else on the row opens the app's details. Unlike onButtonClick, this path does not check
        // host for null.
        if (isTouchInside(event, remove)) {
            host.uninstallApp(position);
        } else {
            host.showAppDetails(position);
        }
        onDismiss();
    }

    @Override
    public void onHide() {
        super.onHide();
        ApManager apm = ApManager.getInstance(getContext());
        apm.removeListener(this);
    }

    @Override
    protected void loadData() {
        final Context context = getContext();
        if (context != null) {
            adapter = new ClickHost(context);
        }
    }

    @Override
    public void onStatusChanged(int notificationType) {
        // Only notifications with bit 0x20 set are handled; all others are ignored.
        if ((notificationType & 0x20) != 0) {
            final int count = ApManager.getInstance(getContext()).getNotableAppCount();
            // For example, a count of 3 refreshes the list, and a count of 0 dismisses the window.
            if (count > 0) {
                refresh();
            } else { // no notable apps left, close the details window
                onDismiss();
            }
        }
    }

    /**
     * Added and removed packages are ignored; the list is updated only through onStatusChanged.
     */
    @Override
    public void onAppsAdded(List<String> pkgs) {
    }

    @Override
    public void onAppsRemoved(List<String> pkgs) {
    }

}
