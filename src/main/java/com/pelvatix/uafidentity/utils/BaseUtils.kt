/*
 * Keeps process-wide identity values in a singleton and builds string maps from them or from
 * caller arguments for requests. It also reports device metadata, checks whether a package is
 * installed and what version it has, and produces a UTC request timestamp. Fields such as MDN,
 * IMEI, IMSI and identityToken are plain vars, and getValuesFromIdentity reads whatever they hold
 * when it is called.
 */
package com.pelvatix.uafidentity.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object BaseUtils {

    var isDeviceBYOD = false
    val MVS_PACKAGE_NAME = "com.pelvatix.mips.services"
    val SSO_PACKAGE = "com.zaltavo.verizon.ssodownloadable"
    var MDN = ""
    var IMEI = ""
    var IMSI = ""
    var identityToken = ""
    var loginToken = ""
    var XMDN = ""

    /**
     * Sends the identity token under the key "EAP". A fresh map is built per call, so later field
     * changes don't alter maps already returned.
     */
    fun getValuesFromIdentity(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["EAP"] = identityToken
        params["MDN"] = MDN
        params["IMEI"] = IMEI
        params["IMSI"] = IMSI
        return params
    }

    /**
     * Unlike getValuesFromIdentity, it uses only its arguments and ignores the singleton fields.
     */
    fun getValuesFromKeyClient(xmdn: String, mdn: String, imei: String, imsi: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["XMDN"] = xmdn
        params["MDN"] = mdn
        params["IMEI"] = imei
        params["IMSI"] = imsi
        return params
    }

    fun deviceMetaData(): HashMap<String, String> {
        val metaData = HashMap<String, String>()
        metaData["manufacturer"] = Build.MANUFACTURER
        metaData["model"] = Build.MODEL
        metaData["version"] = Build.VERSION.SDK_INT.toString()
        metaData["versionRelease"] = Build.VERSION.RELEASE
        return metaData

    }

    /**
     * Decides presence by whether getPackageInfo throws NameNotFoundException; other exceptions
     * propagate to the caller.
     */
    fun isMVSApkInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Strips the dots and compares the result as a string against "010991". For example, "1.10.0"
     * becomes "1100", whose leading '1' is greater than '0', so the result is true. "01.09.91"
     * becomes "010991", which is equal, so the result is false. A missing package or any other
     * exception leaves the result false.
     */
    fun checkMvsVersionForEap(context: Context): Boolean {

        var message :Boolean = false
       try {
           val pInfo: PackageInfo? =
               context.packageManager?.getPackageInfo(MVS_PACKAGE_NAME, 0)
           if (pInfo != null) {
               val version = pInfo.versionName?.replace(".", "")
               if (version != null && version.trim().compareTo("010991") > 0) {
                   message = true
               }
           }

       }catch (e: Exception){

       }

        return message
    }

    /**
     * Formats the current time in UTC rather than the device zone, using a fresh formatter on each
     * call.
     */
    @SuppressLint("SimpleDateFormat")
    fun requestTime(): String{
        val tz = TimeZone.getTimeZone("UTC")
        val df: DateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.ms")
        df.timeZone = tz
        val nowAsISO = df.format(Date())
        return nowAsISO
    }
}
