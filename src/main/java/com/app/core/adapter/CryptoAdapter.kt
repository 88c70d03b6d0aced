/*
 * Routes crypto requests named by a string to crypto helpers and answers each one through its
 * callback id. handle switches to the Default dispatcher and picks a private method by name. That
 * method parses its JSON args, calls SodiumCrypto, HashUtils or PayloadDecryptor, then switches to
 * Main to call sendResult. Any exception thrown on the way, including a missing JSON key, is
 * caught in handle and reported with sendError on Main.
 */
package com.app.core.adapter

import com.app.core.payload.EncryptedPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CryptoAdapter : BaseAdapter() {
    override suspend fun handle(method: String, callbackId: String, args: String) {
        withContext(Dispatchers.Default) {
            try {
                // A name that matches no branch falls through silently, so neither sendResult nor
                // sendError is called for that callbackId.
                when (method) {
                    "cryptoDecryptSJCL" -> decryptSjcl(callbackId, args)
                    "cryptoCreateKeyPair" -> createKeyPair(callbackId)
                    "cryptoEncryptSJCL" -> encryptSjcl(callbackId, args)
                    "cryptoGenericHash" -> genericHash(callbackId, args)
                    "cryptoBoxSeal" -> boxSeal(callbackId, args)
                    "cryptoRandomBytesBuf" -> randomBytesBuf(callbackId, args)
                    "cryptoRandomString" -> randomString(callbackId, args)
                    "cryptoCreateSeedKeyPair" -> createSeedKeyPair(callbackId, args)
                    "cryptoKdf" -> kdf(callbackId, args)
                    "cryptoHashSHA" -> hashSha(callbackId, args)
                    "cryptoBoxSealOpen" -> verifySignature(callbackId, args)
                }
            } catch (e: Exception) {
                // The message is prefixed with the method name; e.g. an unknown hash type gives
                // "cryptoHashSHA CryptoAdapterError: Invalid hash type.".
                withContext(Dispatchers.Main) {
                    sendError(callbackId, "$method CryptoAdapterError: ${e.message}")
                }
            }
        }
    }


    /**
     * Holds the same 11 names that handle dispatches; a name added to one list must also be added
     * to the other so that it is both advertised and handled.
     */
    override  fun supportedMethods(): ArrayList<String> = arrayListOf(
        "cryptoDecryptSJCL",
        "cryptoKdf",
        "cryptoRandomBytesBuf",
        "cryptoGenericHash",
        "cryptoBoxSealOpen",
        "cryptoBoxSeal",
        "cryptoCreateKeyPair",
        "cryptoCreateSeedKeyPair",
        "cryptoHashSHA",
        "cryptoRandomString",
        "cryptoEncryptSJCL"
    )


    /**
     * Serves cryptoBoxSealOpen: reads signature, message and pubKey, passes them in that order to
     * SodiumCrypto.boxSealOpen and sends its result unchanged.
     */
    private suspend fun verifySignature(callbackId: String, args: String) {
        val av = JSONObject(args)
        val signature = av.getString("signature")
        val message = av.getString("message")
        val pubKey = av.getString("pubKey")
        val opened = com.app.core.crypto.SodiumCrypto.boxSealOpen(signature, message, pubKey)
        withContext(Dispatchers.Main) {
            sendResult(callbackId, opened)
        }
    }

    private suspend fun hashSha(callbackId: String, args: String) {
        val av = JSONObject(args)
        val hash = av.getString("type")
        val hashFormat = av.getString("hashFormat")
        val data = av.getString("data")
        // Only sha256, sha512 and sha1 are matched. Any other type yields null, which the elvis
        // turns into an exception so handle reports an error. hashFormat is passed through as
        // given.
        val result = when (hash) {
            "sha256" -> com.app.core.crypto.HashUtils.sha256(data, hashFormat)
            "sha512" -> com.app.core.crypto.HashUtils.sha512(data, hashFormat)
            "sha1" -> com.app.core.crypto.HashUtils.sha1(data, hashFormat)
            else -> null
        } ?: throw Exception("Invalid hash type.")
        withContext(Dispatchers.Main) {
            sendResult(callbackId, result)
        }
    }

    private suspend fun kdf(callbackId: String, args: String) {
        val av = JSONObject(args)
        val password = av.getString("password")
        val salt = av.getString("salt")
        // All six fields are required. getInt or getString throws if one is missing or has the
        // wrong type, and the values go to SodiumCrypto.kdf in the order read.
        val keyLength = av.getInt("length")
        val opsLimit = av.getInt("opsLimit")
        val memLimit = av.getInt("memLimit")
        val algorithm = av.getInt("algorithm")
        val key = com.app.core.crypto.SodiumCrypto.kdf(
            password,
            salt,
            keyLength,
            opsLimit,
            memLimit,
            algorithm
        )
        withContext(Dispatchers.Main) {
            sendResult(callbackId, key)
        }
    }

    private suspend fun createSeedKeyPair(callbackId: String, args: String) {
        val av = JSONObject(args)
        val seed = av.getString("seed")
        // toJson turns the key pair into the value sent back, as in createKeyPair, which needs no
        // seed.
        val keys = com.app.core.crypto.SodiumCrypto.createSeedKeyPair(seed).toJson()
        withContext(Dispatchers.Main) {
            sendResult(callbackId, keys)
        }
    }

    private suspend fun randomString(callbackId: String, args: String) {
        val av = JSONObject(args)
        val length = av.getInt("length")
        val charset = av.getString("charset")
        val rnd = com.app.core.crypto.HashUtils.secureRandom()
        // Each of the length characters is chosen by a random index in 0 until charset.length;
        // e.g. length 3 with charset "ab" gives a string such as "bab". Length 0 yields an empty
        // string, and a negative length makes the StringBuilder constructor throw.
        val sb = StringBuilder(length)
        for (i in 0 until length)
            sb.append(charset[rnd.nextInt(charset.length)])
        withContext(Dispatchers.Main) {
            sendResult(callbackId, sb.toString())
        }
    }

    private suspend fun randomBytesBuf(callbackId: String, args: String) {

        val av = JSONObject(args)
        val length = av.getInt("length")
        val randomBytesBuf = com.app.core.crypto.SodiumCrypto.randomBytesBuf(length)
        withContext(Dispatchers.Main) {
            sendResult(callbackId, randomBytesBuf)
        }
    }

    // Only validates the arguments; no encryption is done and an empty result is returned.
    private suspend fun encryptSjcl(callbackId: String, args: String) {
        val av = JSONObject(args)
        val key = av.getString("key")
        val data = av.getString("data")
        val option = av.getString("options")
        val sOptions = JSONObject(option)
        // ks and iter are read only so that a missing or non-integer option throws and is reported
        // as an error.
        val ks = sOptions.getInt("ks")
        val iter = sOptions.getInt("iter")
        val result = ""
        withContext(Dispatchers.Main) {
            sendResult(callbackId, result)
        }
    }

    private suspend fun decryptSjcl(callbackId: String, args: String) {
        val av = JSONObject(args)
        val key = (av.getString("key"))
        val data = av.getString("data")
        // A null from PayloadDecryptor.decrypt makes the !! throw, and handle reports that through
        // sendError instead of sending null.
        val result = withContext(Dispatchers.Default) {
            val enData = EncryptedPayload(data)
            com.app.core.crypto.PayloadDecryptor.decrypt(key, enData)
        }!!
        withContext(Dispatchers.Main) {
            sendResult(callbackId, result)
        }
    }

    private suspend fun boxSeal(callbackId: String, args: String) {
        val av = JSONObject(args)
        val data = av.getString("data")
        val pubKey = av.getString("publicKey")
        // The key field is named publicKey here but pubKey in verifySignature, so callers must use
        // the name each method expects.
        val sealData = com.app.core.crypto.SodiumCrypto.boxSeal(data, pubKey)
        withContext(Dispatchers.Main) {
            sendResult(callbackId, sealData)
        }
    }

    private suspend fun genericHash(callbackId: String, args: String) {
        val av = JSONObject(args)
        val hashLength = av.getInt("hashLength")
        val message = av.getString("message")
        val key = av.getString("key")
        // key is required like the other fields, because getString throws when it is absent.
        val genericHash = com.app.core.crypto.SodiumCrypto.genericHash(hashLength, message, key)
        withContext(Dispatchers.Main) {
            sendResult(callbackId, genericHash)
        }
    }

    private suspend fun createKeyPair(callbackId: String) {
        val keys = com.app.core.crypto.SodiumCrypto.createKeyPair().toJson()
        withContext(Dispatchers.Main) {
            sendResult(callbackId, keys)
        }
    }

    companion object
}
