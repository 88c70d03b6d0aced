/*
 * Drives a find-device status pane: it shows rows for buddy count, GPS and auto lock, and walks
 * the user through a staged check of device admin, then GPS, then buddies. At startup, missing
 * permissions go to a permission guide activity (request 10002). Its result asks the host activity
 * for the permissions and then either requests draw-over-apps or starts the stage flow. Each stage
 * either advances by itself through setStage and advanceStage or shows a non-cancelable warning
 * dialog whose buttons choose the next stage. A location-provider content observer, a GPS status
 * listener and a shared LiveData observer all feed refreshIndicators, which posts row updates to
 * the UI thread; onStart adds them and onStop removes them.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.provider.Product;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.BuddySettings;
import com.zenrivio.wsstorage.SettingsStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DeviceInfo;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.LinkSpanHelper;
import com.ixsarix.utils.LockUtils;
import com.ixsarix.utils.StringFormatter;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MissingDeviceFragment extends SubPaneFragment implements
        GpsStatus.Listener {
    private static final String TAG = "MissingDeviceFragment";

    /**
     * Ids passed to showDialog2, dismissDialog2 and removeDialog2 and switched on in createDialog;
     * only the admin and GPS ids build a dialog there, so any other id yields null.
     */
    private final int adminDialogId = 1;
    private final int gpsDialogId = 2;
    private final int buddyDialogId = 3;
    /**
     * Obtained in onViewCreated; the lifecycle callbacks null-check it, and isGpsEnabled treats
     * null as GPS off.
     */
    private LocationManager locationManager;

    /**
     * Looked up in onViewCreated and shown or hidden in onResume, so onResume relies on the view
     * having been created first.
     */
    private View autoLockPane;

    /**
     * Declaration order follows the order of checks. advanceStage treats invalid like deviceAdmin,
     * and reaching buddy through setStage ends the flow at once, because advanceStage only marks
     * that stage finished.
     */
    private enum CheckStage {
        invalid(),
        deviceAdmin(),
        gps(),
        buddy(),
        finished()
    }
    /**
     * Current step of the check flow. The positive dialog buttons write it directly, and
     * advanceStage reads it to choose the next step.
     */
    private CheckStage checkStage = CheckStage.invalid;
    /**
     * Read by the dialog buttons at click time: true continues to the next stage, false marks the
     * flow finished. advanceStage resets it to true, while taps or key presses on the GPS row set
     * it to false.
     */
    private boolean autoAdvance = true;
    /**
     * Set in onViewStateRestored: false when the view came back from saved state, which keeps
     * onStart from restarting the flow after recreation; otherwise true for the life of this view.
     */
    private boolean freshStart = true;
    /**
     * Gates the flow in onStart. It is set in onActivityCreated when nothing is left to ask for,
     * or by the permission callback once the host has asked, whatever the user actually granted.
     */
    private boolean permissionsGranted = false;

    /**
     * Records the stage and runs advanceStage immediately, unlike the positive dialog buttons,
     * which only record the stage and leave the next step to onStart.
     */
    private void setStage(CheckStage stage) {
        checkStage = stage;
        advanceStage();
    }
    
    /**
     * Starts the permission guide screen under request 10002, which onActivityResult hands to
     * onPermissionResult, then sends the slide-up report; returns quietly when the fragment is
     * detached.
     */
    private void showPermissionGuide(String[] permissions) {
        if(getActivity() == null) {
            return;
        }
        // drawOverPermission is just the negation of hasAllPermissions(); a true
        // hasAllPermissions() adds one item to the count below and sets the draw_over_other_apps
        // extra to true.
        boolean drawOverPermission = hasAllPermissions() ? false : true;
        Bundle bundle = new Bundle(); 
        bundle.putString("title", getString(R.string.ws_missing_device_permission_title));
        // Picks the plural description when more than one item is counted: the runtime permissions
        // plus one when hasAllPermissions() is true. For example, one permission with
        // hasAllPermissions() true counts 1 + 1 = 2 and gets the plural text, while an empty array
        // counts 1 and gets the singular text.
        if(permissions.length + (drawOverPermission ? 0 : 1) > 1) {
            bundle.putString("description", getString(R.string.ws_missing_device_permission_desc));
        }
        else {
            bundle.putString("description", getString(R.string.ws_missing_device_permission_desc_one));
        }
        bundle.putStringArray("permissions", permissions);
        bundle.putString("Trigger", "Find Device");
        bundle.putBoolean("draw_over_other_apps", drawOverPermission ? false : true);
        Intent intent = IntentFactory.createIntent(getActivity(), "mcafee.vzw.intent.action.permission_guide");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivityForResult(intent,10002);
        reportPermissionsSlideUp(getActivity());
    }
    
    /**
     * Opens the auto-lock opt-in guide under request 1506; onActivityResult only logs that result
     * and changes no state.
     */
    private void launchAutoLockGuide() {
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Launching Phone Auto Lock opt-in guide");
        }
        Intent intent = QuaveVexIntents.VIEW_PHONE_AUTO_LOCK_GUIDE.createIntent(getActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1506);
    }
    
    /**
     * Request 10002 comes from showPermissionGuide. Any exception from onPermissionResult,
     * including a failed cast of the host to BaseActivity, is logged instead of thrown, and in
     * that case the stage flow is not advanced from here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10002) {
            try{
                onPermissionResult(resultCode);
            }catch(Exception ex) {
                Tracer.w(TAG, "error", ex);
            }      
        }
        else if (requestCode == 1506) {
            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "Auto Lock opt-in shown");
            }
        }

    }
    
    /**
     * Starts the uninstall-protection screen through a custom action. It picks the
     * already-activated dialog id when device admin is active and the set-up dialog id otherwise.
     */
    private void showUninstallProtection() {
        Activity activity = getActivity();
        Intent intent = new Intent("com.ixsarix.show_uninstall_protection");
        if(DeviceAdminManager.getInstance((Context) activity).isAdminActive()) {
            intent.putExtra("uninstall.protection.dialog.id", Constants.DialogID.UNINSTALL_PROTECTION_ACTIVATED.hashValue());
        } else {
            intent.putExtra("uninstall.protection.dialog.id", Constants.DialogID.UNINSTALL_PROTECTION_SET_UP.hashValue());
        }
        activity.startActivity(intent);
    }
    
    /**
     * Tapping the buddy row ends the check flow. The buddy editor opens only when setup is not
     * pending, the buddy list is unmanaged, there are no buddies yet and location tracking is
     * allowed, so a tap with one or more buddies only marks the flow finished.
     */
    private void editBuddyList() {
        checkStage = CheckStage.finished;
        FragmentActivity activity = getActivity();
        int buddyCount = SettingsStorage.getInstance(activity).getBuddyCount();
        boolean isBuddyListManaged = BuddySettings.isBuddyListManaged(activity);
        if(!this.hasPendingSetup() && !isBuddyListManaged && (buddyCount <= 0) && canTrackLocation()) {
            Intent intent = QuaveVexIntents.EDIT_BUDDY_LIST.createIntent(activity).putExtra("com.ixsarix.edit_buddy_notify", false);
            startActivity(intent);
        }
    }
    
    /**
     * Fires on the background executor's handler thread when the allowed location providers
     * change, which is why each row update posts its view work through runOnUiThread.
     */
    private final ContentObserver locationObserver = new ContentObserver(BackgroundExecutor.getHandler()) {
        @Override
        public void onChange(boolean selfChange) {
            refreshIndicators();
        }
    };

   /**
    * Shared by the device admin LiveData and the live settings; any change from either redraws all
    * applicable rows, not just one.
    */
   private final Observer<Boolean> settingsObserver  = new Observer<Boolean>() {

        @Override
        public void onChanged(Boolean bool) {
            refreshIndicators();            
        }
    };

    /**
     * Undoes what onStart registered, using the same API level and setup-pending conditions that
     * decided whether each observer was added.
     */
    @Override
    public void onStop() {
        super.onStop();
        Tracer.d(TAG, "onStop() ======");
        if (locationManager != null) {
            locationManager.removeGpsStatusListener(this);
        }
        Activity activity = getActivity();
        activity.getContentResolver().unregisterContentObserver(locationObserver);
        if(CommonPhoneUtils.getApiLevel(activity) >= 8) {
            DeviceAdminManager.getInstance((Context) activity).getAdminStateLiveData().removeObserver(settingsObserver);
        }
        if(! (SettingsStorage.getInstance(activity).isSetupPending()) ) {
            SettingsStorage.getInstance(activity).getLiveSettings().removeObserver(settingsObserver);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The GPS listener is added here as well as in onStart. A SecurityException, raised when
        // location permission is not held, is logged and the listener is left off.
        if (locationManager != null) {
            try {
                locationManager.addGpsStatusListener(this);
            } catch (SecurityException se) {
                Tracer.w(TAG, "", se);
            }
        }
        // The auto-lock row is shown only when no draw-over prompt is pending and auto lock is
        // both supported and available; the click listener is set again on each resume.
        if (!needsDrawOverPrompt() && supportsAutoLock()) {
            autoLockPane.setVisibility(View.VISIBLE);
            updateAutoLockState();
            autoLockPane.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLockSettings();
                }
            });
        } else {
            autoLockPane.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Saved state marks the view as recreated, so onStart will not rerun the check flow for
        // it.
        if(savedInstanceState != null) {
            freshStart = false;
        }
        else{
            freshStart = true;
        }
        Tracer.d(TAG,"onViewStateRestored() ======");
    }

    @Override
    public void onStart() {
        super.onStart();
        Tracer.d(TAG, "onStart() ======");
        if (locationManager != null) {
            try {
                locationManager.addGpsStatusListener(this);
            } catch (SecurityException se) {
                Tracer.w(TAG, "", se);
            }
        }
        Activity activity = getActivity();
        // Watches the secure LOCATION_PROVIDERS_ALLOWED setting so that toggling location sources
        // redraws the rows.
        activity.getContentResolver().registerContentObserver(
                Settings.Secure
                        .getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED),
                false, locationObserver);
        // Device admin state is observed only from API level 8, the same level below which
        // handleUninstallProtection skips the admin stage.
        if (CommonPhoneUtils.getApiLevel(activity) >= 8) {
            DeviceAdminManager.getInstance((Context) activity).getAdminStateLiveData().observe(this, settingsObserver);
        }
        // Live settings are observed only when setup is not pending; onStop checks the same
        // condition before removing the observer.
        if (!(SettingsStorage.getInstance(activity).isSetupPending())) {
            SettingsStorage.getInstance(activity).getLiveSettings()
                    .observe(this, settingsObserver);
        }
        // Rows are redrawn on every start so that changes made while stopped, for example in the
        // settings screens this flow opens, appear at once.
        refreshIndicators();  
        // On a fresh view with permissions settled, the flow continues from checkStage. Returning
        // from a settings screen opened by a positive dialog button lands here and picks up the
        // stage that button recorded; for example, gps after the admin button leads on to
        // handleGpsStage.
        if(permissionsGranted && freshStart) {
            advanceStage();
            if (isOptInRequired()) {
                launchAutoLockGuide();
            }
        }
    }

    /**
     * Redraws only the rows whose features apply: buddies when location can be tracked, GPS when
     * location tracking is enabled, auto lock when supported. It may run on the background handler
     * thread, so each update posts to the UI thread.
     */
    private void refreshIndicators() {

        // buddy list
        if (canTrackLocation()) {
            updateBuddyState();
        }

        // GPS
        if (WSFeatureConfig.ETrack_Location.isEnabled(getActivity())) {
            updateGpsState();
        }
        
        if (supportsAutoLock()) {
            updateAutoLockState();
        }
    }

    /**
     * getActivity() is checked again inside the runnable because the fragment may have detached before the
     * posted work runs.
     */
    private void updateAutoLockState() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // Enabled shows the safe level in the safe color with on text. Disabled
                        // switches to the reminder level, reminder color and off text. The arrow
                        // is shown in both states.
                        boolean on = SettingsStorage.getInstance(activity).isAutoLockEnabled();
                        ImageView indicator = (ImageView)getView().findViewById(R.id.auto_lock_indicator);
                        TextView descriptionText = (TextView)getView().findViewById(R.id.auto_lock_state);
                        RiskLevel level = RiskLevel.Safe;
                        int bgColor = R.color.text_safe;
                        int arrowId = R.drawable.ic_right_arrow;
                        int text = R.string.state_on;
                        if (!on) {
                            level = RiskLevel.Reminding;
                            bgColor = R.color.text_reminder;
                            text = R.string.state_off;
                        }
                        
                        // getColor returns an ARGB int, and masking with 0x00FFFFFF drops the
                        // alpha so that %06X yields exactly six hex digits; for example,
                        // 0xFF4CAF50 becomes 4CAF50 for the font color attribute.
                        String description = String.format("<font>%s</font><font color=\"#%06X\">%s  </font>",
                                activity.getString(R.string.ws_auto_lock_state_prefix),
                                (activity.getResources().getColor(bgColor) & 0x00FFFFFF),
                                activity.getString(text));
                        descriptionText.setText(Html.fromHtml(description));
                        CommonPhoneUtils.setCompoundDrawableIds(descriptionText, 0, 0, arrowId, 0);
                        // The indicator image is chosen by the RiskLevel ordinal, so reordering
                        // that enum changes which image level each state shows.
                        indicator.setImageLevel(level.ordinal());
                    }   
                }
            });
        }
    }

    private void updateBuddyState() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        int buddyCount = SettingsStorage.getInstance(activity).getBuddyCount();
                        if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                            Tracer.d(TAG, "updateBuddyState() buddyCount: " + buddyCount);
                        }
                        ImageView indicator = (ImageView)getView().findViewById(R.id.buddy_indicator);
                        TextView descriptionText = (TextView)getView().findViewById(R.id.buddy_state);
                        RiskLevel level = RiskLevel.Reminding;
                        int arrowId = R.drawable.ic_right_arrow;
                        int red = R.color.find_device_buddycount_color;
                        // The quantity string is chosen for the count, then its placeholder is
                        // filled with the count as text.
                        String buddies = activity.getResources().getQuantityString(R.plurals.ws_dp_state_buddy, buddyCount);
                        String description = null;
                        // Zero or fewer buddies keep the reminder level, the buddy-count color and
                        // an arrow. One buddy and more than one buddy take the same path: safe
                        // level, safe color, no arrow. For example, a count of 2 picks the plural
                        // form, fills it with "2" and clears the arrow.
                        if (buddyCount <= 0) {
                            buddies = StringFormatter.format(buddies, new String[]{String.valueOf(buddyCount)});
                            description = String.format("<font color=\"#%06X\">%s  </font>",
                                    (activity.getResources().getColor(red) & 0x00FFFFFF), buddies);    
                        } else if (buddyCount == 1) {
                            level = RiskLevel.Safe;
                            red = R.color.text_safe;
                            arrowId = 0;
                            buddies = StringFormatter.format(buddies, new String[]{String.valueOf(buddyCount)});
                            description = String.format("<font color=\"#%06X\">%s</font>",
                                    (activity.getResources().getColor(red) & 0x00FFFFFF), buddies); 
                        } else {
                            level = RiskLevel.Safe;
                            red = R.color.text_safe;
                            arrowId = 0;
                            buddies = StringFormatter.format(buddies, new String[]{String.valueOf(buddyCount)});
                            description = String.format("<font color=\"#%06X\">%s</font>",
                                    (activity.getResources().getColor(red) & 0x00FFFFFF), buddies); 
                        }                   
                        indicator.setImageLevel(level.ordinal());
                        descriptionText.setText(Html.fromHtml(description));
                        CommonPhoneUtils.setCompoundDrawableIds(descriptionText, 0, 0, arrowId, 0);
                    }
                }
            });
        }
    }

    private void updateGpsState() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Activity activity = getActivity();
                    if (activity != null) {
                        // The defaults describe GPS as on: safe level, no arrow, on text. GPS off
                        // switches to the reminder level, reminder color and off text, and only
                        // that state shows the arrow.
                        RiskLevel level = RiskLevel.Safe;
                        int arrowId = 0;
                        int red = R.color.text_safe;
                        int text = R.string.state_on;
                        if (!isGpsEnabled()) {
                            level = RiskLevel.Reminding;
                            arrowId = R.drawable.ic_right_arrow;
                            red = R.color.text_reminder;
                            text = R.string.state_off;
                        } 
                        
                        String description = String.format("<font>%s</font><font color=\"#%06X\">%s  </font>",
                                activity.getString(R.string.ws_dp_state_gps_prefix),
                                (activity.getResources().getColor(red) & 0x00FFFFFF),
                                activity.getString(text));
                        ImageView indicator = (ImageView)getView().findViewById(R.id.gps_indicator);
                        TextView descriptionText = (TextView)getView().findViewById(R.id.gps_state);
                        descriptionText.setText(Html.fromHtml(description));
                        CommonPhoneUtils.setCompoundDrawableIds(descriptionText, 0, 0, arrowId, 0);
                        indicator.setImageLevel(level.ordinal());
                    }
                }
            });
        }
    }

    /**
     * True only when the device supports GPS, the location manager exists and the GPS provider is
     * enabled; before onViewCreated sets the manager, it is false.
     */
    private boolean isGpsEnabled() {
        return (CommonPhoneUtils.isGpsSupported(getActivity()) &&
                locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }
    
    /**
     * False when detached. Otherwise it needs tracking enabled in the config and either the SIM or
     * the location tracking feature enabled.
     */
    private boolean canTrackLocation() {
        return (getActivity() != null)
                && (ConfigManager.getInstance(getActivity()).isTrackEnabled())
                && (WSFeatureConfig.ETrack_SIM.isEnabled(getActivity()) || WSFeatureConfig.ETrack_Location
                        .isEnabled(getActivity()));
    }
    
    private boolean hasPendingSetup() {
        return (SettingsStorage.getInstance(getActivity()).isSetupPending());
    }

    /**
     * True while setup is pending and the app cannot draw overlays; onResume hides the auto-lock
     * row in that case.
     */
    private boolean needsDrawOverPrompt() {
        return hasPendingSetup() && !CommonPhoneUtils.canDrawOverlays(getActivity());
    }

    /**
     * Returns false when detached, so callbacks that arrive after detach launch no guide.
     */
    private boolean isOptInRequired() {
        if (getActivity() == null) {
            return false;
        }

        return LockUtils.shouldShowAutoLockGuide(getActivity());
    }

    /**
     * All three must hold: attached, auto lock supported and auto lock available.
     */
    private boolean supportsAutoLock() {
        return getActivity() != null && LockUtils.isAutoLockSupported(getActivity()) && LockUtils.isAutoLockAvailable(getActivity());
    }

    /**
     * Prefers Chrome, launched by its explicit main class, then the stock browser by its explicit
     * activity. It returns null when neither is installed, and serverLinkSpan then falls back to a
     * plain view intent with the product id in the query.
     */
    private Intent buildBrowserIntent() {
        Intent intent = null;
        if (isPackageInstalled("com.android.chrome")) {
            intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setClassName("com.android.chrome", "com.android.chrome.Main");
        } else if (isPackageInstalled("com.android.browser")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        }

        return intent;
    }

    /**
     * A package counts as installed when getPackageInfo returns without throwing;
     * NameNotFoundException or any other exception counts as not installed.
     */
    private boolean isPackageInstalled(String packageName) {
        boolean result = false;
        PackageManager pm = getActivity().getPackageManager();
        try {
            @SuppressWarnings("unused")
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            result = true;
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            result = false;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Reached from the auto-lock row listener set in onResume.
     */
    private void openLockSettings() {
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Launching Lock settings");
        }
        Intent intent = QuaveVexIntents.VIEW_LOCK_SETTINGS.createIntent(getActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    
    /**
     * The parameter shadows the field; with false nothing happens and the stage stays where it
     * was.
     */
    private void advanceToGps(boolean autoAdvance) {
        if(autoAdvance) {
            setStage(CheckStage.gps);
        }
    }
    
    /**
     * Records the analytics event, then starts the draw-over-apps request; failures are logged and
     * swallowed. The stage flow is not advanced here, so it resumes from onStart now that
     * permissionsGranted is set.
     */
    private void requestDrawOverApps(Activity activity) {
        try {
            new AnalyticsTracker().trackEvent(activity, "Draw Over Apps", "Find Device");
            Intent intent = QuaveVexIntents.DRAW_OVER_OTHER_APPS_REQUEST_ACTION.createIntent(activity);
            intent.putExtra("permissionFeature", " Find Device");
            activity.startActivity(intent);
        }catch(Exception ex) {
            Tracer.w(TAG, "error", ex);
        }  
    }
    
    private void advanceStage() {
        // Reset to true so that the dialogs shown from here continue the flow when their buttons
        // are pressed.
        autoAdvance = true;
        // Invalid and deviceAdmin run the admin check only when the config uses the old device
        // administrator; otherwise the flow skips straight to GPS.
        if (CheckStage.invalid.equals(checkStage) || CheckStage.deviceAdmin.equals(checkStage)) {
            // Show the relevant support dialog
            if (ConfigManager.getInstance(getActivity().getApplicationContext()).isOldDeviceAdministrator()) {
                handleDeviceAdmin(autoAdvance);
            } else {
                advanceToGps(autoAdvance);
            }
        } else if (CheckStage.gps.equals(checkStage)) {
            handleGpsStage(autoAdvance);
        } else if (CheckStage.buddy.equals(checkStage)) {
            // The buddy stage has no prompt and simply ends the flow.
            checkStage = CheckStage.finished;
        }
    }

    /**
     * Static, so the Kindle Fire text chosen in onViewCreated stays in place for later instances
     * in the same process.
     */
    private static int contentTextRes = R.string.ws_missing_device_content;

    /**
     * Sends one screen report for the permission slide-up, and only when the report client is
     * enabled.
     */
    private void reportPermissionsSlideUp(Context context) {
        final ReportClient client = new ReportTrackerImpl(context);
        if (client.isEnabled()) {
            final Report report = ReportFactory.create("screen");
            report.putField("screen", "Find Device - Permissions Slide-up");
            report.putField("feature", "Security");
            client.report(report);
            Tracer.d("REPORT", "reportScreenFindPermissionsSlideUp");
        }
    }

    /**
     * Opens the server login page. For managed login or the isMssb configuration it passes the
     * provisioning id, as a pid header when a browser intent is found and otherwise appended to
     * the URL. For example, a URL with no query gets ?pid=ID, while one already holding ?a=1 gets
     * &pid=ID.
     */
    private ClickableSpan serverLinkSpan = new ClickableSpan() {
        public void onClick(View view) {
            try {
                String url = ConfigManager.getInstance(getActivity())
                        .getConfigValue(ConfigManager.Configuration.SERVER_LOGIN_URL).getValue();
                Intent intent = null;
                if (SettingsStorage.getInstance(getActivity()).isLoginManaged()
                        || ConfigManager.getInstance(getActivity()).isMssb()) {
                    String productId = Product.getString(getActivity(),
                            "provisioning_id");
                    intent = buildBrowserIntent();
                    if (intent != null) {
                        Bundle headers = new Bundle();
                        headers.putString("pid", productId);
                        intent.putExtra(Browser.EXTRA_HEADERS, headers);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        String extra = "pid" + "=" + productId;
                        if (url.contains("?")) {
                            url = url + "&" + extra;
                        } else {
                            url = url + "?" + extra;
                        }
                    }
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                }

                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (UseConfigSpecificMethod ucsm) {
                Tracer.d(TAG,
                        "Exception while retrieving server url. So setting Examplecorp home as https://home.examplecorp.example");
            }
        }
    };

    /**
     * Supplies the feature URI and the layout resource through the base class's fields.
     */
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_dp_mainpage);
        layoutResId = R.layout.missing_device;
    }

    @Override
    public void onViewCreated(View rootPane, Bundle savedInstanceState) {
        super.onViewCreated(rootPane, savedInstanceState);
        
        // Stored for the GPS status listener and isGpsEnabled.
        locationManager =  (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        LinearLayout entryPane = (LinearLayout) rootPane.findViewById(R.id.entryPane);
        View locateSection = entryPane.findViewById(R.id.dp_entry_locate);
        // When the device model string is Kindle Fire, the locate section is hidden and the
        // summary switches to its own content text.
        if(locateSection != null && DeviceInfo.getDeviceModel().equalsIgnoreCase("Kindle Fire")) {
            contentTextRes = R.string.ws_missing_device_content_kindle_firstgen;
            locateSection.setVisibility(View.GONE);
        }
        else if(locateSection != null) {
            locateSection.setVisibility(View.VISIBLE);
        }

        TextView pageTitle = (TextView)rootPane.findViewById(R.id.pageTitle);
        if ( pageTitle != null ) {
            pageTitle.setText(R.string.ws_find_device_anti_theft);
        }

        String productName = Product.getString(getActivity(), "product_name");
        String plzFormatOfPlacehorder = null;
        // An empty product name falls back to the stored device name before the name fills the
        // summary.
        if (TextUtils.isEmpty(productName)) {
            productName = SettingsStorage.getInstance(getActivity()).getDeviceName();
        }
        plzFormatOfPlacehorder = getString(R.string.ws_missing_device_site);

        TextView pageSummary = (TextView)rootPane.findViewById(R.id.pageSummary);
        Pattern pattern = Pattern.compile(StringFormatter.format(getString(R.string.ws_locate_info_step_1_link),
                new String[]{plzFormatOfPlacehorder}));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        StringBuffer sb = new StringBuffer();
        // The content text takes the product name and the site placeholder; the placeholder's
        // occurrence in that text becomes the link span below.
        sb.append(StringFormatter.format(getString(contentTextRes), new String[]{productName, plzFormatOfPlacehorder}));
        ssb.append(sb);
        // This default URL is kept when the config lookup throws.
        String url = "https://home.examplecorp.example";
        try {
            url = ConfigManager.getInstance(getActivity()).getConfigValue(
                    ConfigManager.Configuration.SERVER_LOGIN_URL).getValue();
        } catch (UseConfigSpecificMethod e) {
            Tracer.w(TAG, "onViewCreated; ", e);
        }
        LinkSpanHelper spanHelper = new LinkSpanHelper(getActivity());
        spanHelper.addLinkSpan(pageSummary, plzFormatOfPlacehorder, sb.toString(), url, ssb);
        pageSummary.setMovementMethod(LinkMovementMethod.getInstance());
        if (pageSummary != null) {
            pageSummary.setText(ssb);
        }
        
        View dataWarning = rootPane.findViewById(R.id.dataChargeWarnning);
        ConfigManager configManager = ConfigManager.getInstance(getActivity());
        // The data-charge warning appears only when the config enables it and the device has
        // telephony.
        if (dataWarning != null && configManager != null) {
            PackageManager packageManager = getActivity().getPackageManager();
            boolean hasTeleFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

            dataWarning
                    .setVisibility((configManager.isDataChargeWarningEnabled() && hasTeleFeature) ? View.VISIBLE : View.GONE);
        }
        
        View gpsPane = getView().findViewById(R.id.gps_statePane);
        final TextView gpsText = (TextView)getView().findViewById(R.id.gps_state);
        final ImageView gpsIndicator = (ImageView)getView().findViewById(R.id.gps_indicator);
        // The GPS row is interactive only when GPS is supported and location tracking is enabled;
        // otherwise its text and indicator are hidden. A click, or the D-pad center key, turns off
        // autoAdvance and handles GPS directly, which opens location settings instead of the
        // dialog when GPS is off.
        if (CommonPhoneUtils.isGpsSupported(getActivity())
                && WSFeatureConfig.ETrack_Location.isEnabled(getActivity())) {
            gpsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       autoAdvance = false;
                       handleGpsStage(autoAdvance);
                    }
                });
                gpsPane.setOnKeyListener(new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        boolean result = false;
                        switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            // Only the ACTION_UP of the center key is consumed, so the down event
                            // still gets default handling.
                            if (KeyEvent.ACTION_UP == event.getAction()) {
                                autoAdvance = false;
                                handleGpsStage(autoAdvance);
                                result = true;
                            }
                            break;
                        }
                        return result;
                    }
                });
        } else {
            gpsText.setVisibility(View.GONE);
            gpsIndicator.setVisibility(View.GONE);
        }
        
        View buddyPane = getView().findViewById(R.id.buddy_statePane);
        final ImageView buddyIndicator = (ImageView)getView().findViewById(R.id.buddy_indicator);
        boolean isBuddyListManaged = BuddySettings.isBuddyListManaged(getActivity());
        // The buddy row is hidden for pending setup, a managed list or no location tracking;
        // otherwise a tap goes to editBuddyList.
        if(this.hasPendingSetup() || isBuddyListManaged || !canTrackLocation()) {
            buddyPane.setVisibility(View.GONE);
            buddyIndicator.setVisibility(View.GONE);
        } else {
            buddyPane.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editBuddyList();
                }
            });
            
        }

        autoLockPane = getView().findViewById(R.id.auto_lock_statePane);
        ImageView autoLockIndicator = (ImageView)getView().findViewById(R.id.auto_lock_indicator);
        
        // First paint of the rows; onStart redraws them again.
        refreshIndicators();
        
    }

    /**
     * RESULT_OK means the guide was accepted: the missing permissions are reported, then requested
     * from the host, which must be a BaseActivity. The callback reports denials and sets
     * permissionsGranted whatever was granted. When hasAllPermissions() is true it requests
     * draw-over-apps without advancing; otherwise it may show the auto-lock guide and then
     * advances. Any other result skips the request, leaves permissionsGranted false and still
     * advances.
     */
    private void onPermissionResult(int resultCode) {
        final Activity activity = getActivity();
        if(activity != null) {
            if(resultCode == Activity.RESULT_OK) {
                PermissionUtils.reportPermissions(activity, 
                        "Find Device", 
                        PermissionUtils.getPermissionLabels(activity, getMissingPermissions()), 
                        null);
                ((BaseActivity)activity).requestPermissionsWithCallback(getMissingPermissions(), new BaseActivity.PermissionCallback() {
                    @Override
                    public void onPermissionsResult(String[] requestedPermissions, boolean[] isgranted, String[] deniedPermissions, boolean[] shouldShowRequestPermission) {
                        PermissionUtils.reportPermissions(activity.getApplicationContext(), "Find Device", deniedPermissions, shouldShowRequestPermission);
                        permissionsGranted = true;
                        if(hasAllPermissions()) {
                            requestDrawOverApps(activity);
                        } else {
                            if (isOptInRequired()) {
                                launchAutoLockGuide();
                            }
                            advanceStage();
                        }
                    }
                });
            }
            else {
                if (isOptInRequired()) {
                    launchAutoLockGuide();
                }
                advanceStage();
            }
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        ArrayList<String> permissionList = new ArrayList<String>();
        boolean isAccessbility = false;
        // Collects the missing permissions that are not yet granted, to pass to the guide.
        for(String permission : getMissingPermissions()) {
            if(!PermissionUtils.isGranted(getActivity(), permission)) {
                permissionList.add(permission);
            }
        }
        // permissionsGranted starts true only when nothing is left to ask and hasAllPermissions()
        // is false. With no runtime permissions left but hasAllPermissions() true, the guide is
        // still shown, with an empty array.
        if(permissionList.size() <= 0 && !hasAllPermissions()) {
            permissionsGranted = true;
        }

        if (activity != null) {
            // An accessibility self-launch flag suppresses the guides for this pass; the flag is
            // cleared on the activity intent so it acts only once.
            Intent intent = activity.getIntent();
            isAccessbility = intent.getBooleanExtra("accessibility:self_launch", false);
            if (isAccessbility) {
                intent.putExtra("accessibility:self_launch", false);
            }
        }

        // While permissions are unsettled, the guide is shown and the flow waits for its result.
        // Otherwise only the auto-lock guide may launch here, and the stage flow itself starts in
        // onStart.
        if (!isAccessbility) {
            if (!permissionsGranted) {
                showPermissionGuide(permissionList.toArray(new String[0]));
            } else if (isOptInRequired()) {
                if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                    Tracer.d(TAG, "No permissions to be taken. Launching Phone Auto Lock opt-in guide");
                }
                launchAutoLockGuide();
            }
        }
    }

    @Override
    protected Dialog createDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case adminDialogId:
        case gpsDialogId:
            dialog = buildWarningDialog(id);
            break;
        }
        return dialog;
    }
    
    /**
     * Builds the non-cancelable warning for the admin or GPS stage from one shared layout. The
     * only ways out are its two buttons, and each removes the dialog and then sets or advances the
     * stage.
     */
    private Dialog buildWarningDialog(final int dialogId) {
        Dialog dialog = null;
        final Context context = getActivity();
        final AppAlertDialog.Builder alertBuilder = new AppAlertDialog.Builder(
                context);
        alertBuilder.setTheme(0);
        alertBuilder.setCancelable(false);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View warnView = layoutInflater.inflate(R.layout.dp_popup_warn, null);
        alertBuilder.setView(warnView);
        TextView summary = (TextView) warnView
                .findViewById(R.id.dp_warn_summary);
        TextView tip = (TextView) warnView.findViewById(R.id.dp_warn_tip);
        switch (dialogId) {
        case adminDialogId:
            alertBuilder
                    .setTitle(R.string.ws_dp_warn_title_activate_admin);
            summary.setText(StringFormatter
                    .format(
                            context.getString(R.string.ws_dp_warn_summary_activate_admin),
                    new String[]{SettingsStorage.getInstance(context).getDeviceName()}));
            
            // The tip label follows the same old-device-administrator setting that advanceStage
            // checks.
            final int tipTitle = ConfigManager.getInstance(getActivity().getApplicationContext()).isOldDeviceAdministrator() ? R.string.ws_dp_state_deviceadmin_prefix : R.string.ws_dp_state_uninstall_protection_prefix;
            String description = String
                    .format("<font>%s</font><font color=\"#%06X\">%s</font>",
                            getActivity().getString(tipTitle),
                            (getActivity().getResources().getColor(R.color.text_reminder) & 0x00FFFFFF),
                            getActivity().getString(R.string.state_off));
            tip.setText(Html.fromHtml(description));
            // Starts admin activation and only records the next stage. advanceStage runs again
            // from onStart when the fragment comes back, provided permissionsGranted and
            // freshStart still hold.
            alertBuilder.setPositiveButton(
                    R.string.ws_goto_setting,
                            0,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    removeDialog2(adminDialogId);
                                    DeviceAdminManager.getInstance(context).activateAdmin(getActivity());
                                    if(autoAdvance) {
                                        checkStage = CheckStage.gps;
                                    } else {
                                        checkStage = CheckStage.finished;
                                    }
                                }
                            });
            
            // Continues straight to GPS when autoAdvance is set; otherwise the stage is left
            // unchanged.
            alertBuilder.setNegativeButton(R.string.ws_do_later,
                    1,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                   removeDialog2(adminDialogId);
                                   if(autoAdvance) {
                                       setStage(CheckStage.gps);
                                   }
                                }
                            });
            dialog = alertBuilder.create();
            break;
        case gpsDialogId:
            alertBuilder
                    .setTitle(R.string.ws_dp_warn_title_turn_on_gps);
            summary.setText(Html.fromHtml(getActivity().getString(
                    R.string.ws_dp_warn_summary_turn_on_gps)));
            
            String gpsEntryDescription = String
                    .format("<font>%s</font><font color=\"#%06X\">%s</font>",
                            getActivity().getString(R.string.ws_dp_state_gps_prefix),
                            (getActivity().getResources().getColor(R.color.text_reminder) & 0x00FFFFFF),
                            getActivity().getString(R.string.state_off));
            tip.setText(Html.fromHtml(gpsEntryDescription));
            // Opens location source settings, and a failure to start is only logged. The stage is
            // recorded as buddy, or as finished when autoAdvance is off, and onStart continues
            // from it.
            alertBuilder.setPositiveButton(R.string.ws_dp_goto_setting_gps,
                    0,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                int whichButton) {
                            removeDialog2(gpsDialogId);
                            Intent i = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            try {
                                startActivity(i);
                            } catch (Exception e) {
                                if (Tracer.isLoggable(TAG, Log.WARN)) {
                                    Tracer.w(TAG, "start activity :" + i.getAction()
                                            + "..failed");
                                }
                            }
                            if (autoAdvance) {
                                checkStage = CheckStage.buddy;
                            } else {
                                checkStage = CheckStage.finished;
                            }
                        }
                    });

            // Continues straight to buddy, which advanceStage turns into finished.
            alertBuilder.setNegativeButton(R.string.ws_do_later,
                    1,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                   removeDialog2(gpsDialogId);
                                   if(autoAdvance) {
                                       setStage(CheckStage.buddy);
                                   }                             
                                }
                            });
            dialog = alertBuilder.create();
            break;
        }
        return dialog;
    }


    /**
     * Runs the admin stage check when the old device administrator setting is on; otherwise it
     * opens the uninstall-protection screen.
     */
    private void handleDeviceAdmin(boolean shouldAdvance) {
        ConfigManager config = ConfigManager.getInstance(getActivity().getApplicationContext());
        if (config.isOldDeviceAdministrator()) {
            handleUninstallProtection(shouldAdvance);
        } else {
            showUninstallProtection();
        }
    }

    /**
     * Below API level 8 the admin check is skipped. An active admin dismisses any admin dialog and
     * advances. A supported device with the lock feature gets the admin dialog in the automatic
     * flow, or goes straight to admin activation when called manually. Any other case just
     * advances.
     */
    private void handleUninstallProtection(boolean shouldAdvance) {
        Activity activity = getActivity();

        if (activity != null) {
            if (CommonPhoneUtils.getApiLevel(activity) <= 7) {
                if (shouldAdvance) {
                    setStage(CheckStage.gps);
                }
            } else {
                if (DeviceAdminManager.getInstance(activity).isAdminActive()) {
                    dismissDialog2(adminDialogId);
                    if(shouldAdvance) {
                        setStage(CheckStage.gps);
                    }
                }
                else if(ConfigManager.getInstance(activity.getApplicationContext()).isSupportedDevice() && WSFeatureConfig.ELock_Device.isEnabled(activity)) {
                    if (shouldAdvance) {
                        showDialog2(adminDialogId);
                    } else {
                        DeviceAdminManager.getInstance(activity).activateAdmin(activity);
                    }
                } else if (shouldAdvance) {
                    setStage(CheckStage.gps);
                }
            }
        }
    }
    
    /**
     * No prompt is needed when GPS is unsupported, already enabled or location tracking is off,
     * and the flow moves to buddy. Otherwise the automatic flow shows the GPS dialog, while a
     * manual tap opens location source settings directly and logs any failure.
     */
    private void handleGpsStage(boolean shouldAdvance) {
        FragmentActivity uiComponent = getActivity();
        if(uiComponent != null) {
            if (!CommonPhoneUtils.isGpsSupported(uiComponent)) {
                if (shouldAdvance) {
                    setStage(CheckStage.buddy);
                }
            } else if (isGpsEnabled()) {
                if (shouldAdvance) {
                    setStage(CheckStage.buddy);
                }
            } else if (!WSFeatureConfig.ETrack_Location.isEnabled(uiComponent)) {
                 if (shouldAdvance) {
                     setStage(CheckStage.buddy);
                 }
            } else {
                if (shouldAdvance) {
                    showDialog2(gpsDialogId);
                } else {
                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    try {
                            startActivity(i);
                        } catch (Exception e) {
                            if (Tracer.isLoggable(TAG, Log.WARN)) {
                                Tracer.w(TAG, "start activity :"
                                        + i.getAction() + "..failed");
                            }
                        }

                }
            }
        }
    }
    
    /**
     * Five feature keys, or an empty array while detached so that no resources are read.
     */
    @Override
    protected String[] getRequiredPermissions() {
        Activity activity = getActivity();
        return activity == null ? new String[0] : new String[] { 
                activity.getString(R.string.feature_track),
                activity.getString(R.string.feature_lock),
                activity.getString(R.string.feature_wipe),
                activity.getString(R.string.feature_mugshot),
                "ws.track.sim"};
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only start, stop and first-fix events redraw the GPS row; other events, such as satellite
     * status updates, are ignored.
     */
    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
        case GpsStatus.GPS_EVENT_STARTED:
        case GpsStatus.GPS_EVENT_STOPPED:
        case GpsStatus.GPS_EVENT_FIRST_FIX:
            updateGpsState();
            break;
        }
    }
}
