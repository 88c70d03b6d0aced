/*
 * Fetches the VPN token from a remote service through Retrofit and exposes it as a cold Flow. Each
 * collection builds a new client from the configured URL, makes one blocking call and emits the
 * token from the response body. Network errors are logged, then rethrown to the collector.
 */
package com.zenrivio.vpn.provider

import android.app.Application
import android.content.Context

import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.provider.cloudservice.ResponseModel
import com.zenrivio.vpn.provider.cloudservice.VPNTokenApi

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class VPNTokenProviderServiceImpl(
    private val okHttpClient: OkHttpClient,
    private val configProvider: ConfigProvider,
    private val externalDependencyProvider: ExternalDependencyProvider,
    private val mProductSettings: ProductSettings,
    private val application: Application
) : VPNTokenProvider {

    companion object {
        private const val TAG = "VPNTokenProviderServiceImpl"
    }

    private fun createRetrofit(): Retrofit {
        // The URL is read on every collection. Retrofit's baseUrl needs a parseable URL whose path
        // ends in '/', or building throws.
        val tokenURL: String = configProvider.getTokenURL()
        return Retrofit.Builder()
            .baseUrl(tokenURL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    private fun createTokenApi(): VPNTokenApi {
        return createRetrofit().create(VPNTokenApi::class.java)
    }

    fun getDeviceId(context: Context): String {
        return externalDependencyProvider.getDeviceId()
    }

    override fun getVPNToken(): Flow<String> {
        McLog.d(TAG, "getVPNToken()")
        // Nothing in this block runs until the flow is collected, and it runs again on each
        // collection. Because execute() blocks, collect off the main thread.
        return flow {
            var token = ""
            try {
                val api = createTokenApi()
                val response = api.getVPNToken(
                    getDeviceId(application.applicationContext),
                    mProductSettings.getStringProductSetting(ProductConfig.VPN_PRODUCT_ID),
                    externalDependencyProvider.getCountryCode()
                ).execute()
                // A non-success response or a null body leaves token at its initial value, and
                // that value is still emitted.
                if (response.isSuccessful()) {
                    val responseModel: ResponseModel? = response.body()
                    if (responseModel != null) {
                        token = responseModel.token
                    }
                } else {
                    McLog.e(TAG, "VPN token failed due to error " + response.errorBody())
                }
            } catch (e: IOException) {
                McLog.e(
                    TAG,
                    "VPN token failed due to network error",
                    e
                )
                // Collectors receive a fresh IOException, so the underlying cause appears only in
                // the log above.
                throw IOException()
            }
            emit(token)
        }
    }
}
