/*
 * Builds the VPN token locally from affiliate, provisioning, app, country and product identifiers.
 * It hands the token out as a single-value Flow, and no network call is involved.
 */
package com.zenrivio.vpn.provider

import android.util.Base64
import android.util.Log

import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.zenrivio.android.debug.Tracer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VPNTokenProviderImpl(
    private val externalDependencyProvider: ExternalDependencyProvider,
    private val productSettings: ProductSettings) : VPNTokenProvider {
    private val logTag = "vpn"

    private fun base64Encode(s: String): String {
        // NO_WRAP keeps the output on one line, so no newline characters end up in the token.
        return Base64.encodeToString(s.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /*
      Builds the token and Base64 encodes it.

      Format: <affid>-<provisionId>-<cspAppId>-<Country Code>-<products id>

      provisionId and cspAppId are Base64 encoded on their own before joining.
   */
    private fun buildToken(): String {
        // Standard Base64 output contains no '-', so the two encoded ids cannot add separators,
        // but the country code and product id go in raw. With affId 7 and country US, the inner
        // string is "7-<enc>-<enc>-US-<product>" before the outer encoding.
        val oldToken = base64Encode(
            externalDependencyProvider.getAffId()
                    .toString() + "-" + base64Encode(externalDependencyProvider.getProvisionId()) +
                    "-" + base64Encode(externalDependencyProvider.getCSPAppId())
                    + "-" +
                    externalDependencyProvider.getCountryCode()
                    + "-" +
                    productSettings.getStringProductSetting(ProductConfig.VPN_PRODUCT_ID)
        )
        return oldToken
    }

    override fun getVPNToken(): Flow<String> {
        var token = ""
        // The token is built here, when getVPNToken is called, not when the flow is collected. Any
        // exception from the identifier reads surfaces at this call.
        token = buildToken()
        if (Tracer.isLoggable(logTag, Log.DEBUG)) {
            Tracer.d(logTag, "VPN Token is built")
        }
        // Every collection re-emits this same prebuilt string.
        return flow { emit(token) }
    }

}
