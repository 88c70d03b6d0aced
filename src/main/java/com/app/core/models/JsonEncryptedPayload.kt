/*
 * Parses the JSON text once at construction and hands the decoded bytes and integer cipher
 * settings to callers through the EncryptedPayload accessors. A missing key, a wrong value type or
 * bad base64 makes the constructor throw.
 */
package com.app.core.models

import android.util.Base64

import com.app.core.crypto.EncryptedPayload

import org.json.JSONObject

// Reads a JSON envelope with base64 iv, salt and ciphertext plus the cipher parameters
class JsonEncryptedPayload(data: String) : EncryptedPayload {

    /**
     * Accessors return the stored arrays directly.
     */
    override fun ciphertext() = ct

    override fun initVector() = iv
    override fun keyLength() = keySize
    override fun iterationCount() = iterations
    override fun saltBytes() = salt


    private val tagSize: Int
    private val keySize: Int
    private val iterations: Int
    private lateinit var iv: ByteArray
    private val salt: ByteArray
    private val ct: ByteArray
    private val version: Int

    /**
     * The accessors sit above the fields but can run only after construction, when init has filled
     * every field.
     */
    init {
        val json = JSONObject(data)
        iv = Base64.decode(json.getString("iv"), Base64.DEFAULT)
        salt = Base64.decode(json.getString("salt"), Base64.DEFAULT)
        ct = Base64.decode(json.getString("ct"), Base64.DEFAULT)
        version = json.getInt("v")
        // iter, ks and ts must be JSON integers; getInt throws otherwise.
        iterations = json.getInt("iter")
        keySize = json.getInt("ks")
        tagSize = json.getInt("ts")
    }
}
