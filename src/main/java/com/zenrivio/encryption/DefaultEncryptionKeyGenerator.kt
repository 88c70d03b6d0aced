/*
 * Derives, persists and caches hex key strings, one per secure key store returned for the context.
 * On the first call, generateKey reads the store name from each store. If that entry is empty, it
 * builds a key and saves it: it filters the mesh key to hex characters, interleaves it with the
 * base key, fits the result to 32 characters, then mixes each character with the filtered mesh key
 * into a hex digit. The resulting set lives in the companion object and is guarded by a shared
 * lock. Once it is filled, every instance returns that same set whatever context, store name or
 * keys it was given.
 */
package com.zenrivio.encryption

import android.content.Context
import android.text.TextUtils

import com.zenrivio.encryption.logging.Logging
import com.zenrivio.encryption.security.store.CSPSecureKeyStoreFactory

import java.util.UUID

class DefaultEncryptionKeyGenerator : AES256Encryptor.KeyGenerator {

    private var mBaseKey: String? = null
    private var mMeshKey: String? = null
    private val STORE_NAME = "fm_k_store"
    private val KEY_LENGTH = 32
    private val TAG = "DefaultEncryptionKeyGenerator"

    /**
     * Uses a random UUID string as the mesh key, so a key derived through this constructor differs
     * from one instance to the next.
     */
    constructor(aBaseKey: String?) : this(aBaseKey, UUID.randomUUID().toString())

    constructor(aBaseKey: String?, aMeshKey: String?) {
        this.mBaseKey = aBaseKey
        this.mMeshKey = aMeshKey
    }

    /**
     * Maps 1 to 15 to an uppercase hex digit; 0 and any value outside 0..15 give '0'. Callers pass
     * values already reduced mod 16.
     */
    fun convertIntegerToHex(num: Int): Char {
        return when (num) {
            1 -> '1'
            2 -> '2'
            3 -> '3'
            4 -> '4'
            5 -> '5'
            6 -> '6'
            7 -> '7'
            8 -> '8'
            9 -> '9'
            10 -> 'A'
            11 -> 'B'
            12 -> 'C'
            13 -> 'D'
            14 -> 'E'
            15 -> 'F'
            else -> '0'
        }
    }

    /**
     * Shared by all instances, so the lock and the cached keys are process-wide rather than per
     * object.
     */
    companion object {
        private val mSync = Any()
        private val keySet = LinkedHashSet<String>()
    }

    /**
     * Accepts only ASCII hex digits in either case: 'A'-'F' (65-70), '0'-'9' (48-57) and 'a'-'f'
     * (97-102). The hyphens of a UUID are therefore dropped.
     */
    fun isCharAccepted(aChar: Char): Boolean {
        return (aChar.toInt() in 65..70) || (aChar.toInt() in 48..57) ||
                (aChar.toInt() in 97..102)
    }

    override fun generateKey(aContext: Context, aStoreName: String?): Set<String> {

        synchronized(mSync) {
            // Derivation runs only while the cache is empty; if no store adds a key, the next call
            // tries again.
            if (keySet.isEmpty()) {

                var storeName = aStoreName
                // An empty or null store name falls back to STORE_NAME.
                if(TextUtils.isEmpty(aStoreName)){
                    // fall back to the default store name
                    storeName = STORE_NAME
                }
                Logging.d(TAG,"StoreName :$storeName")

                val listOfKeyStores = CSPSecureKeyStoreFactory.getKeyStore(aContext)
                for (secureKeyStore in listOfKeyStores) {

                    var storeKey = secureKeyStore.get(storeName)
                    if(TextUtils.isEmpty(storeKey)) {
                        // no key stored yet: derive one from the base and mesh keys and persist it
                        storeKey = getValidString(mMeshKey)
                        storeKey = getKeyUsingKeyMaterialAndDynKey(
                                getCorrectLengthKey(
                                        jumbleString(
                                                mBaseKey, storeKey
                                        )
                                ), storeKey
                        )

                        secureKeyStore.store(storeName, storeKey)
                    }

                    if (storeKey != null) {
                        keySet.add(storeKey)
                    }
                    Logging.d(TAG,"from generateKey key loaded")
                }
            }
            // Returns the shared set itself; equal keys from several stores collapse into one
            // entry, and insertion order is kept.
            return keySet
        }
    }

    /**
     * The output has the same length as aKeyMaterial, and aDynEncKey must be non-empty. Example:
     * 'A' (65) paired with 'f' (102) gives 167 % 16 = 7, which becomes '7'.
     */
    fun getKeyUsingKeyMaterialAndDynKey(aKeyMaterial: String, aDynEncKey: String):
            String {
        var num: Int
        val builder = StringBuilder(aKeyMaterial.length)
        for ((index, char) in aKeyMaterial.toCharArray().withIndex()) {
            num = (char.toInt() + aDynEncKey[index % aDynEncKey.length].toInt()) % 16
            val ch = convertIntegerToHex(num)

            builder.append(ch)
        }
        return builder.toString()
    }

    /**
     * Cuts longer input to its first 32 characters and pads shorter input with the counters 1, 2,
     * 3 and so on; for example, 28 characters get "1234" appended.
     */
    fun getCorrectLengthKey(aKeyMaterial: String?): String {
        var key = StringBuilder(aKeyMaterial)
        if (key.length != KEY_LENGTH) {

            val length = key.length

            if (length > KEY_LENGTH) {
                key = StringBuilder(key.substring(0, KEY_LENGTH))
            } else {
                val num = KEY_LENGTH - length

                for (index in 1..num) {
                    key.append(index)
                }
            }
        }
        return key.toString()
    }

    /**
     * Keeps only the hex characters accepted by isCharAccepted; null input throws at the !!
     * operator.
     */
    fun getValidString(aKeyMaterial: String?): String {

        val builder = StringBuilder()
        for (i in aKeyMaterial!!.toCharArray()) {
            if (isCharAccepted(i))
                builder.append(i)
        }
        return builder.toString()
    }

    /**
     * Walks the longer string and, at each index, appends its character followed by the shorter
     * string's character while one exists, skipping non-hex characters. Example: "ab12" with "cd"
     * gives "acbd12".
     */
    fun jumbleString(aKeyMaterial: String?, aDynEncKey: String): String {

        var keyMaterial = aKeyMaterial!!
        var dynEncKey = aDynEncKey
        var length: Int = keyMaterial.length
        var length1: Int = dynEncKey.length
        if (length < length1) {
            val temp = keyMaterial
            keyMaterial = dynEncKey
            dynEncKey = temp

            // swap length
            length = length xor length1
            length1 = length xor length1
            length = length xor length1
        }

        val builder = StringBuilder(length + length1)
        var i = 0
        while (i < length) {
            val char1 = keyMaterial.get(i)
            if (isCharAccepted(char1))
                builder.append(char1)

            if (i < length1) {
                val char2: Char = dynEncKey.get(i)
                if (isCharAccepted(char2))
                    builder.append(char2)
            }
            i++
        }
        val jumbledKey: String = builder.toString()
        // Odd-length results get a trailing '0' so the key always has an even number of
        // characters.
        if (jumbledKey.length % 2 == 0) {
            return jumbledKey
        }
        return jumbledKey + '0'
    }
}
