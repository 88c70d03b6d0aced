/*
 * Builds the side-menu tile panel with notifications, activity-report and remove-ads tiles. A
 * click on the notifications or activity-report tile lights its indicator and, 200 ms later, runs
 * a runnable that tracks the click in analytics, launches an intent within this package and resets
 * the click state. The fragment also observes NotificationModel and license changes to keep the
 * notification icon, tip badge and remove-ads tile current. onCreate must run before onCreateView
 * and onResume, because appContext and eventRegistry are set there.
 */
package com.quavevex.suite.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.callback.ActionCallback;
import com.zenrivio.component.MonetizationAdsConfig;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.mms.resources.R;
import com.zenrivio.navigation.NavigationMenuFragment;
import com.zenrivio.notificationtray.NotificationModel;
import com.zenrivio.widget.ImageView;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.Observable;
import java.util.Observer;

public class HamburgerTileFragment extends BaseFragment implements View.OnClickListener, LicenseListener, Observer {

    private static final String FRAGMENT_TAG = "HamburgerTileFragment";
    /**
     * Base context captured in onCreate; used for notification counts, ad configuration and
     * startActivity.
     */
    Context appContext = null;


    protected View notificationsTile = null;
    View removeAdsTile = null;
    protected View activityReportTile = null;


    View separator2 = null;
    View separator1 = null;
    View separator3 = null;
    View separator0 = null;

    private LicenseStatus eventRegistry;

    /**
     * Set on a tile click and cleared only when the delayed runnable finishes, so repeated taps
     * within the delay launch nothing extra.
     */
    private boolean clickPending;

    View tipIcon = null;
    ImageView tileIcon = null;
    View contentView = null;

    /**
     * Runs 200 ms after a notifications tap; resetClickState at the end re-enables clicks and
     * closes the menu.
     */
    private Runnable notificationsRunnable = new Runnable() {
        public void run() {

            new AnalyticsTracker().track(getActivity(), "Notifications");
            launchAction("mcafee.vzw.intent.action.notifications");
            resetClickState();

        }
    };


    private Runnable activityReportRunnable = new Runnable() {

        public void run() {

            new AnalyticsTracker().track(getActivity(), "Activity Report");
            launchAction("mcafee.intent.action.actr");
            resetClickState();

        }
    };
    private View reportIndicator;
    private View notificationsIndicator;

    /**
     * A count above zero selects the icon variant with a dot.
     */
    private int getTileIconResource() {
        int resId = R.drawable.ic_ham_notification;

        if (getNotificationCount() > 0) {
            resId = R.drawable.ic_ham_notification_dot;
        }

        return resId;
    }

    private int getNotificationCount() {
        return NotificationModel.getInstance(appContext).getCount();
    }

    /**
     * Besides re-enabling clicks, this closes the host menu when the activity implements
     * ActionCallback and reports the menu as open.
     */
    private void resetClickState() {
        clickPending = false;
        if (getActivity() instanceof ActionCallback) {
            ActionCallback actionCallback = (ActionCallback) getActivity();
            if (actionCallback != null) {
                if (actionCallback.isMenuOpen()) actionCallback.closeMenu();
            }
        }
    }

    /**
     * Returns whether the ENoAds component is enabled; a true result hides the remove-ads tile in
     * updateTileViews.
     */
    private boolean ensureInitialized(Context context) {
        return MSSComponentConfig.ENoAds.isEnabled(context);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on every resume and removed only in onDestroy.
        eventRegistry.addListener(this);

        // Clears the indicators lit by a click, so they are off when the user returns from a
        // launched screen.
        reportIndicator.setVisibility(View.INVISIBLE);
        notificationsIndicator.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventRegistry.removeListener(this);
        // Removes the observer added in onCreate.
        NotificationModel.getInstance(getActivity()).deleteObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.hamburger_tile_content, container, false);

        notificationsTile = contentView.findViewById(R.id.my_notifications);
        removeAdsTile = contentView.findViewById(R.id.remove_ads);
        separator3 = contentView.findViewById(R.id.empty_separator_3);
        separator2 = contentView.findViewById(R.id.empty_separator_2);
        activityReportTile = contentView.findViewById(R.id.nav_activity_report);
        activityReportTile.setOnClickListener(this);
        notificationsTile.setOnClickListener(this);
        separator1 = contentView.findViewById(R.id.empty_separator_1);
        separator0 = contentView.findViewById(R.id.empty_separator);
        removeAdsTile.setOnClickListener(this);

        //Animate the view on click
        reportIndicator = activityReportTile.findViewById(R.id.selector_indicator);
        notificationsIndicator = notificationsTile.findViewById(R.id.selector_indicator);
        reportIndicator.setVisibility(View.INVISIBLE);
        notificationsIndicator.setVisibility(View.INVISIBLE);
        // The second separator is shown only when support is enabled in storage settings.
        if (!StorageSettings.getInstance(getActivity()
                .getApplicationContext()).isSupportEnabled()) {
            separator2.setVisibility(View.GONE);
        } else {
            separator2.setVisibility(View.VISIBLE);
        }


        // Needs the two tile views looked up above; it also stores tileIcon and tipIcon for later
        // refreshes in updateTileViews.
        updateTiles();


        return contentView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getBaseContext();
        NotificationModel.getInstance(getActivity()).addObserver(this);
        eventRegistry = new LicenseStatus(getActivity());
    }

    /**
     * Refreshes the icon and tip badge from the current count, skipping them if updateTiles has
     * not yet stored them. The remove-ads tile and its separator are shown only when ENoAds is
     * disabled and the NO_ADS_MENU config says to display it.
     */
    public void updateTileViews() {


        if (tileIcon != null) {
            tileIcon.setImageResource(getTileIconResource());
        }

        if (tipIcon != null) {
            tipIcon.setVisibility(getNotificationCount() > 0 ? View.VISIBLE : View.GONE);
        }

        boolean shouldDisplay = MonetizationAdsConfig.NO_ADS_MENU.shouldDisplay(appContext);

        if (removeAdsTile != null && separator1 != null) {

            if (!ensureInitialized(appContext) && shouldDisplay) {
                removeAdsTile.setVisibility(View.VISIBLE);
                separator1.setVisibility(View.VISIBLE);
            } else {
                removeAdsTile.setVisibility(View.GONE);
                separator1.setVisibility(View.GONE);
            }

        }
        contentView.invalidate();

    }


    /**
     * Returns true once startActivity returns without throwing, and false for a null action or any
     * exception; the intent is limited to this app's own package.
     */
    protected final boolean launchAction(String action) {

        if (action != null) {
            try {
                Intent it = new Intent(action);
                it.setPackage(getContext().getPackageName());
                it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(it);
                return true;
            } catch (Exception ex) {
                // Failures are logged only when level 6 is loggable for this tag.
                if (Logger.isLoggable(FRAGMENT_TAG, 6)) {
                    Logger.e(FRAGMENT_TAG, ex.getMessage(), ex);
                }
            }
        }
        return false;
    }


    /**
     * Re-reads the tile children each time, sets both tiles' icons and titles, and shows the tip
     * badge only while notifications exist.
     */
    protected void updateTiles() {


        tileIcon = (ImageView) notificationsTile.findViewById(R.id.tile_icon);
        TextView titleTextView = (TextView) notificationsTile.findViewById(R.id.tile_title);
        tileIcon.setImageResource(getTileIconResource());
        titleTextView.setText(R.string.notifications);

        tipIcon = notificationsTile.findViewById(R.id.tile_tip_icon);
        tipIcon.setVisibility(getNotificationCount() > 0 ? View.VISIBLE : View.GONE);

        ImageView reportIcon = (ImageView) activityReportTile.findViewById(R.id.tile_icon);
        titleTextView = (TextView) activityReportTile.findViewById(R.id.tile_title);
        reportIcon.setImageResource(R.drawable.ic_ham_activity_report);
        titleTextView.setText(R.string.menu_security_report);
    }

    @Override
    protected Dialog createDialog(int dialogType) {
        return super.createDialog(dialogType);
    }


    @Override
    public void onClick(View v) {


        // Each tile lights its indicator immediately, and the launch is posted after a 200 ms
        // delay so the highlight is visible first.
        if ((v.getId()) == R.id.my_notifications) {

            if (!clickPending) {
                clickPending = true;
                notificationsIndicator.setVisibility(View.VISIBLE);
                new Handler().postDelayed(notificationsRunnable, 200);
            }
        } else if (v.getId() == R.id.remove_ads) {
            // The remove ads tile has no action.
        } else if (v.getId() == R.id.nav_activity_report) {
            if (!clickPending) {
                clickPending = true;
                reportIndicator.setVisibility(View.VISIBLE);
                new Handler().postDelayed(activityReportRunnable, 200);
            }

        }
    }

    /**
     * License callbacks hand the tile rebuild to TaskRunner.post rather than touching the views
     * directly.
     */
    @Override
    public void onLicenseChanged() {

        if (Logger.isLoggable(FRAGMENT_TAG, 3))
            Logger.debug(FRAGMENT_TAG, "OnLicense Changed");
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                updateTiles();
            }
        });
    }

    private Runnable refreshRunnable = new Runnable() {

        public void run() {

            updateTileViews();

        }
    };

    /**
     * The view refresh is queued on the UI thread. When the count is zero, updateNotificationCount
     * is called on a newly constructed NavigationMenuFragment.
     */
    @Override
    public void update(Observable observable, Object o) {


        TaskRunner.runOnUiThread(refreshRunnable);


        if (NotificationModel.getInstance(appContext).getCount() == 0) {

            new NavigationMenuFragment().updateNotificationCount();
        }

    }
}
