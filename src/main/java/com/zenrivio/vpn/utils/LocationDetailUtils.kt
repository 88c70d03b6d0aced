/*
 * Looks up the device's country from the last known network-provider location via Geocoder, and
 * converts a region code into a display country name via Locale. If location permission is
 * missing, no fix is cached, or any step throws, the lookup returns an empty string.
 */
package com.zenrivio.vpn.utils

import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager

import androidx.core.content.ContextCompat

import com.zenrivio.android.debug.McLog

import java.util.Locale

object LocationDetailUtils {
    /**
     * Class.toString prefixes "class ", so the tag reads "class
     * com.zenrivio.vpn.utils.LocationDetailUtils".
     */
    val TAG = LocationDetailUtils::class.java.toString()

    fun getCountryName(countryCode: String):String {
        // Locale uppercases the region, so "de" becomes "DE", and displayCountry gives "Germany"
        // under an English default locale.
        val locationName = Locale("", countryCode)
        McLog.d(TAG, "locationName:-$locationName")
        return locationName.displayCountry
    }

    fun getCurrentCountryCode(context: Context):String{
        var addresses: List<Address?>?
        var countryCode = ""
        // Either fine or coarse permission is enough; only when both are denied does it return
        // early.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return countryCode;
        }
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val geocoder = Geocoder(context.applicationContext, Locale.getDefault())
            // Only reads the cached network fix and requests no new one; a null result skips
            // geocoding and leaves the code empty.
            val loc = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (loc != null) {
                // Synchronous geocoder call that blocks the calling thread; it asks for up to 10
                // results but only the first is used.
                addresses = geocoder.getFromLocation(loc.latitude, loc.longitude, 10)
                if (addresses != null && addresses.isNotEmpty()) {
                    val address = addresses[0]
                    // A null address or null country code becomes the text "null" through Kotlin's
                    // toString on null.
                    countryCode = address?.countryCode.toString()
                }
            }
        } catch (exc: Exception) {
            // This also catches the NullPointerException from !! when the location service is
            // unavailable; the code stays "".
            McLog.d(TAG, "error- ${exc.message}")
        }
        return countryCode
    }
}
