/*
 * Checks the app's phone-related permissions; instance methods treat API 22 and lower as always
 * granted, while the companion pre-EULA check goes through PermissionUtil and accepts more
 * permissions from API 30.
 */
package com.zenrivio.vzwmms.utils

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import com.zenrivio.utils.PermissionUtil
import javax.inject.Inject

class VZPermissionUtil @Inject constructor(private val application: Application) {

    /**
     * Built anew on each read; holds only READ_PHONE_NUMBERS.
     */
    val phonePermission: Array<String>
        get() = arrayOf(Manifest.permission.READ_PHONE_NUMBERS)

    private fun checkPermission(permission: String): Int {
        // Uses this app's own pid and uid, so it reports the app's own grants.
        return application.checkPermission(permission, Process.myPid(), Process.myUid())
    }

    private fun isRuntimePermissionSupported(): Boolean {
        // API 23 or newer, or a build whose codename is MNC.
        return Build.VERSION.CODENAME.equals("MNC") || Build.VERSION.SDK_INT > 22
    }

    fun hasPhonePermission(): Boolean {
        // Either permission suffices; on API 22 or lower both checks return true, so this does
        // too.
        return (hasSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE")
                || hasSelfPermission(Manifest.permission.READ_PHONE_NUMBERS))
    }

    fun hasSelfPermission(permission: String): Boolean {
        return !isRuntimePermissionSupported() || checkPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        fun hasPhonePermissionForPreEulaActivation(context: Context?): Boolean {
            // From API 30 any of four permissions passes, so READ_SMS alone returns true; below 30
            // only the privileged or READ_PHONE_STATE permission counts and READ_SMS alone returns
            // false.
            if (Build.VERSION.SDK_INT >= 30) {
                return PermissionUtil.hasSelfPermission(
                    context,
                    "android.permission.READ_PRIVILEGED_PHONE_STATE"
                ) ||
                        PermissionUtil.hasSelfPermission(
                            context,
                            Manifest.permission.READ_PHONE_NUMBERS
                        ) ||
                        PermissionUtil.hasSelfPermission(context, Manifest.permission.READ_SMS) ||
                        PermissionUtil.hasSelfPermission(
                            context,
                            Manifest.permission.READ_PHONE_STATE
                        )
            } else {
                return PermissionUtil.hasSelfPermission(
                    context,
                    "android.permission.READ_PRIVILEGED_PHONE_STATE"
                ) ||
                        PermissionUtil.hasSelfPermission(
                            context,
                            Manifest.permission.READ_PHONE_STATE
                        )
            }

        }
    }
}
