/*
 * Holds signature data for config files: a verification flag, a signature URL, parsed Signatures
 * and an in-memory map of public key bytes. File-name lookups scan the signature list, and both
 * the value and the public key URL come from the matched entry.
 */
package com.minonia.mobilecomponents.android.snc.model

import java.util.HashMap

class SignatureResponseHolder {
    var isSignatureVerificationRequired: Boolean = false
    var signatureUrl: String? = null
    var signatures: Signatures? = null
    private val publicKeyMap: HashMap<String, ByteArray> = HashMap()

    // Returns the last signature whose file name matches, or null if none does.
    private fun getSignature(fileName: String): Signature? {
        // Throws if signatures is still null; a later match replaces an earlier one.
        return signatures!!.signature.fold(null) { found: Signature?, sig: Signature ->
            if (null != sig.filename && fileName == sig.filename) {
                sig
            } else {
                found
            }
        }
    }

    fun getSignatureValue(fileName: String): String {
        val signature = getSignature(fileName)
        // A missing signature yields the string invalid rather than null.
        return if (signature != null) signature.value else "invalid"
    }

    fun getPublicKeyUrl(fileName: String): String? {
        return getSignature(fileName)?.publickey
    }

    fun setPublicKey(key: String, publicKey: ByteArray) {
        publicKeyMap[key] = publicKey
    }

    fun getPublicKey(key: String): ByteArray? {
        return publicKeyMap[key]
    }
}
