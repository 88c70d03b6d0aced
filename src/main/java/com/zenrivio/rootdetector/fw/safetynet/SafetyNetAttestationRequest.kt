/*
 * Builds the inputs for an attestation request: a fresh nonce of random bytes followed by a
 * time-stamped salt, and the Google API key read from external storage. Every read of nonce makes
 * a new value, so a caller must keep the one it sends.
 */
package com.zenrivio.rootdetector.fw.safetynet

import com.zenrivio.android.debug.McLog
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.util.Random

class SafetyNetAttestationRequest(private val externalStorage: SafetyNetExternalStorage)  {
    /*
     * Source of the random bytes that prefix every nonce.
     */
    private val random: Random = SecureRandom()

    /**
     * Lays out 24 random bytes, then the salt's bytes in the default charset; a 16-character salt
     * gives a 40-byte nonce.
     */
    private fun buildNonce(salt: String): ByteArray {
        val bytes = ByteArrayOutputStream()

        val nonce = ByteArray(24)
        random.nextBytes(nonce)

        try {
            bytes.write(nonce)
            bytes.write(salt.toByteArray())
        } catch (e: IOException) {
            // If the write fails, returns the salt alone, without the random prefix.
            return salt.toByteArray()
        }

        return bytes.toByteArray()
    }

    val googleApiKey: String
        get() {
            val googleApiKey = externalStorage.googleApiKey
            // Only the key's length is logged, not the key itself.
            McLog.d("SafetyNet.Req", "Google API Key length:${googleApiKey.length}")
            return googleApiKey
        }

    val nonce: ByteArray
        get() {
            val nonce = buildNonce("M1A" + System.currentTimeMillis())
            McLog.d("SafetyNet.Req", "Nonce Size:${nonce.size}")
            return nonce
        }
}
