/*
 * Models the API endpoints the SDK can reach and ranks them by recent reliability. Each subclass
 * of the sealed class fixes a name and URL and, in its init block, builds its PolarbearApi through
 * Provider.api, differing only in the transport option passed: none, an SSocks instance, ECH or
 * QUIC. Callers report outcomes with requestSucceeded or requestFailed, which move a counter
 * clamped to -3..3, and compareTo orders services so that sorting puts the highest counter first.
 */
package com.lanrinor.sdk.api

import android.content.Context
import com.lanrinor.sdk.api.ApiConstants.API_FR_GATEWAY_URL
import com.lanrinor.sdk.api.ApiConstants.API_US_GATEWAY_URL
import com.lanrinor.sdk.api.ApiConstants.BASE_API
import com.lanrinor.sdk.api.ApiConstants.ECH_API
import com.lanrinor.sdk.api.ApiConstants.FR_GATEWAY_API
import com.lanrinor.sdk.api.ApiConstants.QUIC_API
import com.lanrinor.sdk.api.ApiConstants.SSOCKS_API
import com.lanrinor.sdk.api.ApiConstants.US_GATEWAY_API
import com.lanrinor.sdk.api.ssocks.SSocks
import com.lanrinor.sdk.auth.Credential
import com.lanrinor.sdk.client.Provider
import com.lanrinor.sdk.security.PinnedHostCertificateSet
import java.io.InputStream

/**
 * name picks the tag in ghostbearTech and the tie-break in compareTo; requestSuccessCounter starts
 * at 0 unless a caller passes another value and is changed only by the methods below.
 */
sealed class ApiService(var name: String, var url: String, private var requestSuccessCounter: Int = 0) :
    Comparable<ApiService> {

    /**
     * Points at a caller-supplied URL and asks Provider.api for a client with no extra transport
     * option.
     */
    class BaseApi(
        baseApiUrl: String,
        credential: Credential,
        pinnedHostCertificateSet: PinnedHostCertificateSet,
        certificateInputStream: InputStream?,
        context: Context,
        enableOkHttpRequestLogging: Boolean,
    ) : ApiService(
        BASE_API,
        baseApiUrl,
    ) {
        /**
         * Subclass init runs after the superclass constructor, so url already holds baseApiUrl
         * here; this fills the lateinit polarbearApi.
         */
        init {
            polarbearApi = Provider.api(
                credential,
                url,
                pinnedHostCertificateSet,
                certificateInputStream,
                context,
                enableOkHttpRequestLogging,
            )
        }
    }

    /**
     * Uses the fixed US gateway URL from ApiConstants instead of a caller-supplied one;
     * FrGatewayApi does the same with the FR gateway URL.
     */
    class UsGatewayApi(
        credential: Credential,
        pinnedHostCertificateSet: PinnedHostCertificateSet,
        certificateInputStream: InputStream?,
        context: Context,
        enableOkHttpRequestLogging: Boolean,
    ) : ApiService(
        US_GATEWAY_API,
        API_US_GATEWAY_URL,
    ) {
        init {
            polarbearApi = Provider.api(
                credential,
                url,
                pinnedHostCertificateSet,
                certificateInputStream,
                context,
                enableOkHttpRequestLogging,
            )
        }
    }

    class FrGatewayApi(
        credential: Credential,
        pinnedHostCertificateSet: PinnedHostCertificateSet,
        certificateInputStream: InputStream?,
        context: Context,
        enableOkHttpRequestLogging: Boolean,
    ) : ApiService(FR_GATEWAY_API, API_FR_GATEWAY_URL) {
        init {
            polarbearApi = Provider.api(
                credential,
                url,
                pinnedHostCertificateSet,
                certificateInputStream,
                context,
                enableOkHttpRequestLogging,
            )
        }
    }

    class SsocksApi(
        baseApiUrl: String,
        credential: Credential,
        pinnedHostCertificateSet: PinnedHostCertificateSet,
        certificateInputStream: InputStream?,
        context: Context,
        enableOkHttpRequestLogging: Boolean,
        ssocks: SSocks,
    ) : ApiService(
        SSOCKS_API,
        baseApiUrl,
    ) {
        init {
            // Passes the SSocks instance as the named ssocks argument; the other arguments match
            // BaseApi.
            polarbearApi = Provider.api(
                credential,
                url,
                pinnedHostCertificateSet,
                certificateInputStream,
                context,
                enableOkHttpRequestLogging,
                ssocks = ssocks,
            )
        }
    }

    class EchApi(
        baseApiUrl: String,
        credential: Credential,
        pinnedHostCertificateSet: PinnedHostCertificateSet,
        certificateInputStream: InputStream?,
        context: Context,
        enableOkHttpRequestLogging: Boolean,
    ) : ApiService(
        ECH_API,
        baseApiUrl,
    ) {
        init {
            // Same as BaseApi except that ech = true is passed to Provider.api.
            polarbearApi = Provider.api(
                credential,
                url,
                pinnedHostCertificateSet,
                certificateInputStream,
                context,
                enableOkHttpRequestLogging,
                ech = true,
            )
        }
    }

    class QuicApi(
        baseApiUrl: String,
        credential: Credential,
        pinnedHostCertificateSet: PinnedHostCertificateSet,
        certificateInputStream: InputStream?,
        context: Context,
        enableOkHttpRequestLogging: Boolean,
    ) : ApiService(
        QUIC_API,
        baseApiUrl,
    ) {
        init {
            // Same as BaseApi except that quic = true is passed to Provider.api.
            polarbearApi = Provider.api(
                credential,
                url,
                pinnedHostCertificateSet,
                certificateInputStream,
                context,
                enableOkHttpRequestLogging,
                quic = true,
            )
        }
    }

    /**
     * Together with minRequestSuccessCounter this clamps the counter to -3..3: from 0, three
     * failures reach -3 and a fourth leaves it there, then six successes bring it to 3.
     */
    private val maxRequestSuccessCounter = 3
    val minRequestSuccessCounter = maxRequestSuccessCounter.times(-1)

    /**
     * Assigned in the init block of every subclass shown, so it is set once construction finishes;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var polarbearApi: PolarbearApi

    val ghostbearTech: String
        get() {
            return ghostbearTech()
        }

    /**
     * BASE_API, like any unlisted name, yields none.
     */
    private fun ghostbearTech(): String = when (name) {
        US_GATEWAY_API -> "aws-gateway-us"
        SSOCKS_API -> "ssocks"
        ECH_API -> "ech"
        QUIC_API -> "quic"
        FR_GATEWAY_API -> "aws-gateway-fr"
        else -> "none"
    }

    fun fetchRequestSuccessCounter(): Int = requestSuccessCounter

    fun requestFailed() {
        // Decrements only above the lower bound, so a long failure streak never sinks the counter
        // below -3.
        if (requestSuccessCounter > minRequestSuccessCounter) {
            requestSuccessCounter--
        }
    }

    fun requestSucceeded() {
        if (requestSuccessCounter < maxRequestSuccessCounter) {
            requestSuccessCounter++
        }
    }

    fun resetRequestSuccessCounter() {
        requestSuccessCounter = 0
    }

    override fun compareTo(other: ApiService): Int {
        // Subtracting this from other sorts higher counters first: this at 2 and other at -1 give
        // -3, so this comes earlier; counters within -3..3 keep the difference within -6..6.
        val requestSuccessDiff = other.fetchRequestSuccessCounter() - fetchRequestSuccessCounter()
        if (requestSuccessDiff != 0) {
            return requestSuccessDiff
        }
        // Sorted from highest to lowest success counter; on a tie the base API comes first
        if (this.name == BASE_API) {
            return -1
        }
        // Then the US gateway, unless the other one is the base API
        if (other.name != BASE_API && this.name == US_GATEWAY_API) {
            return -1
        }
        // Otherwise this one comes after the other
        return 1
    }
}
