/*
 * OkHttp interceptor that rebuilds every outgoing request with fixed agent, authorization and
 * accept headers before sending it on.
 */
package com.zenrivio.vzwmms.interceptor

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

class SubscriptionInterceptor(application: Application) : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addHeader appends, so if the request already has a header with one of these names, both
        // values are sent.
        val builder = request.newBuilder()
            .addHeader("X-McAfee-Agent", "M1A")
            .addHeader("Authorization", "McAfee-Mobile-Authorization")
            .addHeader("Accept", "text/json")

        return chain.proceed(builder.build())
    }
}
