/*
 * Maps permission type names such as storage or location to Android manifest permissions and
 * checks whether they are granted. It also records in LocalDataStore which permissions were denied
 * once. Callers may pass type names or raw permission strings, and buildPermissionsArray expands
 * them through getPermissionByType before any grant check. The denied-once flags are keyed by
 * permission name; setPermissionDeniedOnceFlag writes them and the isPermissionDeniedOnce
 * overloads read them.
 */
package com.pelvatix.fintech.atomic.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper

class PermissionHelperUtil private constructor(context: Context?) {

    /**
     * The single instance comes from SingletonHolder, which builds it with the private
     * constructor.
     */
    companion object : SingletonHolder<PermissionHelperUtil, Context?>(::PermissionHelperUtil) {
        const val STORAGE = "storage"
        const val PHONE = "phone"
        const val LOCATION = "location"
        const val BACKGROUND_LOCATION = "background_location"
    }

    suspend fun isPermissionDeniedOnce(permissions: Array<String>?, context: Context): Boolean {
        // A null array skips the loop and returns false; the let block yields Unit, so the elvis
        // branch runs only for null.
        permissions?.let {
            for (permission in permissions) {
                if (isPermissionDeniedOnce(permission, context)) {
                    return true
                }
            }
        } ?: return false
        return false
    }

    suspend fun isPermissionDeniedOnce(permission: String, context: Context): Boolean {
        // The key is the name plus a suffix, e.g. "location-denied-once"; a missing value is not
        // equal to true, so a never-denied permission reads as false.
        return LocalDataStore.getInstance(context).getBoolean("$permission-denied-once") == true
    }

    private fun hasPermission(context: Context?, permissions: Array<String>): Boolean {
        var allGranted = true
        // Every permission is checked without stopping early, and an empty array returns true. A
        // permission whose check throws is logged and leaves allGranted unchanged.
        for (permission in permissions) {
            try {
                val status = context!!.checkSelfPermission(permission)
                if (status == PackageManager.PERMISSION_DENIED) {
                    allGranted = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return allGranted
    }

    fun buildPermissionsArray(permissionsToCheck: Array<String>?): Array<String> {
        val permissions: ArrayList<String> = arrayListOf()
        permissionsToCheck?.let {
            for (p in permissionsToCheck) {
                // Type names expand to several permissions, e.g. ["storage","phone"] yields four
                // entries; unrecognized strings pass through unchanged.
                permissions.addAll(getPermissionByType(p))
            }
        }

        return permissions.toTypedArray()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getPermissionByType(type: String): Array<String> {
        // Matching ignores case, so "Location" and "LOCATION" both reach the LOCATION branch.
        return when (type.lowercase()) {
            STORAGE -> {
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            }
            PHONE -> {
                arrayOf(
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.READ_PHONE_NUMBERS,
                )
            }
            LOCATION -> {
                buildList {
                    add(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    //Need approve this permission on Android 12
                    if (Build.VERSION.SDK_INT == 31) {
                        add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    }
                }.toTypedArray()
            }
            BACKGROUND_LOCATION -> {
                arrayOf(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            else -> arrayOf(type)
        }
    }

    fun isPermissionEnabled(permissionsToCheck: Array<String>?, context: Context): Boolean {
        // When any entry is storage on API 30 or later, the result is all-files access alone, and
        // other types in the same array are not checked.
        if (isStoragePermission(permissionsToCheck)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            return Environment.isExternalStorageManager()
        }
        return if (context is AtomicMainActivity) {
            // On this path a null array yields false. The else path expands null to an empty
            // array, for which hasPermission returns true.
            permissionsToCheck?.let {
                PermissionHelper(context as AtomicMainActivity).isPermissionGranted(
                    buildPermissionsArray(
                        permissionsToCheck
                    )
                )
            } ?: false
        } else {
            hasPermission(context, buildPermissionsArray(permissionsToCheck))
        }
    }

    fun isStoragePermission(permissionsToCheck: Array<String>?) : Boolean{
        if (permissionsToCheck != null) {
            for (permission in permissionsToCheck) {
                // The comparison ignores case, matching the lowercase handling in
                // getPermissionByType.
                if (permission.equals(STORAGE, true)){
                    return true
                }
            }
        }
        return false
    }

    suspend fun setPermissionDeniedOnceFlag(permission: String, context: Context) {
        LocalDataStore.getInstance(context).setBoolean("$permission-denied-once", true)
    }
}
