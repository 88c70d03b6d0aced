/*
 * Builds the User-Agent string for network calls from the product name, the app's installed
 * version name, the operator, an optional extra tag, caller-supplied client info and the Android
 * release.
 */
package com.telteno.ucf.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.UnsupportedEncodingException
import kotlin.text.Charsets

class UserAgent(
    private val context: Context,
    private val productName: String,
    private val operator: String,
    private var extra: String?
) {
    /**
     * Read once, when the object is constructed, so a version change is only seen by a new
     * UserAgent.
     */
    private val appVersion: String = readAppVersion()

    /**
     * ASCII version names come through unchanged, apart from spaces becoming underscores: "1.2
     * beta" becomes "1.2_beta".
     */
    private fun readAppVersion(): String {
        try {
            val pkgInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            val versionName = pkgInfo.versionName
            if (versionName != null) {
                return versionName
                    .toByteArray(charset("ISO-8859-1"))
                    .toString(Charsets.UTF_8)
                    .replace(" ", "_")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Do nothing. We will return default below.
        } catch (e: UnsupportedEncodingException) {
            // Do nothing.
        }

        // Used when the package is not found or has no versionName.
        return "na"
    }

    companion object {
        @JvmStatic
        fun format(userAgent: UserAgent, clientInfo: String): String {
            val productName = userAgent.productName
            val appVersion = userAgent.appVersion
            val operator = userAgent.operator
            val extra = userAgent.extra

            // Example: product App, version 1.2, operator Op, extra null, clientInfo C and release
            // 13 give "App/1.2 (operator Op) C Android/13 ". A null extra leaves a trailing space
            // in the inner part, which trim removes. The outer string ends with a space from its
            // empty last slot, and only double spaces are collapsed there.
            return (
                    "%s %s Android/%s %s".format(
                        "%s/%s (operator %s) %s".format(productName, appVersion, operator, extra ?: "").replace("  ", " ").trim(),
                        clientInfo,
                        Build.VERSION.RELEASE,
                        ""
                    )
                    ).replace("  ", " ")
        }
    }
}
