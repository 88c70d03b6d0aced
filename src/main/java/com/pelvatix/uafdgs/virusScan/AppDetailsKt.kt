/*
 * Turns virus-scan findings into display records for apps and files. Both getDetails overloads
 * branch on the infected object type: apps become AppDetails, dated and flagged through the
 * package manager of UnifiedDigitalSecureImpl's companion context, and files become FileDetails,
 * dated by the file's last-modified time. Other types yield nothing, and formatDate renders every
 * date.
 */
@file:JvmName("AppDetailsKt")

package com.pelvatix.uafdgs.virusScan

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.Threat
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getDetails(scanSource: ScanSource?, scanResult: ScanResult?): Any? {
    // The == true comparison turns a null result, threat or type into false, so neither branch
    // runs and null is returned.
    val isApp = scanResult?.threat?.infectedObjType?.equals(Threat.ContentType.APP) == true
    val isFile = scanResult?.threat?.infectedObjType?.equals(Threat.ContentType.FILE) == true
    // Kotlin's toString on a null scanSource gives the text "null", which then serves as the
    // package name or file path.
    val srcSource = scanSource.toString()
    var filePath: Any? = null
    if (isApp) {
        val dates = getAppDates(srcSource)
        val installDate: String = dates?.installDate.toString()
        val lastUpdatedDate: String = dates?.lastUpdateDate.toString()
        val isSystemApp = isSystemApp(srcSource)
        filePath = AppDetails(
            "Google Play Store",
            srcSource,
            installDate,
            lastUpdatedDate,
            isSystemApp,
            scanResult?.threat
        )
    } else if (isFile) {
        val downloadedDate = getFileDownloadedDate(srcSource)
        filePath = FileDetails("Web", srcSource, downloadedDate, scanResult?.threat)
    }

    return filePath
}

/**
 * Null input gives null; mapNotNull drops threats whose type name is neither APP nor FILE, so the
 * output can be shorter than the input.
 */
fun getDetails(threats: List<Threat>?): List<Any>? {
    return threats?.mapNotNull { threat ->
        val isApp = threat.infectedObjType.name == "APP"
        val isFile = threat.infectedObjType.name == "FILE"
        val objId = threat.infectedObjId

        when {
            isApp -> {
                val dates = getAppDates(objId)
                AppDetails(
                    "Google Play Store",
                    objId,
                    dates?.installDate.toString(),
                    dates?.lastUpdateDate.toString(),
                    isSystemApp(objId),
                    threat
                )
            }

            isFile -> {
                val downloadedDate = getFileDownloadedDate(objId)
                FileDetails("Web", objId, downloadedDate, threat)
            }

            else -> null
        }
    }
}


/**
 * The pattern gives an abbreviated month, a two-digit day and a four-digit year in the device
 * locale; a null timestamp throws at the !! operator.
 */
private fun formatDate(timestamp: Long?): String {
    return SimpleDateFormat(
        "MMM dd, yyyy",
        Locale.getDefault()
    ).format(timestamp?.let { Date(it) }!!)
}

private fun getAppDates(packageName: String): AppDates? {
    val pm = UnifiedDigitalSecureImpl.Companion.context?.packageManager
    // The install date comes from the APK file's last-modified time and the update date from
    // PackageInfo; only NameNotFoundException is caught, giving null.
    return try {
        val packageInfo = pm?.getPackageInfo(packageName, 0)
        val sourceFile = packageInfo?.applicationInfo?.sourceDir?.let { File(it) }
        val installDate: String = formatDate(sourceFile?.lastModified())
        val lastUpdateDate: String = formatDate(packageInfo?.lastUpdateTime)
        AppDates(installDate, lastUpdateDate)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }
}


private fun getFileDownloadedDate(filePath: String): String {
    // File.lastModified returns 0 for a missing file, so that case formats the epoch start instead
    // of failing.
    return formatDate(File(filePath).lastModified())
}

private fun isSystemApp(packageName: String): Boolean {
    val pm = UnifiedDigitalSecureImpl.Companion.context?.packageManager
    return try {
        val appInfo = pm?.getApplicationInfo(packageName, 0)
        (appInfo?.flags?.and(ApplicationInfo.FLAG_SYSTEM) ?: 0) != 0
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        false
    }
}
