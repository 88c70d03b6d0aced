package com.b.a.g

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * toString prints privateKey verbatim, so logging this object exposes it; SerialName pins the
 * serialized type name independent of package.
 */
@Serializable
@SerialName("com.saferpass.shared.models.CryptoKeyPair")
data class CryptoKeyPair(val id : String, val userId : String, val state : String, val publicKey : String, val privateKey : String, val pkFingerprint : String) {
    // The string form keeps the type name the shipped build prints.
    override fun toString(): String =
        "values(id=$id, userId=$userId, state=$state, publicKey=$publicKey, privateKey=$privateKey, pkFingerprint=$pkFingerprint)"
}
