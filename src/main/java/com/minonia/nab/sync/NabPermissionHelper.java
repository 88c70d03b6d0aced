/*
 * Reports true only when each of the three contact-related permissions is granted, returning false
 * at the first one that is not.
 */
package com.minonia.nab.sync;

import android.Manifest;
import android.content.Context;

import com.minonia.mockable.android.support.v4.content.ContextCompat;

public class NabPermissionHelper {

    public static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
    };

    public static boolean checkSelfPermissions(final Context context, final ContextCompat contextCompat){
        for(final String permission:PERMISSIONS_CONTACT){
            // Any status other than granted counts as missing.
            if (contextCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
