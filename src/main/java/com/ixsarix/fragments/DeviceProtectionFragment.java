/*
 * Builds the status card for the device-protection feature: it works out a risk level and an HTML
 * summary line from buddy data, GPS state, device-admin state and SIM tracking, and sends a report
 * when the card is clicked. Many sources trigger a refresh: GPS status events, a content observer
 * on the allowed location providers, LiveData for admin state and data status, the branding
 * store's "user_registered" property, and the lifecycle callbacks. onStart registers these
 * listeners and onStop removes them, so the two must stay paired. refreshStatus runs its checks in
 * a fixed order on the UI thread, and a later check can overwrite the summary and level set by an
 * earlier one.
 */
package com.ixsarix.fragments;

import android.Manifest;
import android.app.Activity;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.database.ContentObserver;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.activation.ActivationManager;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.utils.JobScheduler;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.core.services.SMSAndConnectionService;
import com.ixsarix.core.services.SMSAndConnectionWorker;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.dataStorage.WSStorageHelper;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.QuaveVexJob;

/**
 * The fragment is itself the GpsStatus.Listener, so the same instance is added in onStart and
 * onResume and removed in onStop.
 */
public class DeviceProtectionFragment extends StatusFeatureFragment implements GpsStatus.Listener {
    /**
     * Set in onInitialize from the system service; every use checks for null first.
     */
    private LocationManager locationManager;
    /**
     * Receives every branding-store property change but refreshes only for "user_registered"; it
     * posts to the UI thread and does nothing once the fragment is detached.
     */
    private BrandingStore.ConfigChangeListener providerListener = new BrandingStore.ConfigChangeListener() {
        @Override
        public void onConfigChanged(final BrandingStore brandingStore, final String propertyName) {
            if (TextUtils.equals(propertyName, "user_registered")) {
                final Activity activity = getActivity();
                if (null != activity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshStatus();
                        }
                    });
                }
            }
        }
    };
    /**
     * The observer's callbacks run on the background executor's handler; refreshStatus then moves
     * the real work onto the UI thread.
     */
    private final ContentObserver locationSettingsObserver = new ContentObserver(BackgroundExecutor.getHandler()) {
        @Override
        public void onChange(final boolean selfChange) {
            refreshStatus();
        }
    };

    /**
     * Sends the click analytics event through the application context; nothing is sent if the
     * fragment is detached or the report client is disabled.
     */
    private void reportFindDeviceClick() {
        Context cx = null;
        Activity activity = getActivity();
        if (activity != null) {
            cx = activity.getApplicationContext();
        }
        if (cx != null) {
            ReportClient reportClient = new ReportTrackerImpl(cx);
            if (reportClient.isEnabled()) {
                Report rpt = ReportFactory.create("event");
                rpt.putField("event", "application_menu_find_device");
                rpt.putField("category", "Application");
                rpt.putField("action", "Menu - Find Device");
                rpt.putField("feature", "General");
                rpt.putField("screen", "Application - Main Screen");
                rpt.putField("interactive", "true");
                rpt.putField("userInitiated", "true");
                // getRiskLevel gives the current risk level; a level other than these three adds
                // no label.
                RiskLevel level = getRiskLevel();
                if (level == RiskLevel.Safe) {
                    rpt.putField("Event.Label.1", "Green");
                } else if (level == RiskLevel.Risk) {
                    rpt.putField("Event.Label.1", "Red");
                } else if (level == RiskLevel.Reminding) {
                    rpt.putField("Event.Label.1", "Orange");
                }
                reportClient.report(rpt);
            }
        }
    }

    /**
     * One observer instance is shared by the admin-state and data-status LiveData, so removing it
     * from one source leaves the other registered.
     */
    private final Observer<Boolean> statusObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(final Boolean status) {
            refreshStatus();
        }
    };

    /**
     * When the feature is ready, the summary and level are computed on the UI thread; otherwise an
     * unregistered user gets an "activate now" summary at Reminding, and a registered one falls
     * back to the base class with refreshState(false).
     */
    private void refreshStatus() {
        final Activity activity = getActivity();
        if (null != activity) {
            if (this.isFeatureReady()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable runs later, so the activity is read again; the fragment may
                        // have detached since the outer check.
                        final Activity activity = getActivity();
                        if (activity != null) {
                            // Starts as Safe with the safe colour and no summary, so if no check
                            // below applies, the summary is cleared and the level is Safe.
                            int cardColor = R.color.text_safe;
                            RiskLevel level = RiskLevel.Safe;
                            String stateSummary = null;
                            String status = "";

                            // The buddy section applies only while stored data is invalid and the
                            // communication channel is not disabled. Example: buddyCount 0 gives
                            // Reminding with the reminder colour; buddyCount 3 takes the plural
                            // form for 3, puts "3" into it, and ends at Safe with the safe colour.
                            if (WSFeatureConfig.ETrack_Location.isEnabled(activity)
                                    || WSFeatureConfig.ETrack_SIM.isEnabled(activity)) {
                                final boolean isDataValid =
                                        DataStorage.getInstance(activity).isDataValid();
                                final boolean isCommunicationChannelDisabled = WSStorageHelper.isCommunicationChannelDisabled(activity);
                                if (!isDataValid && !isCommunicationChannelDisabled) {
                                    int buddyCount = DataStorage.getInstance(activity).getBuddyCount();
                                    level = RiskLevel.Reminding;
                                    cardColor = R.color.text_reminder;
                                    status = activity.getResources().getQuantityString(R.plurals.ws_dp_state_buddy, buddyCount);
                                    if (buddyCount <= 0) {
                                        status = StringFormatter.format(status,
                                                new String[] { String.valueOf(buddyCount) });
                                        // Masking with 0xFFFFFF drops the alpha byte so "%06X"
                                        // prints six hex digits; a colour of 0xFF00AA00 becomes
                                        // "00AA00".
                                        stateSummary = String.format("<font color=\"#%06X\">%s</font>",
                                                0xFFFFFF & activity.getResources().getColor(cardColor), status);
                                    } else if (buddyCount == 1) {
                                        level = RiskLevel.Safe;
                                        cardColor = R.color.text_safe;
                                        status = StringFormatter.format(status,
                                                new String[] { String.valueOf(buddyCount) });
                                        stateSummary = String.format("<font color=\"#%06X\">%s</font>",
                                                0xFFFFFF & activity.getResources().getColor(cardColor), status);
                                    } else {
                                        level = RiskLevel.Safe;
                                        cardColor = R.color.text_safe;
                                        status = StringFormatter.format(status,
                                                new String[] { String.valueOf(buddyCount) });
                                        stateSummary = String.format("<font color=\"#%06X\">%s</font>",
                                                0xFFFFFF & activity.getResources().getColor(cardColor), status);
                                    }
                                }
                            }

                            // A GPS-off state overrides any buddy summary with Reminding; GPS-on
                            // writes its summary only while the level is still Safe, so a
                            // Reminding buddy message survives.
                            if (WSFeatureConfig.ETrack_Location.isEnabled(activity)) {
                                if (CommonPhoneUtils.hasLocationFeature(activity)) {
                                    boolean gpsEnabled = isGpsEnabled();
                                    if (!gpsEnabled) {
                                        level = RiskLevel.Reminding;
                                        cardColor = R.color.text_reminder;
                                        stateSummary = String.format("<font>%s</font><font color=\"#%06X\">%s</font>",
                                                activity.getString(R.string.ws_dp_state_gps_prefix),
                                                0xFFFFFF & activity.getResources().getColor(cardColor),
                                                activity.getString(R.string.state_off));
                                    } else if (level == RiskLevel.Safe) {
                                        stateSummary = String.format("<font>%s</font><font color=\"#%06X\">%s</font>",
                                                activity.getString(R.string.ws_dp_state_gps_prefix),
                                                0xFFFFFF & activity.getResources().getColor(cardColor),
                                                activity.getString(R.string.state_on));
                                    }
                                }
                            }

                            // Becomes true only when the admin is inactive, and then it suppresses
                            // the SIM section so the admin-off message is kept.
                            boolean isDeviceLockEnabled = false;
                            if (WSFeatureConfig.ELock_Device.isEnabled(activity)) {
                                int title_id = R.string.ws_dp_state_uninstall_protection_prefix;
                                boolean hasLollipop = CommonPhoneUtils.getApiLevel(activity) >= 8;
                                // The admin check below runs only when both the API-level test and
                                // this config flag pass.
                                boolean showLockDevice = ConfigManager.getInstance(
                                        activity).isShowLockDevice();

                                // In device-admin mode the summary uses the device-admin prefix
                                // instead of the uninstall-protection prefix.
                                if (ConfigManager.getInstance(activity).isDeviceAdminMode()) {
                                    title_id = R.string.ws_dp_state_deviceadmin_prefix;
                                }

                                if (hasLollipop && showLockDevice) {
                                    DeviceAdminManager dma = DeviceAdminManager.getInstance(activity);
                                    boolean isAdminEnabled = dma.isAdminActive();

                                    // An inactive admin forces Reminding; an active one writes the
                                    // "on" text only while still Safe, which leaves earlier
                                    // Reminding summaries in place.
                                    if (!isAdminEnabled) {
                                        level = RiskLevel.Reminding;
                                        cardColor = R.color.text_reminder;
                                        stateSummary = String.format("<font>%s</font><font color=\"#%06X\">%s</font>",
                                                activity.getString(title_id),
                                                0xFFFFFF & activity.getResources().getColor(cardColor),
                                                activity.getString(R.string.state_off));
                                        isDeviceLockEnabled = true;
                                    } else if (level == RiskLevel.Safe) {
                                        stateSummary = String.format("<font>%s</font><font color=\"#%06X\">%s</font>",
                                                activity.getString(title_id),
                                                0xFFFFFF & activity.getResources().getColor(cardColor),
                                                activity.getString(R.string.state_on));
                                        isDeviceLockEnabled = false;
                                    }
                                }
                            }

                            // The SIM section is skipped on devices without telephony hardware,
                            // and also when the admin-off summary was just set.
                            if (CommonPhoneUtils.hasTelephonyHardware(activity)) {
                                if (WSFeatureConfig.ETrack_SIM.isEnabled(activity)
                                        && !isDeviceLockEnabled) {
                                    boolean isTrackAndAlertOn = DataStorage.getInstance(
                                            activity).isTrackSimEnabled();
                                    // SIM tracking turned off in storage, or a missing SEND_SMS
                                    // permission, counts as off and forces Reminding.
                                    if (!isTrackAndAlertOn
                                            || !PermissionUtils
                                            .hasPermission(getActivity(),
                                                    Manifest.permission.SEND_SMS)) {
                                        level = RiskLevel.Reminding;
                                        cardColor = R.color.text_reminder;
                                        stateSummary
                                                = String.format(
                                                "<font>%s</font><font color=\"#%06X\">%s</font>",
                                                activity.getString(R.string.ws_dp_state_track_sim_prefix),
                                                0xFFFFFF & activity.getResources().getColor(cardColor),
                                                activity.getString(R.string.state_off));
                                    } else {
                                        // The SIM "on" text appears only while still Safe and only
                                        // when the device-lock feature is disabled entirely, so it
                                        // never replaces an admin "on" summary.
                                        if (level == RiskLevel.Safe
                                                && !WSFeatureConfig.ELock_Device.isEnabled(activity)) {
                                            stateSummary = String.format(
                                                    "<font>%s</font><font color=\"#%06X\">%s</font>",
                                                    activity.getString(R.string.ws_dp_state_track_sim_prefix),
                                                    0xFFFFFF & activity.getResources().getColor(cardColor),
                                                    activity.getString(R.string.state_on));
                                        }
                                    }
                                }
                            }
                            // A hidden fragment gets no summary, but the computed risk level is
                            // still applied below.
                            if (stateSummary == null) {
                                setSummary((CharSequence) null);
                            } else {
                                if (isHidden()) {
                                    setSummary((CharSequence) null);
                                } else {
                                    setSummary(Html.fromHtml(stateSummary));
                                }
                            }
                            setRiskLevel(level);
                        }
                    }
                });
            } else {
                // Feature not ready: the registration flag picks between the activation prompt and
                // the base class's own state handling.
                if (!PreferenceHelper.getBoolean(activity, "user_registered")) {
                    setSummary(Html.fromHtml(String.format("<font color=\"#%06X\">%s</font>",
                            0xFFFFFF & activity.getResources().getColor(R.color.activate_now_text_color),
                            activity.getString(R.string.activate_now))));
                    setRiskLevel(RiskLevel.Reminding);
                } else {
                    super.refreshState(false);
                }
            }
        }
    }

    /**
     * False when there is no location feature or no location manager; otherwise the GPS provider's
     * enabled flag decides.
     */
    private boolean isGpsEnabled() {
        return (CommonPhoneUtils.hasLocationFeature(getActivity()) && locationManager != null && locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /**
     * True only when all three permissions are granted; onResume uses it to decide whether SIM
     * processing can start.
     */
    private boolean hasSimPermissions(final Context context) {
        return PermissionUtils.hasPermissions(context,
                new String[] {Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS});
    }

    /**
     * Undoes each registration made in onStart; getActivity() is used without a null check, so
     * this assumes the fragment is still attached.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != locationManager) {
            locationManager.removeGpsStatusListener(this);
        }
        Activity activity = this.getActivity();
        activity.getContentResolver().unregisterContentObserver(locationSettingsObserver);
        if (CommonPhoneUtils.getApiLevel(activity) >= 8) {
            DeviceAdminManager dma = DeviceAdminManager.getInstance(activity);
            dma.getAdminStateLiveData().removeObserver(statusObserver);
        }
        // Mirrors the registration check in onStart; if data validity changed in between, this removal
        // is skipped.
        if (!DataStorage.getInstance(activity).isDataValid()) {
            DataStorage.getInstance(activity).getStatusLiveData().removeObserver(statusObserver);
        }

        // Looks up the same "provider.user" storage as onStart so that the same listener is
        // removed; a null store means nothing was registered.
        BrandingStore providerStore = (BrandingStore) new StorageManagerDelegate(getActivity())
                .getStorage("provider.user");
        if (null != providerStore) {
            providerStore.unregisterListener(providerListener);
        }
    }

    /**
     * With license state 2 and all SIM permissions granted, clears the pending-permission flag and
     * starts SIM-state processing: on Android O and later through JobScheduler with
     * SMSAndConnectionWorker, on older versions by starting SMSAndConnectionService directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StorageSettings.getInstance(getContext()).getLicenseState() == 2
                && hasSimPermissions(getContext())) {
            ActivationManager.getInstance(getContext()).setPermissionPending(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                JobScheduler.schedule(getContext(),
                        SMSAndConnectionWorker.class,
                        QuaveVexJob.ACTION_SIM_STATE_CHANGED.getId(),
                        1000L, false, false);
            }else {
                getContext().startService(QuaveVexIntents.ACTION_SIM_STATE_CHANGED.createIntent(getContext()).setClass(getContext(), SMSAndConnectionService.class));
            }
        }
        // The GPS listener is also added here, so it is attached again each time the fragment
        // resumes.
        if (null != locationManager) {
            try {
                locationManager.addGpsStatusListener(this);
            } catch (SecurityException ex) {
                Logger.warn("DeviceProtectionFragment", "", ex);
            }
        }
    }

    /**
     * Lets the base class update its own state first, then recomputes this card's summary and
     * level.
     */
    @Override
    protected void refreshState(final boolean skipUpdate) {
        super.refreshState(skipUpdate);
        refreshStatus();
    }

    /**
     * Sets the card fields the base class displays and gets the location manager from the
     * application context, which does not depend on the current activity.
     */
    @Override
    protected void onInitialize(final Context appContext) {
        super.onInitialize(appContext);

        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        featureUri = appContext.getString(R.string.feature_dp_mainpage);
        iconResId = R.drawable.ic_dp_watermark;
        titleText = appContext.getText(R.string.ws_missing_device_title);

        // Stored as a class-name string for the base class.
        actionFragmentName = "com.ixsarix.fragments.MissingDeviceFragment";
    }

    /**
     * Refreshes so the summary is cleared when hidden and rebuilt when shown again.
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshStatus();
    }

    /**
     * Registers every refresh source; LiveData observers are tied to this fragment's lifecycle as
     * owner.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (null != locationManager) {
            try {
                locationManager.addGpsStatusListener(this);
            } catch (SecurityException ex) {
                Logger.warn("DeviceProtectionFragment", "", ex);
            }
        }

        Activity activity = this.getActivity();
        activity.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false,
                locationSettingsObserver);
        if (CommonPhoneUtils.getApiLevel(activity) >= 8) {
            DeviceAdminManager dma = DeviceAdminManager.getInstance(activity);
            dma.getAdminStateLiveData().observe(this, statusObserver);
        }
        // Data status is observed only while data is invalid, the same condition under which the
        // buddy section applies.
        if (!DataStorage.getInstance(activity).isDataValid()) {
            DataStorage.getInstance(activity).getStatusLiveData().observe(this, statusObserver);
        }

        BrandingStore providerStore = (BrandingStore) new StorageManagerDelegate(getActivity())
                .getStorage("provider.user");
        if (null != providerStore) {
            providerStore.registerListener(providerListener);
        }
        // A final refresh makes the card reflect the current state at once, without waiting for a
        // listener to fire.
        refreshStatus();
    }

    /**
     * A registered user gets the base click behaviour; otherwise actionExtras carries trigger_id 1
     * and a follow-up action, and the activation screen starts. The click is reported in both
     * cases.
     */
    @Override
    public void onClick(View v) {
        if(PreferenceHelper.getBoolean(getActivity(), "user_registered")){
            super.onClick(v);
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("trigger_id", 1);
            bundle.putString("action_after_activation", "mcafee.intent.action.main.lock");
            actionExtras = bundle;
            startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
        }
        reportFindDeviceClick();
    }

    /**
     * Only GPS start, stop and first-fix events refresh the card; other GPS events are ignored.
     */
    @Override
    public void onGpsStatusChanged(final int event) {
        switch (event) {
        case GpsStatus.GPS_EVENT_STARTED:
        case GpsStatus.GPS_EVENT_STOPPED:
        case GpsStatus.GPS_EVENT_FIRST_FIX:
            refreshStatus();
            break;

        default:
            break;
        }
    }
}
