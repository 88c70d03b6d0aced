/*
 * Turns a JWT into a CmsConfiguration, which is stored in the shared cmsConfiguration field and
 * passed to a completion callback. decodeJwt first verifies the token's signature against a Base64
 * X.509 RSA public key. On any exception it falls back to decodeLocalJwt, which reads the payload
 * of a second token without checking any signature. Failures there go to ErrorReporter.
 */
package com.pelvatix.uafinfra.cms.utils

import android.util.Base64

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelvatix.uafinfra.cms.data.CmsConfiguration
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

import io.jsonwebtoken.Jwts

import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec

import reporting.ErrorReporter

import timber.log.Timber

object InfraUtils {
    /**
     * Holds the last decoded configuration: each successful decode overwrites it, and a failed
     * decode leaves it unchanged.
     */
    internal var cmsConfiguration: CmsConfiguration? = null
    private fun handleJWS(jwt: String, publicKey: String): MutableMap<String, Any> {
        // The key string must be Base64 of X.509-encoded RSA key bytes; a malformed key throws
        // here, and decodeJwt catches it.
        val publicBytes: ByteArray = Base64.decode(publicKey, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(publicBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        val pubKey = keyFactory.generatePublic(keySpec)

        Jwts.parser().setSigningKey(publicKey)
        val parser = Jwts.parser().setSigningKey(pubKey).build()
        // Throws on a bad signature or a malformed token; otherwise the claims body is returned as
        // a map.
        val parsedJws = parser.parseClaimsJws(jwt)
        val parsedJwsBody = parsedJws.body
        return parsedJwsBody as MutableMap<String, Any>
    }

    internal fun decodeJwt(
        jwt: String,
        publicKey: String,
        localJwt: String,
        completion: (ApiCompletion) -> Unit
    ) {
        try {
            val jwsBody = handleJWS(jwt, publicKey)
            // Serialises the claims map back to JSON so Gson can bind it to the CmsConfiguration
            // fields.
            cmsConfiguration = Gson().fromJson(Gson().toJson(jwsBody), CmsConfiguration::class.java)
            Timber.d("-->> decodeJwt success " + cmsConfiguration)
            completion(ApiCompletion.success(cmsConfiguration))
        } catch (e: Exception) {
            Timber.d("-->> decodeJwt error $e fallback to local jwt")
            decodeLocalJwt(localJwt, completion)
        }

    }

    internal fun decodeLocalJwt(localJwt: String, completion: (ApiCompletion) -> Unit) {
        try {
            val split = localJwt.split(".")
            // Takes the payload from header.payload.signature; a token with no dot throws
            // IndexOutOfBounds, which the catch below handles.
            val base64 = Base64.decode(split[1].toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP)
            val ascii = String(base64, Charset.forName("UTF-8"))
            val json = JsonParser().parse(ascii);
            cmsConfiguration = Gson().fromJson(json, CmsConfiguration::class.java)
            completion(ApiCompletion.success(cmsConfiguration))
            Timber.d("-->> decodeLocalJwt success " + cmsConfiguration)
        } catch (e: Exception) {
            Timber.d("-->> decodeLocalJwt error $e")
            ErrorReporter.reportError("decode error ", e, ApiCompletion.Companion, completion)
        }
    }

}
