/*
 * Decides whether and how to ask the user for Android runtime permissions, and remembers per
 * permission group, in the "GeneralPref" shared preferences, whether the group has already been
 * marked as denied. Callers either use the check-and-request helpers directly or register a
 * PermissionCallable through executeOperation. executeOperation stores the callable under a
 * rolling operation id, and the callable runs on the handler once a result for that id comes back
 * through onRequestPermissionsResult. When the system dialog may not be shown, requestPermission
 * posts a synthetic result to the activity through the handler and opens an explanation dialog
 * activity. A separate Android 14 photo flow tracks limited photo access with in-memory session
 * flags and a persisted count of custom dialogs.
 */
package com.bridato.syncdrive.android.model.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.cloud.app.model.R;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.app.ActivityCompat;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.ArrayUtils;

/**
 * Singleton scope means one instance per injection component. The operation map, the id counter,
 * the session flags and the weak activity reference are therefore shared by every caller that gets
 * this manager from that component.
 */
@Singleton
public class CloudAppPermissionManager extends PermissionManager {

    /**
     * Builds the concrete PermissionRequest for each permission group. Every request getter in
     * this class and the multi-group branch of buildOptionalPermissionRequest delegate to it.
     */
    private final PermissionRequestFactory mPermissionRequestFactory;
    /**
     * Every shouldShowRequestPermissionRationale query and every system requestPermissions call in
     * this class goes through this wrapper rather than the static platform API.
     */
    private final ActivityCompat mActivityCompat;
    /**
     * Supplies the package name for the "package:" URIs that open this app's settings pages.
     */
    private final PackageNameHelper packageNameHelper;
    /**
     * Its isTablet and isContentBackupEnabled answers select which grouped permission list
     * prepareRequiredPermissionRequest walks.
     */
    private final ApiConfigManager apiConfigManager;
    /**
     * When its show-permission-dialog-always flag is on, canRequestPermissions switches to
     * canShowPermissionDialog, which only reads the deny flags and never sets them.
     */
    private final CloudAppFeatureManager cloudAppFeatureManager;
    /**
     * The same Build instance also goes to the superclass; here it gates all Android 14
     * (UpsideDownCake) photo-permission checks.
     */
    private final Build build;

    @VisibleForTesting static final String LOG_TAG = CloudAppPermissionManager.class.getSimpleName();

    public static final String EXTRA_PERMISSION_REQUEST = "com.minonia.syncdrive.extra" +
            ".PERMISSION_REQUEST";

    public static final String ACTION_NOTIFICATION_CANCELLED = "com.minonia.syncdrive.action" +
            ".NOTIFICATION_CANCELLED";

    /**
     * Message code for running the callable of a completed operation.
     */
    static final int WHAT_EXECUTE_OPERATION = 1;

    public static final String EXTRA_PERMISSION_CALLBACK = "com.minonia.syncdrive.extra.P" +
            "ERMISSION_CALLBACK";

    /**
     * Message code for delivering permission request results.
     */
    static final int WHAT_DELIVER_PERMISSION_REQUEST_RESULT = 5;

    /**
     * Extra value of request code.
     *
     * @see #WHAT_DELIVER_PERMISSION_REQUEST_RESULT
     */
    public static final String EXTRA_REQUEST_CODE = "com.bridato.syncdrive.android.permi" +
            "ssion.extra.REQUEST_CODE";

    /**
     * Extra value of requested permissions.
     *
     * @see #WHAT_DELIVER_PERMISSION_REQUEST_RESULT
     */
    public static final String EXTRA_PERMISSIONS = "com.bridato.syncdrive.android.permi" +
            "ssion.extra.PERMISSIONS";

    /**
     * Extra value of permission grant results.
     *
     * @see #WHAT_DELIVER_PERMISSION_REQUEST_RESULT
     */
    public static final String EXTRA_GRANT_RESULTS = "com.bridato.syncdrive.android.pe" +
            "rmission.extra.GRANT_RESULTS";

    /**
     * Operation ids run from FIRST_OPERATION_ID up to FIRST_OPERATION_ID + MAX_OPERATION_COUNT -
     * 1, that is 100 to 10099. Fixed request codes used elsewhere in this class, such as 2, 4, 7,
     * 15 and 18, fall below this range, so isOperationId can tell the two kinds apart.
     */
    static final int FIRST_OPERATION_ID = 100;
    static final int MAX_OPERATION_COUNT = 10000;

    /**
     * Upper bound on how many times the custom photos dialog is offered. The count behind it is
     * persisted, so the bound applies across sessions, not per session. The field is public,
     * static and not final, so its value can be changed at runtime.
     */
    public static int MAX_CUSTOM_PHOTO_PERMISSION_DIALOG_COUNT = 3;

    /**
     * Request code that the two-argument showPermissionNeededDialog passes to
     * startActivityForResult when it opens the explanation dialog.
     */
    public static int PERMISSION_DIALOG_REQUEST_CODE = 987;

    /**
     * Call corresponding callable when a permission request has been completed.
     */
    public static class OperationEntry {
        /**
         * Runs once, from the handler callback, with the final grant result; the tag is handed
         * back to it unchanged.
         */
        final PermissionCallable operation;
        /**
         * Opaque value supplied to executeOperation, used first to build the request and then
         * passed back on completion.
         */
        final Object tag;

        public OperationEntry(PermissionCallable operation, Object tag) {
            this.operation = operation;
            this.tag = tag;
        }
    }

    /**
     * Zero-based counter that wraps at MAX_OPERATION_COUNT; only getNextOperationId reads or
     * changes it.
     */
    private int mNextOperationId;

    /**
     * Callable to perform after permission has been granted.
     */
    private final HashMap<Integer, OperationEntry> operations = new HashMap<>();

    /**
     * Keeps track of the PHOTOS permission requested this session
     */
    @VisibleForTesting boolean photosPermissionRequestedThisSession = false;

    /**
     * Keeps track of the NOTIFICATIONS permission requested this session
     */
    @VisibleForTesting boolean notificationPermissionRequestedThisSession = false;

    /**
     * keeps track if the OS level dialog may be active
     */
    @VisibleForTesting boolean photosOSDialogActive = false;

    /**
     * keeps track if the custom photos permission dialog is active
     */
    @VisibleForTesting boolean photosCustomDialogActive = false;

    /**
     * Holds the activity that was current when the custom photos dialog was shown, so
     * onCustomPhotosDialogDismissed can resume the request flow on it. It is weak so the activity
     * can still be collected if it goes away meanwhile.
     */
    private WeakReference<Activity> activityWeakRef = null;

    /**
     * Shared dependencies go to the PermissionManager base; the rest are kept for the
     * request-building, rationale and photo logic here.
     */
    @Inject
    public CloudAppPermissionManager(SyncConfigurationPrefHelper syncConfigurationPrefHelper, PermissionRequestFactory permissionRequestFactory,
                                     ContextCompat contextCompat, ActivityCompat activityCompat, HandlerFactory handlerFactory,
                                     Context context, LooperUtils looperUtils, Log log, NotificationManager notificationManager,
                                     FeatureManager featureManager, Build build,
                                     PackageNameHelper packageNameHelper, ApiConfigManager apiConfigManager,
                                     MediaStoreHelper mediaStoreHelper, CloudAppFeatureManager cloudAppFeatureManager) {
        super(syncConfigurationPrefHelper, contextCompat, handlerFactory, context, looperUtils, log, notificationManager, featureManager,
                build, mediaStoreHelper);
        mPermissionRequestFactory = permissionRequestFactory;
        mActivityCompat = activityCompat;
        this.packageNameHelper = packageNameHelper;
        this.apiConfigManager = apiConfigManager;
        this.cloudAppFeatureManager = cloudAppFeatureManager;
        this.build = build;
    }

    /**
     * Posts WHAT_EXECUTE_OPERATION with the operation id in arg1 and the grant result in arg2.
     * Because the message is queued rather than handled inline, executeOperation always returns
     * its id before the callable runs, even when permission was already granted.
     */
    private void completePermissionCallable(int operationCode, int grantResults) {
        final Message message = mHandler.obtainMessage(
                WHAT_EXECUTE_OPERATION, operationCode, grantResults, operationCode);
        message.sendToTarget();
    }

    /**
     * Keeps the input order and returns an empty list when every permission is already granted.
     * requestPermissions relies on that empty list to skip the system dialog.
     */
    private List<String> getNotGrantedPermissionsFromArray(Context context, String[] permissions) {
        List<String> list = createArrayListObject();

        for (String permission : permissions) {
            if (!checkSelfPermission(context, permission)) {
                list.add(permission);
            }
        }

        return list;
    }

    /**
     * Maps a fixed request code to its permission array; for example, code 18 yields the
     * post-notification set and code 11 the tablet-without-SIM mandatory set. Any code not listed,
     * such as 19, falls through to getAllPermissions.
     */
    private String[] getPermissionsArrayForRequestCode(int requestCode) {

        switch (requestCode) {
            case 1:
            case 10:
                return getMandatoryPermissions();

            case 2:
                return PermissionConstant.PERMISSIONS_CONTACT;

            case 4:
                return PermissionConstant.PERMISSIONS_MESSAGE;

            case 6:
                return PermissionConstant.PERMISSIONS_OPTIONAL;

            case 11:
                return getMandatoryPermissionsForTabletWithoutSimSlot();

            case 14:
                return CloudAppPermissionConstant.PERMISSIONS_LOCATION;

            case 16:
                return CloudAppPermissionConstant.PERMISSIONS_NEARBY;

            case 18:
                return CloudAppPermissionConstant.PERMISSIONS_POST_NOTIFICATION;

            default:
                return getAllPermissions();
        }
    }

    /**
     * Returns true only if no entry differs from PERMISSION_GRANTED. An empty array therefore
     * yields true.
     */
    public boolean allGranted(final int[] grantResults) {
        for (int granted : grantResults) {
            if (granted != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A group needs a request only when the caller wants it and not all of its permissions are
     * granted yet. Exactly one needy group returns that group's own request, two or three return
     * one combined request from the factory, and none returns null. Example: contacts wanted and
     * granted, messages wanted but not granted, call logs not wanted gives the message request.
     */
    public PermissionRequest buildOptionalPermissionRequest(final Context context,
            final boolean contacts, final boolean messages, final boolean calllogs) {

        final boolean contactsNeedsPermission = contacts && !checkSelfPermissions(context,
                PermissionConstant.PERMISSIONS_CONTACT);
        final boolean messagesNeedsPermission = messages && !checkSelfPermissions(context,
                PermissionConstant.PERMISSIONS_MESSAGE);
        final boolean calllogsNeedsPermission = calllogs && !checkSelfPermissions(context,
                PermissionConstant.PERMISSIONS_CALL_LOGS);

        if (contactsNeedsPermission && !messagesNeedsPermission && !calllogsNeedsPermission) {
            // Only contacts
            return getContactsPermissionRequest();
        } else if (!contactsNeedsPermission && messagesNeedsPermission
                && !calllogsNeedsPermission) {
            // Only messages
            return getMessagePermissionRequest();
        } else if (!contactsNeedsPermission && !messagesNeedsPermission
                && calllogsNeedsPermission) {
            // Only call logs
            return getCallLogsPermissionRequest();
        } else if (contactsNeedsPermission || messagesNeedsPermission ||
                calllogsNeedsPermission) {
            // Multiple Permissions
            return mPermissionRequestFactory.newOptionalPermissionRequest(
                    contactsNeedsPermission, messagesNeedsPermission, calllogsNeedsPermission);
        } else {
            // Nothing left to ask for; callers must expect null here.
            return null;
        }
    }

    /**
     * Checks if the permissions can still be requested, recording denials in the preferences.
     * @return true if we can ask for permission.
     */
    public boolean canRequestPermissions(final Activity activity, final String[] permissions) {
        // With this feature on, the decision is made without writing any deny flag.
        if (cloudAppFeatureManager.isShowPermissionDialogAlwaysEnabled()) {
            return canShowPermissionDialog(activity, permissions);
        }

        // Each permission may overwrite the result, so the outcome comes from the last permission
        // whose branch assigns it. A permission that matches none of the groups leaves the result
        // unchanged, and an empty array returns false.
        boolean canPerformOperation = false;
        for (String permission : permissions) {
            // A false rationale means the user was either never asked or chose not to be asked
            // again. The stored deny flag tells the two apart: if the flag is unset, it is set now
            // and the request is allowed once; if it is already set, this permission assigns
            // nothing.
            if (!mActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                if (isContactPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_contacts_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isReceiveMessagePermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_messages_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isSendMessagePermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_send_messages_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isMediaPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_storage_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isPhonePermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_phone_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isCallLogsPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_call_logs_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isCameraPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_camera_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isAudioPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_music_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isSendNotificationPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_send_notification_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isLocationPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_location_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                }

            } else {
                // The system would show a rationale, so the request is allowed and the group's
                // deny flag is set for the next round.
                updatePermissionCountPreference(activity, permission);
                canPerformOperation = true;
            }
        }
        return canPerformOperation;
    }

    /**
     * Checks if we can show system dialog containing request for permissions.
     * @return true if system dialog can be shown
     */
    public boolean canShowPermissionDialog(Activity activity, String[] permissions) {
        // Same group lookup as canRequestPermissions, but with a false rationale this only reports
        // whether the deny flag is still unset and never sets it. The last matching permission in
        // the array decides the result.
        boolean canPerformOperation = false;
        for (String permission : permissions) {
            if (!mActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                if (isContactPermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_contacts_deny");
                } else if (isReceiveMessagePermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_messages_deny");
                } else if (isSendMessagePermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_send_messages_deny");
                } else if (isMediaPermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_storage_deny");
                } else if (isPhonePermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_phone_deny");
                } else if (isCallLogsPermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_call_logs_deny");
                } else if (isCameraPermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_camera_deny");
                } else if (isAudioPermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_music_deny");
                } else if (isSendNotificationPermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_send_notification_deny");
                } else if (isLocationPermission(permission)) {
                    canPerformOperation = !getPermissionCountPreference(activity, "checked_location_deny");
                }

            } else {
                // Even this read-mostly check sets the group's deny flag when a rationale would be
                // shown.
                updatePermissionCountPreference(activity, permission);
                canPerformOperation = true;
            }
        }
        return canPerformOperation;
    }

    /**
     * Requests needed permission on Android Q+
     */
    @TargetApi(29)
    public boolean checkAndRequestAccessMediaLocationPermission(Activity activity) {
        // Only on scoped external storage. There, if media access is granted but media location is
        // not, ACCESS_MEDIA_LOCATION is requested with request code 13 and false is returned. In
        // every other case, including unscoped storage, the method returns true without asking.
        if (isExternalStorageScoped()) {
            log.d(LOG_TAG, "isExternalStorageScoped");
            final boolean mediaPermissionGranted =
                    checkSelfPermissions(activity, MediaPermissionConstant.Companion.getMediaAccessPermission());
            final boolean mediaLocationPermissionGranted =
                    checkSelfPermission(activity, MediaPermissionConstant.Companion.getAccessMediaLocationPermission());
            log.d(LOG_TAG, "checkAndRequestAccessMediaLocationPermission " +
                              "mediaPermissionGranted = %b, mediaLocationPermissionGranted = %b",
                          mediaPermissionGranted, mediaLocationPermissionGranted);
            // Location metadata is only requested on top of already-granted media access, never
            // alone.
            if (mediaPermissionGranted && !mediaLocationPermissionGranted) {
                log.d(LOG_TAG, "request ACCESS_MEDIA_LOCATION permission");
                mActivityCompat.requestPermissions(activity, new String[]{
                        MediaPermissionConstant.Companion.getAccessMediaLocationPermission()},
                        13);
                return false;
            }
        }
        return true;
    }

    /**
     * The posted result carries only request code 8, so the handler passes null permission and
     * grant arrays to the activity's onRequestPermissionsResult. The dialog is then started
     * through the application context.
     */
    public boolean checkAndRequestAllFilesAccessPermission(Activity activity) {
        if (!isAllFilesAccessGranted()) {
            final Message m = mHandler.obtainMessage(
                    WHAT_DELIVER_PERMISSION_REQUEST_RESULT, activity);
            final Bundle bundle = createBundle();
            bundle.putInt(EXTRA_REQUEST_CODE, 8);
            m.setData(bundle);
            m.sendToTarget();
            showAllFilesAccessPermissionNeededDialog();
            return false;
        }
        return true;
    }

    /**
     * Context-only variant: it cannot post a result to an activity, so it only opens the dialog.
     */
    public boolean checkAndRequestAllFilesAccessPermission(Context context) {
        if (!isAllFilesAccessGranted()) {
            showAllFilesAccessPermissionNeededDialog();
            return false;
        }
        return true;
    }

    /**
     * Same pattern as the other check-and-request helpers: true means already granted, and false
     * means requestPermission was called, which shows either the system dialog or the explanation
     * dialog.
     */
    public boolean checkAndRequestCallLogPermission(Activity activity) {
        if (!checkSelfPermissions(activity, PermissionConstant.PERMISSIONS_CALL_LOGS)) {
            requestPermission(activity, getCallLogsPermissionRequest());
            return false;
        }
        return true;
    }

    public boolean checkAndRequestCallPhonePermission(Activity activity) {
        if (!checkSelfPermissions(activity, CloudAppPermissionConstant.PERMISSIONS_CALL_PHONE)) {
            requestPermission(activity, mPermissionRequestFactory.newCallPhonePermissionRequest());
            return false;
        }
        return true;
    }

    public boolean checkAndRequestCameraPermission(Activity activity) {
        if (!checkSelfPermissions(activity, CloudAppPermissionConstant.PERMISSIONS_CAMERA)) {
            requestPermission(activity, getCameraPermissionRequest());
            return false;
        }
        return true;
    }

    public boolean checkAndRequestContactPermission(Activity activity) {
        if (!checkSelfPermissions(activity, PermissionConstant.PERMISSIONS_CONTACT)) {
            requestPermission(activity, getContactsPermissionRequest());
            return false;
        }
        return true;
    }

    public boolean checkAndRequestMessagePermission(Activity activity) {
        if (!checkSelfPermissions(activity, PermissionConstant.PERMISSIONS_MESSAGE)) {
            requestPermission(activity, getMessagePermissionRequest());
            return false;
        }
        return true;
    }

    public boolean checkAndRequestMusicPermission(Activity activity) {
        // Grant state comes from the base class's isAudioPermissionGranted rather than from a
        // constant array checked here.
        if (!isAudioPermissionGranted()) {
            requestPermission(activity, getMusicPermissionRequest());
            return false;
        }
        return true;
    }

    public boolean checkAndRequestSendMessagePermission(Activity activity) {
        if (!checkSelfPermissions(activity, CloudAppPermissionConstant.PERMISSIONS_SEND_MESSAGE)) {
            requestPermission(activity, getSendMessagePermissionRequest());
            return false;
        }
        return true;
    }

    @SuppressLint("InlinedApi")
    public boolean checkPermissionsAndUpdateIfNeeded(Context context, int[] grantResults, String[] permissions) {
        boolean allGood = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // The result is reassigned on every denied entry, so it reflects the last denied
                // one. Example: contacts denied, then READ_MEDIA_IMAGES denied with user-selected
                // access granted; the first sets false, the second sets true, and true is
                // returned.
                allGood = build.isDeviceCompatibleWithAndroidUpsideDownCake()
                        && Arrays.asList(MediaPermissionConstant.Companion.getMediaAccessPermission()).contains(permissions[i])
                        ? checkSelfExactPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        : false;
                if (!allGood) {
                    updatePermissionPreference(context, permissions[i]);
                }
            }

        }
        return allGood;
    }

    /**
     * With no rationale, this behaves like canRequestPermissions and may set a group's deny flag.
     * When a rationale would be shown, it clears the deny flags for every group in the whole array
     * and returns whether any flag matched.
     */
    public boolean checkRationalPermission(Activity activity, String[] permissions) {
        boolean canPerformOperation = false;
        for (String permission : permissions) {
            if (!mActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                if (isContactPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_contacts_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isReceiveMessagePermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_messages_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isSendMessagePermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_send_messages_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isMediaPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_storage_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isPhonePermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_phone_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isCallLogsPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_call_logs_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isCameraPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_camera_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isAudioPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_music_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isSendNotificationPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_send_notification_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                } else if (isLocationPermission(permission)) {
                    if (!getPermissionCountPreference(activity, "checked_location_deny"))
                        canPerformOperation = updatePermissionCountPreference(activity, permission);
                }
            } else {
                if (mActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                    canPerformOperation = resetPermissionPreference(activity, permissions);
            }
        }
        return canPerformOperation;
    }

    public boolean checkShowRationaleForPermissions(Activity activity, String[] permissions) {
        // Returns true only if every permission would show a rationale, and stops at the first
        // false. An empty array returns true.
        boolean showRationale = true;
        int i = 0;
        while (i < permissions.length && showRationale) {
            showRationale = mActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            i++;
        }
        return showRationale;
    }

    public ArrayList createArrayListObject() {
        return new ArrayList<>();
    }

    public Bundle createBundle() {
        return new Bundle();
    }

    /**
     * Builds the same intent as createIntentForSettingsDetails: this app's details page in system
     * settings.
     */
    public Intent createIntentForDeviceSettingsScreen() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + packageNameHelper.getPackageName()));
    }

    /**
     * Implicit action; the callers restrict it to this app with setPackage before starting it.
     */
    public Intent createIntentForPermissionNeededDialog() {
        return new Intent("com.bridato.syncdrive.intent.action.PERMISSION_DIALOG_ACTIVITY");
    }

    public Intent createIntentForSettingsDetails() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + packageNameHelper.getPackageName()));
    }

    /**
     * Supplies the nested callback, which handles WHAT_EXECUTE_OPERATION and
     * WHAT_DELIVER_PERMISSION_REQUEST_RESULT and passes every other code to the base callback.
     */
    @Override
    public PermissionManager.PermissionManagerHandlerCallback createPermissionManagerHandlerCallback() {
        return new CloudAppPermissionManagerHandlerCallback();
    }

    /**
     * Linear search through the array; every is*Permission group test is built on it.
     */
    public boolean doesArrayContainString(final String input[], final String value) {
        return Arrays.asList(input).contains(value);
    }

    /**
     * Returns the operation id. The callable runs later on the handler with either
     * PERMISSION_GRANTED or PERMISSION_DENIED, and only when onRequestPermissionsResult sees this
     * id or the permissions are already granted.
     */
    public int executeOperation(final Activity activity,
            final PermissionCallable operation, final Object tag) {
        final PermissionRequest permissionRequest = operation.getPermissionRequest(tag);

        // The first call on a fresh instance returns 100.
        final int next = getNextOperationId();

        permissionRequest.setRequestCode(next);
        // The entry is stored before any request is made, so the handler message posted on the
        // granted path always finds it.
        operations.put(next, new OperationEntry(operation, tag));

        // Already granted: the group deny flags are cleared and completion is queued without
        // showing any dialog.
        if (checkSelfPermissions(activity, permissionRequest.getPermissions())) {
            resetPermissionPreference(activity, permissionRequest.getPermissions());
            completePermissionCallable(
                    next, PackageManager.PERMISSION_GRANTED);

        } else {
            // Runs before requestPermission so that the deny flags it sets or clears are what
            // canRequestPermissions reads when deciding between the system dialog and the
            // explanation dialog.
            checkRationalPermission(activity, permissionRequest.getPermissions());
            final PermissionRequest request = permissionRequest.buildUpon()
                    .setRequesCode(next).build();

            requestPermission(activity, request);
        }
        return next;
    }

    public String[] getAllPermissions() {
        // Phone permissions come first, followed by the combined call-log, contacts and messages
        // set.
        final String[] permissionswithphone = (String[]) ArrayUtils.addAll(getPhonePermission(),
                CloudAppPermissionConstant.PERMISSIONS_CALLLOGS_CONTACTS_MESSAGES);
        return permissionswithphone;
    }

    public PermissionRequest getCallLogsPermissionRequest() {
        return mPermissionRequestFactory.newCallLogsPermissionRequest();
    }

    public PermissionRequest getCameraPermissionRequest() {
        return mPermissionRequestFactory.newOptionalCameraPermissionReqeust();
    }

    public PermissionRequest getContactsPermissionRequest() {
        return mPermissionRequestFactory.newContactsPermissionRequest();
    }

    public int getCustomPhotosPermissionDialogCount(Activity activity, String key) {
        // The value is a stored count, defaulting to 0 when the key has never been written.
        int count = activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).getInt(key, 0);
        return count;
    }

    /*
    * Returns an array of grouped permissions
    */
    public String[][] getGroupedPermissions() {
        // The phone group always comes first. With content backup on, the full group list follows;
        // otherwise only the media group follows. prepareRequiredPermissionRequest walks these
        // groups in this order.
        if (apiConfigManager.isContentBackupEnabled()){
            return (String[][]) ArrayUtils.addAll(
                    new String[][]{getPhonePermission()},
                    CloudAppPermissionConstant.GROUPED_PERMISSIONS
            );
        } else {
            return (String[][]) ArrayUtils.addAll(
                    new String[][]{getPhonePermission()},
                    new String[][]{PermissionConstant.MEDIA_PERMISSIONS}
            );
        }
    }
    /*
    * Returns an array of grouped permissions for tablet with sim slot
    */
    public String[][] getGroupedPermissionsTabletWithSimSlot() {
        if (apiConfigManager.isContentBackupEnabled()) {
            return (String[][]) ArrayUtils.addAll(
                    new String[][]{getPhonePermission()},
                    CloudAppPermissionConstant.GROUPED_PERMISSIONS_TABLET_WITH_SIM_SLOT
            );
        } else {
            return (String[][]) ArrayUtils.addAll(
                    new String[][]{getPhonePermission()},
                    new String[][]{PermissionConstant.MEDIA_PERMISSIONS}
            );
        }
    }
    /*
    * Returns an array of grouped permissions for tablet without sim slot
    */
    public String[][] getGroupedPermissionsTabletWithoutSimSlot() {
        // Unlike the other two variants, with content backup off this one omits the phone group
        // and returns only the media group.
        if (apiConfigManager.isContentBackupEnabled()) {
            return (String[][]) ArrayUtils.addAll(
                    new String[][]{getPhonePermission()},
                    CloudAppPermissionConstant.GROUPED_PERMISSIONS_TABLET_WITHOUT_SIM_SLOT
            );
        } else {
            return new String[][]{PermissionConstant.MEDIA_PERMISSIONS};
        }
    }

    public boolean getLimitedPermissionPreference(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        // Defaults to false until updateLimitedPermissionPreference has stored a value.
        return preferences.getBoolean("limitedPermissionStoredStatus", false);
    }

    public PermissionRequest getLocationPermissionRequest() {
        return mPermissionRequestFactory.newLocationPermissionRequest();
    }

    public String[] getMandatoryPermissionsForTabletWithoutSimSlot() {
        return PermissionConstant.PERMISSIONS_MANDATORY_TABLET_WITHOUT_SIM_SLOT;
    }

    public PermissionRequest getMessagePermissionRequest() {
        return mPermissionRequestFactory.newMessagePermissionRequest();
    }

    public PermissionRequest getMusicPermissionRequest() {
        return mPermissionRequestFactory.newMusicPermissionRequest();
    }

    public int getNextOperationId() {
        // Returns the counter plus 100 and advances the counter modulo 10000. Example: a counter
        // of 9999 returns 10099 and resets to 0, so the next call returns 100 again. If an
        // operation with a reused id is still pending, operations.put replaces its entry.
        final int next = mNextOperationId;
        mNextOperationId = (mNextOperationId + 1) % MAX_OPERATION_COUNT;
        return next + FIRST_OPERATION_ID;
    }

    public String[] getNotificationPermission() {
        return CloudAppPermissionConstant.PERMISSIONS_POST_NOTIFICATION;
    }

    public boolean getNotificationPermissionRequestedThisSession() {
        return notificationPermissionRequestedThisSession;
    }

    public boolean getPermissionCountPreference(Activity activity, String key) {
        // Reads a group's deny flag; a key never written reads as false.
        SharedPreferences preferences = activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public boolean getPhotosCustomDialogStatus() {
        return photosCustomDialogActive;
    }

    public PermissionRequest getSendMessagePermissionRequest() {
        return mPermissionRequestFactory.newSendMessagePermissionRequest();
    }

    public PermissionRequest getSendNotificationPermissionRequest() {
        return mPermissionRequestFactory.newSendNotificationPermissionRequest();
    }

    public boolean isAudioPermission(String permission) {
        return (doesArrayContainString(PermissionConstant.PERMISSIONS_MUSIC, permission));
    }

    public boolean isCallLogsPermission(String permission) {
        return (doesArrayContainString(PermissionConstant.PERMISSIONS_CALL_LOGS, permission));
    }

    public boolean isCallPhonePermissionGranted(Activity activity) {
        return checkSelfPermissions(activity, CloudAppPermissionConstant.PERMISSIONS_CALL_PHONE);
    }

    /**
     * Returns false when granted. Otherwise it returns true as soon as any call-phone permission
     * would show no rationale, which also happens before the user has ever been asked.
     */
    public boolean isCallPhonePermissionSetToNotShowAgain(Activity activity) {
        if (isCallPhonePermissionGranted(activity)) {
            return false;
        }

        return !checkShowRationaleForPermissions(activity, CloudAppPermissionConstant.PERMISSIONS_CALL_PHONE);
    }

    public boolean isCameraPermission(String permission) {
        return (doesArrayContainString(CloudAppPermissionConstant.PERMISSIONS_CAMERA, permission));
    }

    public boolean isContactPermission(String permission) {
        return doesArrayContainString(PermissionConstant.PERMISSIONS_CONTACT, permission);
    }

    public boolean isExternalStorageScoped() {
        return MediaStoreHelper.Companion.isExternalStorageScoped();
    }

    // Full photos permission - showing all items in MediaStore
    @TargetApi(34)
    public boolean isFullPhotosPermissionGranted(final Context context) {
        return build.isDeviceCompatibleWithAndroidUpsideDownCake()
                && checkSelfExactPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                && checkSelfExactPermission(context, Manifest.permission.READ_MEDIA_IMAGES);

    }


    public boolean isImagesVideosPermission(String permission) {
        return (doesArrayContainString(CloudAppPermissionConstant.PERMISSIONS_MEDIA_IMAGES_VIDEO, permission));
    }

    // Limited photos - only showing images selected by the user
    @TargetApi(34)
    public boolean isLimitedPhotosPermissionGranted(final Context context) {
        // Limited access means user-selected media is granted but READ_MEDIA_IMAGES is not. This
        // is the only state in which shouldPhotoPermissionBeRequested proceeds.
        return build.isDeviceCompatibleWithAndroidUpsideDownCake()
                && checkSelfExactPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                && !checkSelfExactPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
    }

    public boolean isLocationPermission(String permission) {
        return (doesArrayContainString(CloudAppPermissionConstant.PERMISSIONS_LOCATION, permission));
    }

    public boolean isMediaPermission(String permission) {
        return (doesArrayContainString(getMediaPermissions(), permission));
    }

    public boolean isNotificationPermissionGranted(Context context) {
        return checkSelfPermissions(context, getNotificationPermission());
    }

    /**
     * True only while an operation entry is pending; the handler removes the entry when it runs.
     */
    public boolean isOperationId(int id) {
        return operations.containsKey(id);
    }

    public boolean isPhonePermission(String permission) {
        return doesArrayContainString(getPhonePermission(), permission);
    }

    @TargetApi(34)
    public boolean isPhotosPermissionDenied(final Context context) {
        // Denied means neither photo permission is granted. Full, limited and denied never
        // overlap, and the combination of images granted without user-selected falls into none of
        // them.
        return build.isDeviceCompatibleWithAndroidUpsideDownCake()
                && !checkSelfExactPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                && !checkSelfExactPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
    }

    public boolean isReceiveMessagePermission(String permission) {
        return doesArrayContainString(PermissionConstant.PERMISSIONS_MESSAGE, permission);
    }

    public boolean isSendMessagePermission(String permission) {
        return (doesArrayContainString(CloudAppPermissionConstant.PERMISSIONS_SEND_MESSAGE,
                permission));
    }

    public boolean isSendNotificationPermission(String permission) {
        return doesArrayContainString(CloudAppPermissionConstant.PERMISSIONS_POST_NOTIFICATION,
                permission);
    }

    public void notifyPermissionChangeListeners() {
        // Message code 4 is not handled by the nested callback, so it reaches the base callback's
        // handleMessage.
        mHandler.sendEmptyMessage(4);
    }

    public PermissionRequest obtainOptionalPermissionRequest(Context context) {
        // A group counts as wanted when its sync setting is the string "-1" or reads as true. The
        // three results then feed buildOptionalPermissionRequest in the order contacts, messages,
        // call logs.
        return buildOptionalPermissionRequest(context, "-1".equals(mSyncConfigurationPrefHelper
            .getSetting("contacts.sync"))
                || mSyncConfigurationPrefHelper
            .getSettingAsBoolean("contacts.sync"),

                "-1".equals(mSyncConfigurationPrefHelper
            .getSetting("messages.sync"))
                || mSyncConfigurationPrefHelper
            .getSettingAsBoolean("messages.sync"),

                "-1".equals(mSyncConfigurationPrefHelper
            .getSetting("calllogs.sync"))
                || mSyncConfigurationPrefHelper
            .getSettingAsBoolean("calllogs.sync"));
    }

    /**
     * Resumes the request flow after the custom photos dialog closes. It acts only if that dialog
     * was marked active and the stored activity is still alive.
     */
    public void onCustomPhotosDialogDismissed() {

        Activity activity = null;
        if (activityWeakRef != null) {
            activity = activityWeakRef.get();
        }
        log.d(LOG_TAG, "custom dialog dismissed");
        if (photosCustomDialogActive && activity != null) {
            // The flag is cleared before the next step because
            // shouldNotificationPermissionBeRequested refuses while it is set. With photos already
            // marked requested this session, the follow-up call can move on to the notification
            // permission.
            photosCustomDialogActive = false;
            activityWeakRef = null;
            requestPermissionIfNecessary(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final int[] grantResults,
            final boolean isTM) {
        // The base handling runs first, whatever kind of request code this is.
        super.onRequestPermissionsResult(requestCode, grantResults, isTM);

        // Operation ids take precedence: the pending callable is completed with a single combined
        // result, granted only if every entry was granted.
        if (isOperationId(requestCode)) {
            completePermissionCallable(
                    requestCode, allGranted(grantResults) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        } else if (isTM) {

            // Fixed codes update a sync setting only when isTM is true: 2 writes contacts.sync, 4
            // writes messages.sync and 7 writes calllogs.sync. Example: code 4 with results
            // GRANTED and DENIED writes messages.sync as false.
            switch (requestCode) {
                case 2: {
                    if (!allGranted(grantResults)) {
                        mSyncConfigurationPrefHelper.setSettingAsBoolean(
                                "contacts.sync", false);
                    } else {
                        mSyncConfigurationPrefHelper.setSettingAsBoolean(
                                "contacts.sync", true);
                    }
                    break;
                }
                case 4: {
                    if (!allGranted(grantResults)) {
                        mSyncConfigurationPrefHelper.setSettingAsBoolean(
                                "messages.sync", false);
                    } else {
                        mSyncConfigurationPrefHelper.setSettingAsBoolean(
                                "messages.sync", true);
                    }
                    break;
                }
                case 7: {
                    if (!allGranted(grantResults)) {
                        mSyncConfigurationPrefHelper.setSettingAsBoolean(
                                "calllogs.sync", false);
                    } else {
                        mSyncConfigurationPrefHelper.setSettingAsBoolean(
                                "calllogs.sync", true);
                    }
                    break;
                }
            }
        }
    }

    public PermissionRequest prepareRequiredPermissionRequest(Activity activity) {

        String[][] grantedPermissions;
        // Tablets split by telephony support; all other devices use the default grouping.
        if (apiConfigManager.isTablet()) {
            if (hasDeviceTelephonyFeature()) {
                grantedPermissions = getGroupedPermissionsTabletWithSimSlot();
            } else {
                grantedPermissions = getGroupedPermissionsTabletWithoutSimSlot();
            }
        } else {
            grantedPermissions = getGroupedPermissions();
        }

        // Returns a request for the first group that has explanation texts. Only the exact
        // images-and-video group produces texts, so any other group is skipped, and null is
        // returned if none matches.
        for (String[] permissionGroup : grantedPermissions) {

            String[] permissionAndLabel = retrievePermissionInfoForPermissionGroup(
                    activity.getResources(), permissionGroup);
            int requestCode = 19;
            // The texts array needs at least two entries: the first is passed as the first text
            // argument and the second as the second.
            if (permissionAndLabel.length >= 2) {
                return new PermissionRequest(
                        requestCode, permissionAndLabel[0], permissionAndLabel[1],
                        permissionGroup);
            }
        }
        return null;
    }

    public void requestPermission(final Activity activity,
            final PermissionRequest permissionRequest) {

        // When asking is allowed, the system dialog is shown, and its result later arrives through
        // onRequestPermissionsResult with the request's own code.
        if (canRequestPermissions(activity, permissionRequest.getPermissions())) {
            mActivityCompat.requestPermissions(activity,
                    permissionRequest.getPermissions(), permissionRequest.getRequestCode());
        } else {
            final String[] permissions = permissionRequest.getPermissions();
            // Builds the grant array from each permission's current state, so the synthetic result
            // mirrors what is actually granted.
            final int permissionIds[] = new int[permissions.length];
            for (int i = 0; i < permissionIds.length; i++) {
                permissionIds[i] = checkSelfPermission(activity, permissions[i])
                        ? PackageManager.PERMISSION_GRANTED :
                        PackageManager.PERMISSION_DENIED;
            }

            // The activity is carried in msg.obj and the handler casts it to
            // OnRequestPermissionsResultCallback, so the activity passed in must implement that
            // interface.
            final Message m = mHandler.obtainMessage(
                    WHAT_DELIVER_PERMISSION_REQUEST_RESULT, activity);

            final Bundle bundle = createBundle();
            bundle.putInt(EXTRA_REQUEST_CODE, permissionRequest.getRequestCode());
            bundle.putStringArray(EXTRA_PERMISSIONS, permissions);
            bundle.putIntArray(EXTRA_GRANT_RESULTS, permissionIds);
            m.setData(bundle);
            m.sendToTarget();
            // The explanation dialog is opened alongside the posted result; only the first
            // permission decides which texts it shows.
            showPermissionNeededDialog(activity, permissions);
        }

    }

    public boolean requestPermissions(Activity activity, int requestCode) {
        // Asks only for permissions of the code's set that are still missing, and returns false
        // without a dialog when all are granted.
        List<String> notGrantedPermissions = getNotGrantedPermissionsFromArray(activity,
                getPermissionsArrayForRequestCode(requestCode));
        if (!notGrantedPermissions.isEmpty()) {
            mActivityCompat.requestPermissions(activity,
                    notGrantedPermissions.toArray(
                            new String[notGrantedPermissions.size()]), requestCode);
            return true;
        }
        return false;
    }

    public boolean requestPermissions(Activity activity, List<String> permissions) {
        if (!permissions.isEmpty()) {
            // Caller-supplied lists always use request code 15, which matches no case in
            // onRequestPermissionsResult.
            mActivityCompat.requestPermissions(activity,
                    permissions.toArray(new String[permissions.size()]), 15);
            return true;
        }
        return false;
    }

    /**
     * @return True if a permission request was started, false otherwise.
     */
    public boolean requestPermissionIfNecessary(Activity activity) {

        // Photos take priority. After any photo request, the session flag stops a second photo
        // request this session.
        if (shouldPhotoPermissionBeRequested(activity)) {
            log.d(LOG_TAG, "requesting photo permission");
            // This call runs on both the OS-dialog path and the custom-dialog path that
            // shouldPhotoPermissionBeRequested can report.
            requestPermission(activity, prepareRequiredPermissionRequest(activity));
            photosPermissionRequestedThisSession = true;
            // The OS-dialog flag set by shouldPhotoPermissionBeRequested is cleared here once the
            // request has been issued.
            photosOSDialogActive = false;
            return true;
        } else if (!photosOSDialogActive && shouldNotificationPermissionBeRequested(activity)) {
            log.d(LOG_TAG, "requesting notification permission");
            requestPermissions(activity, 18);
            return true;
        } else {
            log.d(LOG_TAG, "no permission requests necessary");
            return false;
        }
    }

    /**
     * Clears the deny flag of every group any given permission belongs to. The checks are
     * independent ifs, so a permission in several groups clears each of them, and true is returned
     * if at least one flag was touched.
     */
    public boolean resetPermissionPreference(Activity activity, final String[] permissions) {

        SharedPreferences generalPref = activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = generalPref.edit();
        boolean isFlagReset = false;
        for (String permission : permissions) {
            if (isContactPermission(permission)) {
                editor.putBoolean("checked_contacts_deny", false).apply();
                isFlagReset = true;
            }
            if (isReceiveMessagePermission(permission)) {
                editor.putBoolean("checked_messages_deny", false).apply();
                isFlagReset = true;
            }
            if (isSendMessagePermission(permission)) {
                editor.putBoolean("checked_send_messages_deny", false).apply();
                isFlagReset = true;
            }
            if (isMediaPermission(permission)) {
                editor.putBoolean("checked_storage_deny", false).apply();
                isFlagReset = true;
            }
            if (isPhonePermission(permission)) {
                editor.putBoolean("checked_phone_deny", false).apply();
                isFlagReset = true;
            }
            if (isCallLogsPermission(permission)) {
                editor.putBoolean("checked_call_logs_deny", false).apply();
                isFlagReset = true;
            }
            if (isCameraPermission(permission)) {
                editor.putBoolean("checked_camera_deny", false).apply();
                isFlagReset = true;
            }
            if (isAudioPermission(permission)) {
                editor.putBoolean("checked_music_deny", false).apply();
                isFlagReset = true;
            }
            if (isSendNotificationPermission(permission)) {
                editor.putBoolean("checked_send_notification_deny", false).apply();
                isFlagReset = true;
            }
            if (isLocationPermission(permission)) {
                editor.putBoolean("checked_location_deny", false).apply();
                isFlagReset = true;
            }
        }
        return isFlagReset;
    }

    /**
     * Clears only the in-memory flags; the persisted deny flags, the custom dialog count and the
     * weak activity reference stay as they are.
     */
    public void resetSessionFlags() {
        log.d(LOG_TAG, "resetSessionFlags");

        photosPermissionRequestedThisSession = false;
        notificationPermissionRequestedThisSession = false;
        photosOSDialogActive = false;
        photosCustomDialogActive = false;
    }

    public String[] retrievePermissionInfoForPermissionGroup(Resources resources, String[]
            permissionGroup) {
        // Matches by Arrays.equals, so the group must have the same elements in the same order as
        // the images-and-video constant. Anything else returns an empty array.
        if (Arrays.equals(
                CloudAppPermissionConstant.PERMISSIONS_MEDIA_IMAGES_VIDEO, permissionGroup)) {
            return resources.getStringArray(R.array.app_permission_photos_videos_texts);
        }
        return new String[0];
    }

    public void setNotificationPermissionRequestedThisSession(
            boolean NotificationPermissionRequestedThisSession) {
        this.notificationPermissionRequestedThisSession =
                NotificationPermissionRequestedThisSession;
    }

    public void setPhotosCustomDialogStatus(boolean shown) {
        this.photosCustomDialogActive = shown;
    }

    public boolean shouldNotificationPermissionBeRequested(Context context) {
        // Requires that the permission is missing, that it was not yet requested this session, and
        // that the custom photos dialog is not open.
        return !isNotificationPermissionGranted(context)
                && !notificationPermissionRequestedThisSession
                && !photosCustomDialogActive;
    }

    public boolean shouldPhotoPermissionBeRequested(Activity activity) {

        // The photo flow exists only on Android 14 and later; older devices always get false.
        if (!build.isDeviceCompatibleWithAndroidUpsideDownCake()) return false;

        if (isLimitedPhotosPermissionGranted(activity)) {
            if (!photosPermissionRequestedThisSession) {

                // if can show OS permission dialog, show OS dialog
                PermissionRequest permissionRequest = prepareRequiredPermissionRequest(activity);
                // Prefers the system dialog. canRequestPermissions can set the media deny flag as
                // a side effect, so a later call may fall through to the custom dialog instead.
                if (permissionRequest != null
                        && canRequestPermissions(activity, permissionRequest.getPermissions())) {
                    log.d(LOG_TAG, "showing OS permission request");

                    photosCustomDialogActive = false;
                    photosOSDialogActive = true;
                    return true;
                }

                // otherwise show our custom dialog
                int count = getCustomPhotosPermissionDialogCount(
                        activity, "photosPermissionsCustomDialogCount");
                log.d(LOG_TAG, "custom dialog count: %d", count);
                // Example: a stored count of 2 writes 3 and shows the dialog; the next time 3 is
                // not below 3, so only "max custom requests reached" is logged.
                if (count < MAX_CUSTOM_PHOTO_PERMISSION_DIALOG_COUNT) {
                    // The count is persisted before the dialog is shown, so every offer counts
                    // even if the dialog never completes.
                    updateCustomPhotosPermissionDialog(activity, count + 1);
                    activityWeakRef = new WeakReference<>(activity);
                    photosCustomDialogActive = true;
                    return true;
                }
                log.d(LOG_TAG, "max custom requests reached");

            } else {
                // The OS-dialog flag is cleared here so that requestPermissionIfNecessary can go
                // on to the notification check.
                photosOSDialogActive = false;
                log.d(LOG_TAG, "photos permission already requested this session");
            }
        } else {
            log.d(LOG_TAG, "not in limited photo permission state");
        }
        return false;
    }

    public void showAllFilesAccessPermissionNeededDialog() {
        Intent intent = createIntentForPermissionNeededDialog();
        intent.setPackage(mContext.getPackageName());
        // Code 2 tells the dialog activity it is explaining all-files access;
        // showPermissionNeededDialog defaults to 1 and uses 3 for photos and videos.
        intent.putExtra("permission_code", 2);

        // FLAG_ACTIVITY_NEW_TASK is required to start the activity from a non-activity context
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            mContext.startActivity(intent);
        } catch (SecurityException e) {
            // A SecurityException when starting the activity is logged and swallowed, so the
            // caller gets no signal that no dialog appeared.
            log.e(LOG_TAG, "Cannot start Activity in showPermissionNeededDialog()", e);
        }
    }

    @SuppressLint("InlinedApi")
    public void showDeviceAllFilesAccessPermissionScreen(Activity activity) {
        // Opens the system all-files-access page scoped to this package; that settings action
        // exists from Android 11 on.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                Uri.parse("package:" + packageNameHelper.getPackageName())));
    }

    public void showDeviceSettingsScreen(Activity activity) {
        Intent i = createIntentForSettingsDetails();
        // NEW_TASK together with SINGLE_TOP opens the settings page in its own task.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }

    public void updateCustomPhotosPermissionDialog(Activity activity, int count) {
        SharedPreferences generalPref = activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = generalPref.edit();
        // Overwrites the stored count with the given value; callers pass the new total, not an
        // increment.
        editor.putInt("photosPermissionsCustomDialogCount", count).apply();
    }

    public void updateLimitedPermissionPreference(Context context,
            Boolean isLimitedPermissionGranted) {
        SharedPreferences generalPref = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = generalPref.edit();
        // Persists the caller's value asynchronously through apply; getLimitedPermissionPreference
        // reads it back.
        editor.putBoolean("limitedPermissionStoredStatus", isLimitedPermissionGranted)
                .apply();

    }

    /**
     * Sets the deny flag of every group the permission belongs to and returns whether any matched.
     * An unrecognised permission changes nothing and returns false.
     */
    public boolean updatePermissionCountPreference(Context context, String permission) {
        SharedPreferences generalPref = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = generalPref.edit();
        boolean isFlagUpdated = false;
        if (isContactPermission(permission)) {
            editor.putBoolean("checked_contacts_deny", true).apply();
            isFlagUpdated = true;
        }
        if (isReceiveMessagePermission(permission)) {
            editor.putBoolean("checked_messages_deny", true).apply();
            isFlagUpdated = true;
        }
        if (isSendMessagePermission(permission)) {
            editor.putBoolean("checked_send_messages_deny", true).apply();
            isFlagUpdated = true;
        }
        if (isMediaPermission(permission)) {
            editor.putBoolean("checked_storage_deny", true).apply();
            isFlagUpdated = true;
        }
        if (isPhonePermission(permission)) {
            editor.putBoolean("checked_phone_deny", true).apply();
            isFlagUpdated = true;
        }
        if (isCallLogsPermission(permission)) {
            editor.putBoolean("checked_call_logs_deny", true).apply();
            isFlagUpdated = true;
        }
        if (isCameraPermission(permission)) {
            editor.putBoolean("checked_camera_deny", true).apply();
            isFlagUpdated = true;
        }
        if (isAudioPermission(permission)) {
            editor.putBoolean("checked_music_deny", true).apply();
            isFlagUpdated = true;
        }
        if (isSendNotificationPermission(permission)) {
            editor.putBoolean("checked_send_notification_deny", true).apply();
            isFlagUpdated = true;
        }
        if (isLocationPermission(permission)) {
            editor.putBoolean("checked_location_deny", true).apply();
            isFlagUpdated = true;
        }
        return isFlagUpdated;
    }

    /**
     * Update permission preferences of the given permission
     */
    public void updatePermissionPreference(Context context, @NonNull String permission) {
        // Marks the permission's groups as denied; the boolean result of the underlying update is
        // dropped.
        updatePermissionCountPreference(context, permission);
    }

    /**
     * Non-static inner class, so it reads and removes entries in this manager's operations map.
     */
    public class CloudAppPermissionManagerHandlerCallback extends
            PermissionManager.PermissionManagerHandlerCallback {
        @SuppressLint("SyntheticAccessor")
        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what) {
                case WHAT_EXECUTE_OPERATION:
                    final int operationId = msg.arg1;

                    // Removing before running means each entry runs at most once. An id with no
                    // entry is still consumed and ignored.
                    OperationEntry entry = operations.remove(operationId);
                    if (entry != null) {
                        entry.operation.onPermissionHandle(msg.arg2, entry.tag);
                    }
                    return true;
                case WHAT_DELIVER_PERMISSION_REQUEST_RESULT:
                    final androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback activity =
                            (androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback) msg.obj;
                    final Bundle bundle = msg.getData();
                    // Forwards the synthetic result exactly as requestPermission packed it. Keys
                    // missing from the bundle arrive as null arrays.
                    activity.onRequestPermissionsResult(bundle.getInt(EXTRA_REQUEST_CODE),
                            bundle.getStringArray(EXTRA_PERMISSIONS),
                            bundle.getIntArray(EXTRA_GRANT_RESULTS));
                    return true;
                default:
                    break;
            }
            // Any other message code, including 4, is left to the base callback.
            return super.handleMessage(msg);
        }
    }

    /**
     * Show dialog which explains the required permission.
     */
    private void showPermissionNeededDialog(final Activity activity, final String permissionTexts,
            final String permissionTextrequest, final int requestCode) {
        // Defaults the dialog's permission_code to 1.
        showPermissionNeededDialog(activity, permissionTexts, permissionTextrequest, requestCode,
                1);
    }

    /**
     * Show dialog which explains the required permission.
     */
    private void showPermissionNeededDialog(final Activity activity, final String permissionTexts,
            final String permissionTextrequest, final int requestCode, int permission_code) {
        Intent intent = createIntentForPermissionNeededDialog();
        // The dialog activity reads these extras; setPackage keeps the implicit action inside this
        // app.
        intent.putExtra("permission_dialog_text", permissionTexts);
        intent.putExtra("permission_dialog_text_request", permissionTextrequest);
        intent.putExtra("permission_code", permission_code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(activity.getPackageName());
        try {
            // The result of the dialog comes back to the activity under the given requestCode; a
            // SecurityException is only logged.
            activity.startActivityForResult(intent, requestCode);
        } catch (SecurityException e) {
            log.e(LOG_TAG, "Cannot start Activity in showPermissionNeededDialog() method", e);
        }
    }

    private void showPermissionNeededDialog(Activity activity, String[] permissions) {
        // Uses the shared PERMISSION_DIALOG_REQUEST_CODE, 987.
        showPermissionNeededDialog(activity, permissions, PERMISSION_DIALOG_REQUEST_CODE);
    }

    /**
     * Shows the explanation dialog matching the first of the given permissions.
     */
    public void showPermissionNeededDialog(Activity activity, String[] permissions,
            int requestCode) {

        // Only the first permission chooses the texts, and an empty array throws
        // ArrayIndexOutOfBoundsException. Images-and-video is tested before general media so that
        // group gets permission_code 3 instead of the default. A permission matching no group
        // shows nothing.
        String perm = permissions[0];
        if (isContactPermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_address_book),
                    mContext.getString(R.string.permission_request_address_book), requestCode);

        } else if (isReceiveMessagePermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_message),
                    mContext.getString(R.string.permission_request_messages), requestCode);

        } else if (isImagesVideosPermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_photos_videos),
                    mContext.getString(R.string.permission_request_photos_videos), requestCode, 3);

        } else if (isMediaPermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_storage),
                    mContext.getString(R.string.permission_request_storage), requestCode);

        } else if (isPhonePermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_phone),
                    mContext.getString(R.string.permission_request_phone), requestCode);

        } else if (isCallLogsPermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_callLogs),
                    mContext.getString(R.string.permission_request_callLogs), requestCode);

        } else if (isCameraPermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_request_camera),
                    mContext.getString(R.string.permission_request_camera), requestCode);

        } else if (isSendMessagePermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_message),
                    mContext.getString(R.string.permission_request_messages), requestCode);

        } else if (isAudioPermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_music),
                    mContext.getString(R.string.permission_request_music), requestCode);

        } else if (isSendNotificationPermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_notification),
                    mContext.getString(R.string.permission_request_notification), requestCode);

        } else if (isLocationPermission(perm)) {
            showPermissionNeededDialog(activity, mContext.getString(R.string.permission_text_location),
                    mContext.getString(R.string.permission_request_location), requestCode);
        }
    }

}
