/*
 * Turns country codes into names and, when location permission allows, derives the current country
 * code from the last network location through Geocoder; every failure yields an empty string.
 */
package com.zenrivio.vpn.ui.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.zenrivio.android.debug.McLog
import java.util.Locale

object LocationDetailUtils {

    val TAG: String = LocationDetailUtils::class.java.toString()

    /**
     * to get the country name from iso code
     */
    fun getCountryName(countryCode: String): String {
        // An empty language plus the code builds a region-only Locale; displayCountry then names
        // it in the default locale, so "de" gives "Germany" when the default is English.
        val locationName = Locale("", countryCode)
        McLog.d(TAG, "locationName:-$locationName")
        return locationName.displayCountry
    }

    /**
     * to get the country iso code based on the lat long
     */
    fun getCurrentCountryCode(context: Context): String {
        //check if the location permission is granted or not for fetching the country name
        if (ContextCompat.checkSelfPermission(
                context,
                ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Either fine or coarse permission is enough. With neither, the method returns before
            // touching any location service.
            return ""
        }
        try {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val geoCoder = Geocoder(context.applicationContext, Locale.getDefault())
            // Only the last cached network-provider location is used and no new fix is requested,
            // so a null location falls through to the empty result.
            val location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            location?.let {
                // Asks for up to 10 addresses but reads only the first. The call is synchronous.
                val getLatLang = geoCoder.getFromLocation(
                    it.latitude,
                    it.longitude,
                    10
                )
                if (!getLatLang.isNullOrEmpty()) {
                    return getLatLang[0]?.countryCode.toString()
                }
            }
        } catch (e: Exception) {
            // Any failure, such as an I/O error from the geocoder, is logged, and the method then
            // returns empty.
            McLog.d(TAG, "error- ${e.message}")
        }
        return ""
    }
}
