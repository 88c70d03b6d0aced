/*
 * Shows a feature tile summarizing the paired watch as an icon plus an HTML summary built from
 * SettingsStorage, ConfigManager and license state. onCreateView captures the summary TextView,
 * onResume pings the watch and redraws, and onStart and onStop register and unregister three local
 * broadcast receivers whose callbacks also redraw. updateView is the one place that rebuilds the
 * summary: the battery receiver feeds it the batteryLevel field, and getLastConnectedText and
 * getStatusText supply the lines shown while disconnected. summaryView must be set by onCreateView
 * before any redraw, which the lifecycle order onCreateView, onStart, onResume provides.
 */
package com.zenrivio.wear.mmssuite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wearable.PutDataMapRequest;
import com.zenrivio.android.logging.Tracer;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.SettingsStorage;
import com.lorberia.utils.WearMessenger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fragments entry for sub fragment
 */
public class WearDialogEntryFragment extends FeatureFragment {
    private static final String TAG = WearDialogEntryFragment.class.getSimpleName();

    /**
     * Whole-number battery percentage as text, written only by batteryReceiver; it stays empty
     * until the first reading arrives, and the battery line is left out while it is empty.
     */
    private String batteryLevel = "";

    private TextView summaryView;

    /** The watch's status icon (SettingsStorage), 0 when none is set. */
    private int attrStatusIcon;

    @Override
    protected boolean canUseFeature() {
        // The feature is reported usable in every state.
        return true;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        // iconResId is the connected icon and disabledIcon the disconnected one; updateView
        // switches between them.
        featureUri = context.getString(R.string.feature_wear_mainpage);
        iconResId = R.drawable.ic_wear;
        attrStatusIcon = SettingsStorage.getInstance(context).getStatusIcon();
        disabledIcon = R.drawable.ic_wear_disabled;
    }

    /**
     * Returns the stored watch name, or null when there is no activity or the name is empty, so
     * updateView adds the name line only when one is known.
     */
    private String getStatusText() {
        String status = null;

        final FragmentActivity activity = getActivity();

        if (activity != null) {
            final String targetName = SettingsStorage.getInstance(activity).getWatchName();

            if (!targetName.equals("")) {
                status = targetName;
            }
        }

        return status;
    }

    /**
     * Formats the stored last-connected time relative to now, returning null when none was stored
     * (time 0). Today and yesterday are matched on both year and day of year, so a time from the
     * last day of a year, read on the first day of the next, still counts as yesterday, because
     * the calendar subtraction crosses the year boundary. Example: a time stored today at 14:05:09
     * gives the today_at text followed by "02:05:09PM"; a time from three days earlier gives a
     * full date and time in MM/dd/yyyy hh:mm:ssa form.
     */
    public String getLastConnectedText() {
        SettingsStorage settingsStorage = SettingsStorage.getInstance(getActivity());
        String previousTimeStr = null;
        long previousTime = settingsStorage.getLastConnectedTime();

        if (previousTime == 0) {
            return previousTimeStr;
        }

        Calendar mToday = Calendar.getInstance();
        Calendar mYesterday = Calendar.getInstance();
        // mYesterday is the current moment moved back one day and is used only for its year and
        // day of year.
        mYesterday.add(Calendar.DAY_OF_MONTH, -1);

        Date previousTimeDate = new Date(previousTime);
        Calendar mDated = Calendar.getInstance();
        mDated.setTime(previousTimeDate);

        // Locale.ROOT keeps the digits and the AM/PM marker independent of the device locale; the
        // 12-hour pattern puts no space before the marker.
        SimpleDateFormat mSDF = new SimpleDateFormat("hh:mm:ssa", Locale.ROOT);

        if ((mDated.get(Calendar.YEAR) == mToday.get(Calendar.YEAR)) && (mDated.get(Calendar.DAY_OF_YEAR) == mToday.get(Calendar.DAY_OF_YEAR))) {
            /*
             * dated is same as todays date but time needs to be appened
             */
            previousTimeStr = getString(R.string.today_at) + mSDF.format(previousTimeDate);
        } else if ((mDated.get(Calendar.YEAR) == mYesterday.get(Calendar.YEAR)) && (mDated.get(Calendar.DAY_OF_YEAR) == mYesterday.get(Calendar.DAY_OF_YEAR))) {
            /*
             * dated is same as yesterday's date but time needs to be appened
             */
            previousTimeStr = getString(R.string.yesterday_at) + mSDF.format(previousTimeDate);
        } else {
            // Older times need the date as well, so the pattern switches to one that includes
            // month, day and year.
            mSDF = new SimpleDateFormat("MM/dd/yyyy hh:mm:ssa", Locale.ROOT);
            previousTimeStr = mSDF.format(previousTimeDate);
        }
        return previousTimeStr;
    }

    /**
     * Updates the view depending upon the connection state
     */
    private void updateView() {
        // The fragment may be detached when a broadcast arrives; without an activity there are no
        // resources or settings to read, so nothing is redrawn.
        final FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        attrStatusIcon = SettingsStorage.getInstance(activity).getStatusIcon();
        setIconResource(attrStatusIcon);

        final StringBuilder builder = new StringBuilder(100);
        final SettingsStorage mSettings = SettingsStorage.getInstance(activity);

        if (mSettings.isWatchConnected()) {
            setIconResource(iconResId);

            // Color resources are ARGB ints; masking with 0xFFFFFF drops the alpha byte so that
            // %06X prints exactly six hex digits for the HTML font tag, e.g. 0xFF336699 becomes
            // "#336699".
            builder.append(String.format("<font color=\"#%06X\">%s</font>", activity.getResources().getColor(R.color.text_safe) & 0xFFFFFF, getString(R.string.state_connected)));

            // With this config off, the connected summary is only the connected label; the battery
            // line and both settings blocks are added only when it is on.
            if (ConfigManager.getInstance(activity).getBooleanConfig(ConfigManager.Configuration.WATCH_MANAGER_DISCONNECT)) {
                if (!batteryLevel.equals("")) {
                    builder.append(String.format("<br/>%s%% %s", batteryLevel, getString(R.string.battery_life_left)));
                }

                // Mobile settings block: a bold header, then notify and vibrate rows, each colored
                // text_safe and labeled on when enabled, or colored text_reminder and labeled off
                // when disabled.
                builder.append(String.format("<br/><br/><b>%s</b><br/>" + "%s: <font color=\"#%06X\">%s</font><br/>" + "%s: <font color=\"#%06X\">%s</font>", getString(R.string.mobile_setting_header),

                getString(R.string.notify_setting_item), mSettings.isMobileNotifyEnabled() ? activity.getResources().getColor(R.color.text_safe) & 0xffffff : activity.getResources().getColor(R.color.text_reminder) & 0xffffff, mSettings.isMobileNotifyEnabled() ? getString(R.string.state_on)
                        : getString(R.string.state_off),

                getString(R.string.vibrate_setting_item), mSettings.isMobileVibrateEnabled() ? activity.getResources().getColor(R.color.text_safe) & 0xffffff : activity.getResources().getColor(R.color.text_reminder) & 0xffffff, mSettings.isMobileVibrateEnabled() ? getString(R.string.state_on)
                        : getString(R.string.state_off)));

                // Alarm and autolock rows are shown only to registered users; the alarm row also
                // needs the EWS component enabled and feature_ws activated, and the autolock row
                // needs feature_lock activated.
                if (PreferenceHelper.getBoolean(activity, "user_registered")) {
                    final LicenseStatus mActiveSvc = new LicenseStatus(activity);

                    if (MSSComponentConfig.EWS.isEnabled(activity) && mActiveSvc.isActivated(activity.getString(R.string.feature_ws))) {
                        builder.append(String.format("<br/>%s: <font color=\"#%06X\">%s</font>", getString(R.string.alarm_setting_item), mSettings.isMobileAlarmEnabled() ? activity.getResources().getColor(R.color.text_safe) & 0xffffff : activity.getResources().getColor(R.color.text_reminder) & 0xffffff,
                                mSettings.isMobileAlarmEnabled() ? getString(R.string.state_on) : getString(R.string.state_off)));
                    }

                    if (mActiveSvc.isActivated(activity.getString(R.string.feature_lock))) {
                        builder.append(String.format("<br/>%s: <font color=\"#%06X\">%s</font>", getString(R.string.autolock_setting_item), mSettings.isMobileAutolockEnabled() ? activity.getResources().getColor(R.color.text_safe) & 0xffffff : activity.getResources().getColor(R.color.text_reminder)
                                & 0xffffff, mSettings.isMobileAutolockEnabled() ? getString(R.string.state_on) : getString(R.string.state_off)));
                    }
                }

                // Watch settings block, with the same layout and color rule as the mobile block,
                // reading the watch-side notify and vibrate flags.
                builder.append(String.format("<br/><br/><b>%s</b><br/>" + "%s: <font color=\"#%06X\">%s</font><br/>" + "%s: <font color=\"#%06X\">%s</font>", getString(R.string.watch_setting_header),

                getString(R.string.notify_setting_item), mSettings.isWatchNotifyEnabled() ? activity.getResources().getColor(R.color.text_safe) & 0xffffff : activity.getResources().getColor(R.color.text_reminder) & 0xffffff, mSettings.isWatchNotifyEnabled() ? getString(R.string.state_on)
                        : getString(R.string.state_off),

                getString(R.string.vibrate_setting_item), mSettings.isWatchVibrateEnabled() ? activity.getResources().getColor(R.color.text_safe) & 0xffffff : activity.getResources().getColor(R.color.text_reminder) & 0xffffff, mSettings.isWatchVibrateEnabled() ? getString(R.string.state_on)
                        : getString(R.string.state_off)));

            }
        } else {
            // Disconnected: a reminder-colored label, then the last-connected time and the watch
            // name, each only when it is known.
            setIconResource(disabledIcon);
            builder.append(String.format("<font color=\"#%06X\">%s</font>", activity.getResources().getColor(R.color.text_reminder) & 0xffffff, getString(R.string.state_disconnected)));

            final String lastSeen = getLastConnectedText();
            final String model = getStatusText();

            if (lastSeen != null) {
                builder.append(String.format("<br/><br/>%s%s</font>", getString(R.string.last_connected), lastSeen));
            }

            if (model != null) {
                builder.append(String.format("<br/>%s", model));
            }
        }

        // Remove any compound drawables from the summary.
        summaryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Html.fromHtml turns the accumulated markup into styled text for the summary.
        setSummary(Html.fromHtml(builder.toString()));
    }

    /**
     * Sends a notification to the watch
     */
    private void sendWatchNotification() {
        // Sends a data item on the "/notification/" path with action code 13 through
        // WearMessenger; onResume calls this on every resume.
        final WearMessenger messenger = WearMessenger.getInstance();
        final PutDataMapRequest pendingRequest = PutDataMapRequest.create("/notification/");

        pendingRequest.getDataMap().putInt("action", 13);

        messenger.send(getActivity(), pendingRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        summaryView = (TextView) view.findViewById(R.id.summary);

        refreshState(updateSelectedState());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The watch message goes out before the redraw; the redraw itself reads only stored
        // settings.
        sendWatchNotification();

        updateView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering in onStart and unregistering in onStop keeps these receivers live only while
        // the fragment is started, so their redraws never run after stop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(connectivityReceiver,
                new IntentFilter("com.zenrivio.wear.Connectivity_Changed"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(batteryReceiver,
                new IntentFilter("com.zenrivio.wear.Battery.Life"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver, new IntentFilter("com.zenrivio.wear.loc.resolved"));
    }

    @Override
    public void onStop() {
        // An IllegalArgumentException from unregistering is swallowed so that super.onStop still
        // runs.
        try {
            LocalBroadcastManager.getInstance(getActivity())
            .unregisterReceiver(connectivityReceiver);
            LocalBroadcastManager.getInstance(getActivity())
            .unregisterReceiver(batteryReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                    locationReceiver);
        } catch (final IllegalArgumentException ignore) {
        }

        super.onStop();
    }

    /**
     * Location resolution and connectivity changes both just redraw from stored settings; the
     * intent content is not read beyond logging its action.
     */
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.debug(TAG, "Intent recieved [" + intent.getAction().toString() + "]");
            }
            updateView();
        }
    };

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.debug(TAG, "Intent recieved [" + intent.getAction().toString() + "]");
            }

            updateView();
        }
    };

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.debug(TAG, "Intent recieved [" + intent.getAction().toString() + "]");
            }
            if (intent != null) {
                final Bundle data = intent.getExtras();

                if (data != null) {
                    final String batLife = data.getString("batteryLife");

                    // Stores and redraws only when the raw value differs from the stored text, and
                    // batLife must parse as a decimal number. Example: "87.456" times 100 is
                    // 8745.6, which rounds to 8746; divided by 100 that is 87.46, and intValue
                    // truncates it to 87, so "87" is stored.
                    if (!batteryLevel.equalsIgnoreCase(batLife)) {
                        // Round to two decimals, then keep the whole percentage
                        final String temp = Double.valueOf(Math.round(Double.valueOf(Double.parseDouble(batLife)) * 100) / 100.0)
                        .intValue()
                        + "";

                        batteryLevel = temp;
                        updateView();
                    }
                }
            }
        }
    };

}
