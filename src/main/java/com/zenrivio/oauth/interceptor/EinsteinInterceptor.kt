package com.zenrivio.oauth.interceptor

import android.app.Application
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/** Names the app (package and version) and the Android release in the User-Agent of each call. */
class EinsteinInterceptor(private val application: Application) : Interceptor {

    private val userAgent: String by lazy {
        val version = try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        "${application.packageName}/$version Android/${Build.VERSION.RELEASE}"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
