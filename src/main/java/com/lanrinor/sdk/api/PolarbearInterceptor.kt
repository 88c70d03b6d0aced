/*
 * An OkHttp interceptor that rewrites each request before it is sent. It adds a technique header,
 * app, platform and SDK headers, and the Authorization value currently held in the Credential.
 * After the response comes back, it stores any new token the server returned into the Credential,
 * so that later requests use it. It returns a successful response unchanged. Any other response
 * becomes an exception, chosen from the ErrorStatus that matches the HTTP code.
 */
package com.lanrinor.sdk.api

import android.content.Context
import android.os.Build
import com.lanrinor.sdk.api.ssocks.SSocks
import com.lanrinor.sdk.auth.Credential
import com.lanrinor.sdk.client.TBLog
import com.lanrinor.sdk.error.ErrorStatus
import com.lanrinor.sdk.error.InternalApiError
import com.lanrinor.sdk.error.PolarbearApiError
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * The interceptor attaches http headers to every request to Polarbear API.
 */
class PolarbearInterceptor(
    private val ghostbearTech: GhostbearTech,
    private val token: Credential,
    private val context: Context
) : Interceptor {

    private fun addGhostBearHeaders(requestBuilder: Request.Builder): Request.Builder {
        // Every branch returns a non-empty name. The AWS and Socks branches also add their own
        // header. For example, a Socks value with an empty ip gets only "Ghostbear-Tech: ssocks".
        val tech = when (ghostbearTech) {
            is GhostbearTech.Standard -> "none"
            is GhostbearTech.ECH -> "ech"
            is GhostbearTech.QUIC -> "quic"
            is GhostbearTech.AWS -> {
                requestBuilder.header("Ghostbear-Aws-Gateway-Host", ghostbearTech.host)
                "aws-gateway"
            }

            is GhostbearTech.Socks -> {
                // Omits the IP header when the IP is empty, so no blank value is sent.
                if (ghostbearTech.ssocks.ip.isNotEmpty()) {
                    requestBuilder.header("Ghostbear-Ssocks-Ip", ghostbearTech.ssocks.ip)
                }
                "ssocks"
            }
        }
        // With the current branches, this check always passes.
        if (tech.isNotEmpty()) {
            requestBuilder.header("Ghostbear-Tech", tech)
        }
        return requestBuilder
    }

    private fun defaultHeaders(builder: Request.Builder): Request.Builder {
        val newBuilder = addGhostBearHeaders(builder)
        // If getPackageInfo throws, neither app header is added. The platform and SDK headers
        // below are still set.
        try {
            val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            // versionName can be null, so "default_version" is sent instead.
            newBuilder.header("polarbear-app-version", appVersion ?: "default_version")
            newBuilder.header("polarbear-app-id", context.packageName)
        } catch (ex: Exception) {
            TBLog.e(TAG, ex.localizedMessage)
        }

        newBuilder.header("polarbear-platform-version", Build.VERSION.SDK_INT.toString())
        newBuilder.header("polarbear-platform", "Android")
        newBuilder.header("polarbear-sdk-version", "3.4.29-Client")

        return newBuilder
    }

    /**
     * Falls back to the remapped header name when the response has no Authorization header; OkHttp
     * looks up header names without regard to case.
     */
    private fun getAuthorizationToken(headers: Headers): String? {
        return when (val authorization = headers["Authorization"]) {
            null -> headers["x-amzn-remapped-authorization"]
            else -> authorization
        }
    }

    /**
     * header() replaces any existing value, so a caller-supplied Authorization header is
     * overwritten with the stored token.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Add our default headers to the request.
        val request = defaultHeaders(chain.request().newBuilder())
            .header("Authorization", token.get())
            .build()

        val response = chain.proceed(request)
        val newToken = getAuthorizationToken(response.headers)

        // Update the token if a new token was provided.
        if (newToken != null && newToken.isNotEmpty() && newToken != token.get()) {
            token.set(newToken)
        }

        // isSuccessful covers codes 200 through 299.
        if (response.isSuccessful) {
            return response
        }

        // Read the server's error code and throw an exception
        val code = response.code
        val status = ErrorStatus.from(code)

        // The listed statuses throw PolarbearApiError, and any other status throws
        // InternalApiError; both carry the HTTP code. The message uses the request as it was
        // before these headers were added.
        when (status) {
            ErrorStatus.INVALID,
            ErrorStatus.UNAUTHORIZED,
            ErrorStatus.RATE_LIMITED,
            ErrorStatus.NOT_FOUND,
            ErrorStatus.SERVER_ERROR,
            ErrorStatus.UNAVAILABLE,
            ErrorStatus.FORBIDDEN,
            ErrorStatus.BRIDGE_SERVER_UNAVAILABLE,
            ErrorStatus.GENERIC -> throw PolarbearApiError(
                "Error ($code): $status for ${chain.request()}", code
            )

            else -> throw InternalApiError(
                "Server returned unexpected status ($status) for: ${chain.request()}", code
            )
        }
    }

    /**
     * The when in addGhostBearHeaders has no else branch, so a new subclass will not compile until
     * it gets its own branch there.
     */
    sealed class GhostbearTech {
        object Standard : GhostbearTech()
        object ECH : GhostbearTech()
        object QUIC : GhostbearTech()
        class Socks(val ssocks: SSocks) : GhostbearTech()
        class AWS(val host: String) : GhostbearTech()
    }

    companion object {
        private const val TAG = "PolarInterceptor"
    }
}
