/*
 * Creates the SDK's client-side objects: the VPN client, two kinds of token store, VPN connection
 * observers and a Retrofit API. They share one mutable connectionPool. client hands the current
 * pool to each new VPN client. api gives the pool to each OkHttp builder and then replaces it with
 * the built client's pool, so objects made later share that client's connections. One credential
 * keeps the token AES/GCM-encrypted and Base64-encoded in private shared preferences; the other
 * keeps it in a field.
 */
package com.lanrinor.sdk.client

import android.content.Context
import android.util.Base64
import android.util.Log

import com.lanrinor.sdk.api.ApiServicePriorityQueue
import com.lanrinor.sdk.api.PolarOkHttpClient
import com.lanrinor.sdk.api.PolarbearApi
import com.lanrinor.sdk.api.ssocks.SSocks
import com.lanrinor.sdk.auth.Credential
import com.lanrinor.sdk.model.VpnConnectionSpec
import com.lanrinor.sdk.security.PinnedHostCertificateSet
import com.lanrinor.sdk.vpnservice.VpnConnection
import com.lanrinor.sdk.vpnservice.VpnObserver
import com.lanrinor.sdk.vpnservice.WGVpnObserver

import java.io.InputStream
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

import okhttp3.ConnectionPool

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Provider {

    private const val TAG = "Provider"
    private const val TOKEN_KEY = "secure_token"

    /**
     * The starting pool keeps no idle connections and has a one-nanosecond keep-alive, so nothing
     * is reused until api swaps in another pool.
     */
    private var connectionPool = ConnectionPool(0, 1, TimeUnit.NANOSECONDS)

    /**
     * The pool is read when this is called, so a client made before api runs keeps the starting
     * pool and not later replacements.
     */
    @JvmStatic
    fun client(
        context: Context,
        manager: VpnConnection,
        prefs: Credential,
        connectionSpec: VpnConnectionSpec,
        partnerIdentifier: String,
        useClientAuthentication: Boolean,
        apiServicePriorityQueue: ApiServicePriorityQueue,
        sSocks: SSocks
    ): VpnClient {
        return PolarbearVpnClient(
            context, manager, prefs, connectionSpec, connectionPool,
            partnerIdentifier, useClientAuthentication, apiServicePriorityQueue, sSocks
        )
    }

    /**
     * Failures while setting up the key or preferences are logged and rethrown as
     * RuntimeException; failures inside set and get are only logged.
     */
    @JvmStatic
    fun credential(context: Context): Credential {

        try {
            // Setup our secure preferences
            val keyGenerator = KeyGenerator.getInstance("AES")
            keyGenerator.init(256)
            // A new 256-bit key is made on each call to credential and is held only by the
            // returned object, whose set and get share it.
            val key = keyGenerator.generateKey()

            val prefs = context.getSharedPreferences("Polarbear", Context.MODE_PRIVATE)

            // This single IV object is reused for every encryption and decryption done by this
            // credential.
            val ivSpec = IvParameterSpec(ByteArray(16))

            return object: Credential {
                override fun set(value: String) {
                    try {
                        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec)
                        // In GCM, doFinal appends the authentication tag to the ciphertext, and
                        // Base64 lets those bytes be stored as a preferences string.
                        val encTokenBase64 = Base64.encodeToString(cipher.doFinal(value.toByteArray()), Base64.DEFAULT)
                        Log.d(TAG, "Encoded token")
                        prefs.edit().putString(TOKEN_KEY, encTokenBase64).apply()
                    } catch (e: Exception) {
                        // The preferences edit comes after encryption, so on failure the
                        // previously stored token stays as it was.
                        TBLog.e("Provider", e.message)
                    }
                }

                override fun get(): String {
                    try {
                        val encToken = prefs.getString(TOKEN_KEY, "")
                        val b64EncToken = Base64.decode(encToken, Base64.DEFAULT)
                        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
                        return String(cipher.doFinal(b64EncToken))
                    } catch (e: Exception) {
                        // A decoding error, a tag mismatch on decryption or any other exception is
                        // logged, and get then returns an empty string.
                        TBLog.e("Provider", e.message)
                    }
                    return ""
                }

                override fun clear() {
                    // This removes every entry in the Polarbear preferences file, not just the
                    // token key.
                    prefs.edit().clear().apply()
                }
            }
        } catch (e: Exception) {
            TBLog.e("Provider", e.message)
            throw RuntimeException(("Aborting due to catastrophic encryption failure:" + e.message).trimIndent())
        }
    }

    /**
     * The token lives only in this object's field, so it is lost with the object. It starts empty
     * and is empty after clear.
     */
    @JvmStatic
    fun inMemoryCredential(): Credential {
       return object: Credential {
            var authToken = ""
            override fun set(newToken: String) {
                authToken = newToken
            }

            override fun get(): String {
               return authToken
            }

            override fun clear() {
                authToken = ""
            }
        }
    }

    @JvmStatic
    fun vpnConnection(context: Context): VpnConnection {
        return VpnObserver(context)
    }

    @JvmStatic
    fun wgvpnConnection(context: Context): VpnConnection {
      return WGVpnObserver(context)
    }

    fun api(
        credentialHolder: Credential,
        hostname: String,
        certificateSet: PinnedHostCertificateSet?,
        certificateInputStream: InputStream?,
        context: Context,
        enableOkHttpRequestLogging: Boolean,
        ech: Boolean = false,
        ssocks: SSocks? = null,
        quic: Boolean = false
    ): PolarbearApi {
        val protoRegex = "^https?://".toRegex()
        val trailingSlash = "/$".toRegex()
        val clean = protoRegex.replaceFirst(hostname, "").replace(trailingSlash, "").replace("/prod/polarbear", "");
        // certificateSet must not be null here even though the parameter allows it; a null throws
        // at this point.
        val client = PolarOkHttpClient.builder(
            credentialHolder,
            clean,
            certificateSet!!,
            certificateInputStream,
            context,
            connectionPool,
            enableOkHttpRequestLogging,
            ech,
            ssocks,
            quic
        ).build()
        // Later client and api calls take this pool, so they share the built client's connections.
        connectionPool = client.connectionPool
        // The unstripped hostname is the base URL; Retrofit rejects a base URL whose path does not
        // end in a slash.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(hostname)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PolarbearApi::class.java)
    }
}
