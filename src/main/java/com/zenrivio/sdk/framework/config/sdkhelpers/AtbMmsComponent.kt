package com.zenrivio.sdk.framework.config.sdkhelpers

import com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.mmscloudservice.MMSATBPrefrenceAPI
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit APIs the ad and tracker blocker uses to reach the MMS cloud. The base URL
 * is a setting, so the host can point the calls at its server.
 */
object AtbMmsComponent {

    /** Base URL of the MMS cloud; must end with a slash. */
    @JvmStatic
    var mmsBaseUrl: String = "https://localhost/"

    private const val TIMEOUT_SECONDS = 30L

    /** Creates one Retrofit service of the given type on each build call. */
    class ApiBuilder<T>(private val service: Class<T>) {
        fun build(): T {
            val client = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
            return Retrofit.Builder()
                .baseUrl(mmsBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service)
        }
    }

    fun getMMSATBPrefrenceAPI(): ApiBuilder<MMSATBPrefrenceAPI> = ApiBuilder(MMSATBPrefrenceAPI::class.java)
}
