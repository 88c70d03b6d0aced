/*
 * Answers runtime questions about location, phone-number, storage and notification access, and
 * names the permission strings a caller should request or explain. Every check reads from the
 * injected Application or from a system service obtained from it. Each check branches on
 * Build.VERSION.SDK_INT, and the methods test different ranges: some match API 29 exactly, others
 * 29 and above. No state is kept, so each call reads the system afresh.
 */
package com.android.mcafee.util

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Environment

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import javax.inject.Inject

class PermissionUtils @Inject constructor(private val application: Application) {

    /**
     * Returns background location only when running on API 29 exactly, and fine location on every
     * other level, including 30 and above.
     */
    fun getLocationPermissionFOrRational(): String =
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }

    /**
     * Builds the array in a fixed order, fine then coarse. Background is appended as the third
     * entry only on API 29, so every other level gets two entries.
     */
    fun getLocationPermissions(): Array<String> {
        val permissionsList = arrayListOf<String>()
        permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            permissionsList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        return permissionsList.toTypedArray()
    }

    fun getReadPhoneNumberPermissionForRational(): String =
        Manifest.permission.READ_PHONE_NUMBERS

    fun getReadPhoneNumberPermission(): Array<String> {
        val permissionsList = arrayListOf<String>()
        permissionsList.add(Manifest.permission.READ_PHONE_NUMBERS)
        return permissionsList.toTypedArray()
    }

    fun getStoragePermissionFOrRational(): String {
        return Manifest.permission.READ_EXTERNAL_STORAGE
    }

    fun getStoragePermissions(): Array<String> {
        val permissionsList = arrayListOf<String>()
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return permissionsList.toTypedArray()
    }

    /**
     * Returns raw checkSelfPermission results (PERMISSION_GRANTED or PERMISSION_DENIED) indexed
     * fine = 0, coarse = 1, background = 2.
     */
    fun getLocationPermissionValues(): IntArray {
        return intArrayOf(
            application.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION),
            application.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION),
            application.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        )
    }

    /**
     * All listed permissions must be granted, so on API 29 and above a denied background
     * permission gives false even when fine and coarse are granted.
     */
    fun isLocationPermissionEnabled(): Boolean {
        /* Runtime permissions only exist from API level 23; from API level 29 background location is checked too. */
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            application.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    application.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    application.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            application.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    application.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * Chooses from the providers the device has, not those currently on. GPS wins, then network,
     * then passive; for example, a device with only network and passive yields network.
     */
    fun getAvailabeProvider(locationManager: LocationManager): String {
        val providerList = locationManager.allProviders
        return when {
            providerList.contains(LocationManager.GPS_PROVIDER) -> {
                LocationManager.GPS_PROVIDER
            }
            providerList.contains(LocationManager.NETWORK_PROVIDER) -> {
                LocationManager.NETWORK_PROVIDER
            }
            else -> {
                LocationManager.PASSIVE_PROVIDER
            }
        }
    }

    /**
     * Checks only the provider chosen above, so a device with GPS present but switched off returns
     * false even if network location is on.
     */
    fun isDeviceLocationEnabled(): Boolean {
        val locationManager =
            application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(getAvailabeProvider(locationManager))
    }

    fun isNotificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(application)
        return notificationManager.areNotificationsEnabled()
    }

    /**
     * True means POST_NOTIFICATIONS still needs asking for, which is only on API 33 and above
     * while it is not granted. Below 33 the permission does not exist, so the result is false.
     */
    fun checkForNotificationPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            !isNotificationPermissionGranted(context)
        } else {
            false
        }
    }

    /**
     * Callers must guard this with an API 33 check, as checkForNotificationPermission does; it
     * checks the passed context, not the stored application.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun isNotificationPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * From API 30 this asks whether the app holds all-files access instead of checking read and
     * write. On API 23 to 29 both must be granted, and below 23 it returns true.
     */
    fun isStoragePermissionGranted(): Boolean = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            Environment.isExternalStorageManager()
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            application.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    application.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        else -> {
            true
        }
    }

}
