/*
 * Rewrites every outgoing request to carry the app's package name, JSON content headers, a
 * no-cache directive, the SDK version, device time in seconds and locale. It also adds the app
 * version name when it can be found, then passes the request on down the chain.
 */
package com.zenrivio.solnovik.network.core

import android.content.Context
import android.content.pm.PackageManager
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.utils.Utility
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class interceptor to add all default headers
 */
class AppRequestInterceptor(val mContext: Context) :
    Interceptor {

    private var packageVersion: String? = null

    private fun getResponseFromRequest(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header replaces any existing value while addHeader appends, so Accept and Content-Type
        // may sit alongside values the request already had.
        builder.header("PP-PackageName", mContext.packageName)
            .addHeader("Accept", "*/*").addHeader("Content-Type", "application/json")
            .header("Cache-control", "no-cache")
            .cacheControl(CacheControl.Builder().noCache().build())

        // The version name is looked up once and cached; a failed lookup leaves it null, so it is
        // retried on the next request.
        if (packageVersion == null) {
            try {
                val info = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
                packageVersion = info.versionName
            } catch (exception: PackageManager.NameNotFoundException) {
                exception.message?.let { AnalyticsLogging.e("TAG", it) }
            }
        }

        packageVersion?.let {
            builder.addHeader("PP-Version", it)
        }

        builder.header("Analytics-Version", Utility.getSDKVersion(mContext))
        builder.header("CSP-DeviceTime", Utility.getCurrentTimeInSec().toString())
        builder.header("CSP-Locale", Utility.getDeviceLocale())
        return chain.proceed(builder.build())
    }

    /**
     * adds common header for the request
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return getResponseFromRequest(chain)
    }
}
