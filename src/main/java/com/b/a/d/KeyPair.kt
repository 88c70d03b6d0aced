/*
 * Holds a hex public key, hex private key and key type, and serializes all three into a JSON
 * object under publicKey, privateKey and keyType.
 */
package com.b.a.d

import org.json.JSONObject

class KeyPair(publicKeyHex: String, privateKeyHex: String, keyType: String) {
    fun toJson(): String {
        val json = JSONObject()
        json.put("publicKey", sPublicKey)
        json.put("privateKey", sPrivateKey)
        json.put("keyType", sKeyType)
        return json.toString()
    }

    private val sPublicKey: String
    private val sPrivateKey: String
    private val sKeyType: String

    init {
        this.sPublicKey = publicKeyHex
        this.sPrivateKey = privateKeyHex
        this.sKeyType = keyType
    }
}
