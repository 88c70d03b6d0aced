package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore

class DarkWebMonitoringFunctions {

    private lateinit var requestResult: RequestResult

    suspend fun getSecurityScanDetails(context: Context): RequestResult {
        // With nothing stored, the scan counts as not executed, while both breach flags default to
        // false.
        val isSecurityScanNotExecuted =
            LocalDataStore.getInstance(context).getBoolean("IS_SECURITY_SCAN_NOT_EXECUTED")
                ?: true
        val hasSecurityScanBreached =
            LocalDataStore.getInstance(context).getBoolean("HAS_SECURITY_SCAN_BREACHED")
                ?: false
        val hasSecurityScanNotBreached =
            LocalDataStore.getInstance(context).getBoolean("HAS_SECURITY_SCAN_NOT_BREACHED")
                ?: false
        val scannedEmail =
            LocalDataStore.getInstance(context).getString("SECURITY_SCAN_EMAIL") ?: ""
        val breachCount =
            LocalDataStore.getInstance(context).getInt("SECURITY_SCAN_BREACH_COUNT") ?: 0
        // Absent a stored date this falls back to Int 0, so "scannedDate" holds either a String or
        // the number 0, never null.
        val scannedDate =
            LocalDataStore.getInstance(context).getString("SECURITY_SCAN_SCANNED_DATE") ?: 0

        val darkWebImages = arrayListOf(
            "icon_blur_google",
            "icon_blur_ebay",
            "icon_blur_home_depot",
            "icon_blur_figma"
        )
        // One placeholder logo per breach, cycling through the available images
        val breachLogoImages = arrayListOf<String>()
        // A breachCount of zero or below leaves the list empty. Indices wrap modulo 4, so a count
        // of 6 gives google, ebay, home_depot, figma, google, ebay.
        for (i in 0 until breachCount) {
            breachLogoImages.add(
                darkWebImages[i % darkWebImages.size]
            )
        }

        // Values are of mixed types (Boolean, Int, String, list), hence Any.
        val map = hashMapOf<String, Any>()
        map["isSecurityScanNotExecuted"] = isSecurityScanNotExecuted
        map["hasSecurityScanBreached"] = hasSecurityScanBreached
        map["hasSecurityScanNotBreached"] = hasSecurityScanNotBreached
        map["breachCount"] = breachCount
        map["scannedDate"] = scannedDate
        map["scannedEmail"] = scannedEmail
        map["breachLogoImages"] = breachLogoImages

        requestResult = RequestResult.success(map)
        return requestResult

    }
}
