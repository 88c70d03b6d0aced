/*
 * Maps a fixed set of Android runtime permissions to single-bit values and decides, per device,
 * which of them the app asks for. A constant counts as required or optional when its bit is set in
 * the matching mask from PermissionStorage and the device supports it. The phone, SMS and call-log
 * constants count as supported only where a phone feature is detected. The static helpers walk
 * values() in declaration order and return not-yet-granted permission names or their groups,
 * checking grants through PermissionUtils.
 */
package com.zenrivio.registration.storage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenrivio.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public enum PermissionConfig  {
    /**
     * Each value has exactly one bit set, so masks can combine any subset of constants with
     * bitwise OR.
     */
    E_ReadPhone		(0x00000001L, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission_group.PHONE),
    E_ReadSMS		(0x00000002L, Manifest.permission.READ_SMS,
            Manifest.permission_group.SMS),
    E_WriteStorage(0x00000004L, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission_group.STORAGE),
    E_ReadContact(0x00000008L, Manifest.permission.READ_CONTACTS,
            Manifest.permission_group.CONTACTS),
    E_ReadCallLog(0x00000010L, Manifest.permission.READ_CALL_LOG,
            Manifest.permission_group.PHONE),
    E_CallPhone		(0x00000020L, Manifest.permission.CALL_PHONE,
            Manifest.permission_group.PHONE );
    private long mValue;
    private String mPermission;
    private String mPermissionGroup;

    private PermissionConfig(long value, String permission, String permGroup) {
        this.mValue = value;
        this.mPermission = permission;
        this.mPermissionGroup = permGroup;
    }

    /**
     * Linear search over all constants; returns null when no constant carries the given permission
     * string.
     */
    public static PermissionConfig fromPermission(String permString) {
        for (PermissionConfig config : values()) {
            if (TextUtils.equals(config.getPermission(), permString))
                return config;
        }
        return null;
    }

    /**
     * True only when every bit of this constant's value is present in the mask. Example: E_ReadSMS
     * (0x2) against mask 0x6 gives 0x2 & 0x6 = 0x2, a match; against 0x5 it gives 0, no match.
     */
    private boolean matchesMask(long mask) {
        return ((mValue & mask) == mValue);
    }

    /**
     * A group is listed once even when several of its permissions are ungranted; E_ReadPhone,
     * E_ReadCallLog and E_CallPhone all share the phone group, so three missing grants yield one
     * entry.
     */
    public static String[] getUngrantedGroups(Context context) {
        List<String> groups = new ArrayList<String>();

        for (PermissionConfig permission : values()) {
            if (permission.isOptional(context) || permission.isRequired(context)) {
                if (!PermissionUtils
                        .isGranted(context, permission.getPermission()) &&
                        !groups.contains(permission.getPermissionGroup())) {
                    groups.add(permission.getPermissionGroup());
                }
            }
        }
        return groups.toArray(new String[0]);
    }

    /**
     * Considers only constants in the required mask, unlike the two neighbouring helpers, which
     * also include optional ones.
     */
    public static String[] getUngrantedPermissions(Context context) {
        List<String> permissions = new ArrayList<String>();

        for (PermissionConfig permission : values()) {
            if (permission.isRequired(context)) {
                if (!PermissionUtils
                        .isGranted(context, permission.getPermission())) {
                    permissions.add(permission.getPermission());
                }
            }
        }
        return permissions.toArray(new String[0]);
    }

    /**
     * Returns every ungranted permission that is either required or optional; each constant has a
     * distinct permission string, so no entry repeats.
     */
    public static String[] getRequiredPermissions(Context context) {
        List<String> permissions = new ArrayList<String>();

        for (PermissionConfig permission : values()) {
            if (permission.isOptional(context) || permission.isRequired(context)) {
                if (!PermissionUtils
                        .isGranted(context, permission.getPermission())) {
                    permissions.add(permission.getPermission());
                }
            }
        }
        return permissions.toArray(new String[0]);
    }

    /**
     * Either test is enough: a phone type other than NONE, or a package manager reporting the
     * telephony feature, counts as having a phone.
     */
    private boolean hasPhoneFeature(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean isTelephonyEnabled = (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
        boolean isTargetSDK8OrAbove = context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_TELEPHONY);
        return isTelephonyEnabled || isTargetSDK8OrAbove;
    }

    public String getPermission() {
        return mPermission;
    }

    public boolean isRequired(Context context) {
        return matchesMask(PermissionStorage.requiredMask(context))
                && isSupported(context);
    }

    public String getPermissionGroup() {
        return mPermissionGroup;
    }

    public boolean isOptional(Context context) {
        return matchesMask(PermissionStorage.optionalMask(context))
                && isSupported(context);
    }

    public long getValue() {
        return mValue;
    }

    /**
     * Only the four phone, SMS and call-log constants depend on hardware; storage and contacts are
     * treated as supported on every device.
     */
    public boolean isSupported(Context context) {
        if (this == PermissionConfig.E_ReadPhone
                || this == PermissionConfig.E_ReadSMS
                || this == PermissionConfig.E_ReadCallLog
                || this == PermissionConfig.E_CallPhone
                ) {
            return hasPhoneFeature(context);
        }
        return true;
    }
}
