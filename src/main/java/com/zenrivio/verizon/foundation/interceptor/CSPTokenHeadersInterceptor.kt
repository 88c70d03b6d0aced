package com.zenrivio.verizon.foundation.interceptor

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.verizon.foundation.providers.VZConfigProvider
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Adds the stored CSP tokens, one header each by name, to the requests sent to the ISPCAPI
 * service; requests to other hosts go out unchanged.
 */
class CSPTokenHeadersInterceptor @Inject constructor(
    private val configProvider: VZConfigProvider,
    private val appStateManager: AppStateManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!request.url.toString().startsWith(configProvider.getIspcapiBaseUrl())) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        appStateManager.cspTokens.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
