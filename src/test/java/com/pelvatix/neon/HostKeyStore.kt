/*
 * Registers a JCA provider named "AndroidKeyStore" that keeps secret keys in one process-wide map
 * keyed by alias. Generating an AES key through its KeyGenerator stores the key under the spec's
 * keystoreAlias. The provider's KeyStore reads, lists and deletes entries in that same map. Call
 * install before any getInstance that names this provider. Nothing is written to disk, and only
 * the key store and AES key generation services are registered.
 */
package com.pelvatix.neon

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's "AndroidKeyStore", which the Robolectric host lacks: secret keys that
 * the program generates under an alias live in memory for the run. Only AES key generation and the
 * key store calls are served (what the program's key helpers use).
 */
object HostKeyStore {
    /**
     * Shared by every Store and AesGenerator instance, so a key generated through one is visible
     * to any KeyStore opened later in the same process.
     */
    private val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        // Adds nothing when a provider of this name is already registered, so calling it once per
        // test class leaves a single provider.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(HostProvider())
    }

    private class HostProvider : Provider("AndroidKeyStore", "1.0", "host stand-in for the device key store") {
        init {
            // The framework instantiates these classes by name through reflection, which needs
            // them public with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Reports the time of the call, not the time the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not kept")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificates are not kept")
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Copies the aliases into a list first, so the enumeration does not change when keys are
         * later added or removed.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Does nothing because the map is the only storage, but callers still have to call load
         * before using the KeyStore.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom) {
            this.random = random
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other parameter spec type throws ClassCastException here.
            spec = params as KeyGenParameterSpec
            random?.let { this.random = it }
        }

        /**
         * Rejected because a size alone gives no alias to store the key under.
         */
        override fun engineInit(keysize: Int, random: SecureRandom) =
            throw UnsupportedOperationException("the key store needs a KeyGenParameterSpec")

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: error("KeyGenerator not initialised with a KeyGenParameterSpec")
            // Falls back to 256 bits when the spec gives no positive size; 256 bits makes a
            // 32-byte key, and 128 bits makes a 16-byte key.
            val bits = if (spec.keySize > 0) spec.keySize else 256
            val key = SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES")
            // Replaces any earlier key under the same alias, so the key that getKey returns is
            // always the latest one generated.
            keys[spec.keystoreAlias] = key
            return key
        }
    }
}
