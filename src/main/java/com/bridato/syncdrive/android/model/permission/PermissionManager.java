/*
 * Checks whether the runtime permissions behind each sync feature are granted and keeps the sync
 * settings in step with them. evaluatePermissions() covers contacts, messages, call logs,
 * all-files access and, on some devices, music. For each, it parks an enabled setting under the
 * "-1" marker while its permissions are missing and switches a parked setting back on once they
 * are granted. Shared check helpers feed both that evaluation and the mandatory and optional
 * permission lists handed to callers. Change listeners sit in a set that is only touched on the
 * handler built from looperUtils.getMainLooper(), because register, unregister and notify all
 * travel as messages to PermissionManagerHandlerCallback.
 */
package com.bridato.syncdrive.android.model.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

import java.util.Arrays;
import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.ArrayUtils;

@Singleton
public class PermissionManager {
    /**
     * These are message codes for mHandler. Any other what value falls to the default branch,
     * which returns false, so Android's Handler then passes the message to its own
     * handleMessage().
     */
    static final int WHAT_REGISTER_LISTENER = 0x2;
    static final int WHAT_UNREGISTER_LISTENER = 0x3;
    static final int WHAT_NOTIFY_PERMISSIONS_CHANGED = 0x4;

    private static final String LOG_TAG = "PermissionManager";

    protected final SyncConfigurationPrefHelper mSyncConfigurationPrefHelper;
    protected final ContextCompat mContextCompat;
    protected final Context mContext;
    /**
     * Built in the constructor from looperUtils.getMainLooper(). Every read and write of the
     * listener set goes through this handler, so the set is only used on that looper's thread.
     */
    protected final Handler mHandler;

    /**
     * Written into a sync setting in place of a boolean when the feature was enabled but its
     * permission is missing. The evaluate methods switch a setting back on only when it holds
     * exactly this string, so a setting that is plainly false stays off after permission is
     * granted.
     */
    static final String DISABLED_DUE_TO_PERMISSIONS = "-1";
    protected final Log log;

    private final NotificationManager notificationManager;
    private final FeatureManager featureManager;
    protected final Build build;
    private final MediaStoreHelper mediaStoreHelper;

    /**
     * An inner (non-static) class, because it reads and writes the enclosing manager's
     * onPermissionsChangedListeners.
     */
    public class PermissionManagerHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REGISTER_LISTENER: {
                    final OnPermissionsChangedListener listener = (OnPermissionsChangedListener) msg.obj;
                    // HashSet ignores a listener that is already present, so registering twice
                    // still gives one callback per notification, and a single unregister removes
                    // it.
                    onPermissionsChangedListeners.add(listener);
                    return true;
                }

                case WHAT_UNREGISTER_LISTENER: {
                    final OnPermissionsChangedListener listener = (OnPermissionsChangedListener) msg.obj;
                    onPermissionsChangedListeners.remove(listener);
                    return true;
                }

                case WHAT_NOTIFY_PERMISSIONS_CHANGED: {
                    // A HashSet gives no iteration order. A listener that registers or unregisters
                    // from inside onPermissionsChanged() only posts a new message, so the set is
                    // not changed while this loop runs.
                    for (OnPermissionsChangedListener listener : onPermissionsChangedListeners) {
                        listener.onPermissionsChanged();
                    }
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Each call works on its own preference key, so the order of the calls does not change the
     * result. music.sync is left alone when audio is already a mandatory media permission or the
     * device is below Tiramisu.
     */
    public void evaluatePermissions() {
        evaluatePermissions(PermissionConstant.PERMISSIONS_CONTACT, "contacts.sync");
        evaluatePermissions(PermissionConstant.PERMISSIONS_MESSAGE, "messages.sync");
        evaluatePermissions(PermissionConstant.PERMISSIONS_CALL_LOGS, "calllogs.sync");
        evaluateAllFilesAccessPermission("document.sync");
        if (isAudioPermissionEvaluationRequired()) {
            evaluatePermissions(PermissionConstant.PERMISSIONS_MUSIC, "music.sync");
        }
    }

    /**
     * A feature counts as enabled here when its setting is true or holds the "-1" marker, so a
     * sync parked for lack of permission still asks for it. Example: contacts.sync = "-1" with
     * contact permission denied sets isContentNeeded, and the result is true.
     */
    public boolean isOptionalPermissionNeeded(Context context) {
        return isOptionalPermissionNeeded(context,
                DISABLED_DUE_TO_PERMISSIONS.equals(mSyncConfigurationPrefHelper.getSetting(
                        "contacts.sync")) || mSyncConfigurationPrefHelper.getSettingAsBoolean(
                        "contacts.sync"),
                DISABLED_DUE_TO_PERMISSIONS.equals(mSyncConfigurationPrefHelper.getSetting(
                        "messages.sync")) || mSyncConfigurationPrefHelper.getSettingAsBoolean(
                        "messages.sync"),
                DISABLED_DUE_TO_PERMISSIONS.equals(mSyncConfigurationPrefHelper.getSetting(
                        "calllogs.sync")) || mSyncConfigurationPrefHelper.getSettingAsBoolean(
                        "calllogs.sync")
        );
    }

    /**
     * The activity and permissions arguments are unused. The call is forwarded with
     * isPermissionAccepted set to true.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        onRequestPermissionsResult(requestCode, grantResults, true);
    }

    /**
     * requestCode, grantResults and isPermissionAccepted are all ignored. Any result triggers a
     * notification and a full re-evaluation based on the actual permission state. The message is
     * only queued, so when this runs on the main looper's thread, listeners fire after
     * evaluatePermissions() below has already updated the settings.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults, boolean isPermissionAccepted) {
        mHandler.sendEmptyMessage(WHAT_NOTIFY_PERMISSIONS_CHANGED);
        evaluatePermissions();
    }

    /**
     * Keeps one setting in step with one permission group. If the setting is true and any
     * permission is missing, it is stored as "-1". If all permissions are granted and the setting
     * is "-1", it is restored to true. Every other combination, such as false with the permissions
     * granted or "-1" with a permission still missing, is left unchanged.
     */
    private void evaluatePermissions(String[] perms, String prefKey) {
        if (!checkSelfPermissions(mContext, perms) && mSyncConfigurationPrefHelper.getSettingAsBoolean(prefKey)) {
            mSyncConfigurationPrefHelper.updateSettingInTable(prefKey, DISABLED_DUE_TO_PERMISSIONS);
        } else if (checkSelfPermissions(mContext, perms) && DISABLED_DUE_TO_PERMISSIONS.equals(
                mSyncConfigurationPrefHelper.getSetting(prefKey))) {
            mSyncConfigurationPrefHelper.setSettingAsBoolean(prefKey, true);
        }
    }

    /**
     * A flag is set only when its feature is enabled and at least one permission of its group is
     * missing.
     */
    public boolean isOptionalPermissionNeeded(Context context, boolean isContactsSyncEnabled,
            boolean isMmsSyncEnabled, boolean isCallLogsSyncEnabled) {
        boolean isContentNeeded = false;
        boolean isMessageNeeded = false;
        boolean isCallLogNeeded = false;
        if (isContactsSyncEnabled && !checkSelfPermissions(context, PermissionConstant.PERMISSIONS_CONTACT)) {
            isContentNeeded = true;
        }
        if (isMmsSyncEnabled && !checkSelfPermissions(context, PermissionConstant.PERMISSIONS_MESSAGE)) {
            isMessageNeeded = true;
        }
        if (isCallLogsSyncEnabled && !checkSelfPermissions(context, PermissionConstant.PERMISSIONS_CALL_LOGS)) {
            isCallLogNeeded = true;
        }

        // There is a request runtime permission window opened for the both contacts sync and call logs sync
        if (isContentNeeded && !isMessageNeeded && isCallLogNeeded
            // There is a request runtime permission window opened for the both contacts sync and sms sync
            || isContentNeeded && isMessageNeeded && !isCallLogNeeded
            // There is a request runtime permission window opened for the both sms sync and call logs sync
            || !isContentNeeded && isMessageNeeded && isCallLogNeeded
            // There is a request runtime permission window opened for the contacts sync only
            || isContentNeeded && !isMessageNeeded && !isCallLogNeeded
            // There is a request runtime permission window opened for the sms sync only
            || !isContentNeeded && isMessageNeeded && !isCallLogNeeded
            // There is a request runtime permission window opened for the call logs sync only
            || !isContentNeeded && !isMessageNeeded && isCallLogNeeded
            // There is a request runtime permission window opened for contacts, sms and call logs sync
            || isContentNeeded && isMessageNeeded && isCallLogNeeded) {
            // The seven clauses above list every combination with at least one flag set, so the
            // result equals isContentNeeded || isMessageNeeded || isCallLogNeeded. It is false
            // only when no enabled feature lacks a permission, for example when all three features
            // are disabled.
            return true;
        } else {
            return false;
        }

    }


    /**
     * onPermissionsChangedListeners is declared further down but is already initialized here,
     * because field initializers run before the constructor body.
     */
    @Inject
    public PermissionManager(SyncConfigurationPrefHelper syncConfigurationPreferenceHelper, ContextCompat contextCompat,
            HandlerFactory handlerFactory, Context context, LooperUtils looperUtils, Log log,
            NotificationManager notificationManager, FeatureManager featureManager, Build build, MediaStoreHelper mediaStoreHelper) {

        mSyncConfigurationPrefHelper = syncConfigurationPreferenceHelper;
        mContextCompat = contextCompat;
        mContext = context;
        this.log = log;
        this.notificationManager = notificationManager;
        this.featureManager = featureManager;
        this.build = build;
        this.mediaStoreHelper = mediaStoreHelper;

        // This overridable method is called during construction, so an override in a subclass runs
        // before that subclass's own fields are assigned.
        PermissionManagerHandlerCallback callback = createPermissionManagerHandlerCallback();
        mHandler = handlerFactory.create(looperUtils.getMainLooper(), callback);
    }

    public interface OnPermissionsChangedListener {
        void onPermissionsChanged();
    }

    private final HashSet<OnPermissionsChangedListener> onPermissionsChangedListeners = new HashSet<>();

    /**
     * When the feature manager reports READ_PHONE_NUMBERS as not required, the result is true with
     * no system check at all.
     */
    @SuppressLint("InlinedApi")
    public boolean checkReadPhoneNumbersPermission(Context context) {
        // The READ_PHONE_NUMBERS runtime permission is introduced in Android 8.0.
        if (featureManager.isReadPhoneNumbersPermissionRequired()) {
            return checkSelfPermission(context, "android.permission.READ_PHONE_NUMBERS");
        } else {
            // Below Android 8.0, The READ_PHONE_NUMBERS is disabled.
            return true;
        }
    }

    /**
     * A strict check with no fallback. Unlike checkSelfPermission(), a media permission granted
     * only for user-selected items reads as not granted here.
     */
    public boolean checkSelfExactPermission(Context context, String permission) {
        return mContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Example: on Android 14 or later, a denied permission from getMediaAccessPermission() counts
     * as granted if READ_MEDIA_VISUAL_USER_SELECTED is granted. For any other permission, or on
     * older devices, only the direct result counts.
     */
    @SuppressLint("InlinedApi")
    public boolean checkSelfPermission(Context context, String permission) {
        // Within an activity, we can pass its context as param
        boolean isGranted = mContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted
                && build.isDeviceCompatibleWithAndroidUpsideDownCake()
                && Arrays.asList(MediaPermissionConstant.Companion.getMediaAccessPermission()).contains(permission)) {
            // If the user has selected only certain files to share, the media permission is not granted.
            // Therefore, we are checking READ_MEDIA_VISUAL_USER_SELECTED permission also.
            isGranted = mContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED;
        }
        return isGranted;
    }

    /**
     * All or nothing: it returns false at the first permission that fails, logging only that one,
     * and returns true for an empty array.
     */
    public boolean checkSelfPermissions(Context context, String[] permission) {
        for (String perm : permission) {
            if (!checkSelfPermission(context, perm)) {
                log.d(LOG_TAG, "checkSelfPermissions(), permission not granted: %s", perm);
                return false;
            }
        }
        return true;
    }

    /**
     * The listener is added only when the main looper handles this message. A notification already
     * queued ahead of it is therefore delivered without this listener.
     */
    public void registerOnPermissionsChangedListener(OnPermissionsChangedListener listener) {
        mHandler.obtainMessage(WHAT_REGISTER_LISTENER, listener).sendToTarget();
    }

    public void unregisterOnPermissionsChangedListener(OnPermissionsChangedListener listener) {
        mHandler.obtainMessage(WHAT_UNREGISTER_LISTENER, listener).sendToTarget();
    }

    public PermissionManagerHandlerCallback createPermissionManagerHandlerCallback() {
        return new PermissionManagerHandlerCallback();
    }

    /**
     * Applies the same parking rule as evaluatePermissions(String[], String), but keyed on
     * all-files access. Parking also posts the notification R.id.migrated_sync_preferences, while
     * switching the setting back on posts nothing.
     */
    public void evaluateAllFilesAccessPermission(String prefKey) {
        if (!isAllFilesAccessGranted()
                && mSyncConfigurationPrefHelper.getSettingAsBoolean(prefKey)) {
            mSyncConfigurationPrefHelper.updateSettingInTable(prefKey, DISABLED_DUE_TO_PERMISSIONS);
            notificationManager.notify(R.id.migrated_sync_preferences);
        } else if (isAllFilesAccessGranted() && DISABLED_DUE_TO_PERMISSIONS.equals(
                mSyncConfigurationPrefHelper.getSetting(prefKey))) {
            mSyncConfigurationPrefHelper.setSettingAsBoolean(prefKey, true);
        }
    }

    /*
    Returns the list of all Permission that are required to be granted by user, mandatory to proceed with the app.
     */
    public String[] getMandatoryPermissions() {
        final String[] mandatoryPermissions;
        // Phone permissions come first in the combined array. The cast holds because
        // ArrayUtils.addAll builds its result with the component type of the first array, here
        // String.
        if (featureManager.isReadPhoneStatePermissionRequired()) {
            mandatoryPermissions = (String[]) ArrayUtils.addAll(getPhonePermission(), getMediaPermissions());
        } else {
            mandatoryPermissions = getMediaPermissions();
        }
        return mandatoryPermissions;
    }

    public String[] getMediaPermissions() {
        // Outside the Tiramisu plus mandatory-audio case, this returns the shared
        // MEDIA_PERMISSIONS array itself, so callers must not modify the result. addAll creates a
        // new array and leaves the constant untouched.
        String[] mediaPermissions = PermissionConstant.MEDIA_PERMISSIONS;
        if (build.isDeviceCompatibleWithAndroidTiramisu()) {
            if (featureManager.isAudioPermissionMandatory()) {
                mediaPermissions = (String[]) ArrayUtils.addAll(
                        mediaPermissions,
                        MediaPermissionConstant.Companion.getAudioPermission()
                );
            }
        }
        return mediaPermissions;
    }

    /**
     * The device is classed by the telephony system feature, not by screen size. Any device
     * without telephony gets the fixed tablet list and skips getMandatoryPermissions() entirely.
     */
    public String[] getPermissionsMandatoryByDeviceType() {
        String[] requiredPermissions;
        if (!hasDeviceTelephonyFeature()) { //if device is tablet without sim slot
            requiredPermissions = PermissionConstant.PERMISSIONS_MANDATORY_TABLET_WITHOUT_SIM_SLOT;
        } else {
            requiredPermissions = getMandatoryPermissions();
        }
        return requiredPermissions;
    }

    public boolean hasDeviceTelephonyFeature() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Unlike getPermissionsMandatoryByDeviceType(), the tablet decision is left to the caller
     * through isTablet.
     */
    public String[] getPermissionsOptionByDeviceType(boolean isTablet) {
        return isTablet ? PermissionConstant.PERMISSIONS_OPTIONAL_TABLET : PermissionConstant.PERMISSIONS_OPTIONAL;
    }

    public String[] getPhonePermission() {
        return featureManager.isReadPhoneNumbersPermissionRequired() // Only Android 8.0 and above
                ? PermissionConstant.PERMISSIONS_PHONE_STATE_WITH_NUMBERS
                : PermissionConstant.PERMISSIONS_PHONE;
    }

    /**
     * We need all-files-access or storage permission for reading files for file-sync,
     * e.g. for documents
     */
    @SuppressLint("NewApi")
    public boolean isAllFilesAccessGranted() {
        // Below Android R this is always true, so evaluateAllFilesAccessPermission() never parks a
        // setting on those devices.
        return build.isDeviceCompatibleWithAndroidR() ? mediaStoreHelper.isExternalStorageManager() : true;
    }

    /**
     * @return true if other feature permissions are available (photos/videos, audio or all files access).
     */
    public boolean isAnyMediaPermissionEnabled() {
        // Evaluated left to right and stops at the first true. Because isAllFilesAccessGranted()
        // is true below Android R, the result is always true on those devices.
        return isPhotosVideoPermissionGranted() || isAudioPermissionGranted() || isAllFilesAccessGranted();
    }

    /**
     * @return true if permission is provided for photos & videos.
     */
    public boolean isPhotosVideoPermissionGranted() {
        // Reuses getMediaPermissions(). On Tiramisu devices where audio is mandatory, the audio
        // permission must also be granted for this to return true.
        return checkSelfPermissions(mContext, getMediaPermissions());
    }

    /**
     * @return true if music evaluation with permission is required.
     */
    public boolean isAudioPermissionEvaluationRequired() {
        // When audio is mandatory it is already inside the media permission set, so music.sync is
        // not evaluated separately. Below Tiramisu the result is always false.
        return !featureManager.isAudioPermissionMandatory() && build.isDeviceCompatibleWithAndroidTiramisu();
    }

    /**
     * Audio permissions - READ_MEDIA_AUDIO permission is introduced only from TIRAMISU.
     * If the device is running Android 12L (API level 32) or lower,
     * check READ_EXTERNAL_STORAGE instead.
     * @return true if permission is provided for Read Audio.
     */
    public boolean isAudioPermissionGranted() {
        if (build.isDeviceCompatibleWithAndroidTiramisu()) {
           return checkSelfPermissions(mContext, MediaPermissionConstant.Companion.getAudioPermission());
        }
        return checkSelfPermissions(mContext, MediaPermissionConstant.Companion.getReadExternalStoragePermission());
    }
}
