/*
 * Stores string values in the "csp_k_store_e" preferences file, each one encrypted with an RSA
 * public key and Base64 encoded, while the matching private key stays in the Android keystore. A
 * preference flag read through SharedPrefSettings chooses both the key alias and the padding:
 * PKCS#1 under "secureKey" before the upgrade, and OAEP under "secureKey_new" after it. A key pair
 * must already exist under the current alias before store can write anything, because store
 * returns early when no certificate is found. The first get made while the flag is off sets the
 * flag, creates the new key pair and re-stores the value it just read.
 */
package com.zenrivio.encryption.security.store

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import com.zenrivio.encryption.logging.Logging
import com.zenrivio.encryption.storage.SharedPrefSettings
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlin.text.Charsets

/**
 * Implementation of [CSPSecureKeyStore].
 *
 * In this class,
 * 1. Generates RSA Keys using [KeyPairGenerator] and uses AndroidKeyStore to store the private
 * key inside the KeyStore.
 * 2. The data is encrypted with the public key and decrypted with the private key, using
 * RSA/OAEP Padding once the algorithm is upgraded and RSA/PKCS1 Padding before that.
 */
internal class CSPSecureKeyStoreImpl(private val aContext : Context) : CSPSecureKeyStore {

    /**
     * Error logs join this tag with a method name, for example "CSPSecureKeyStoreImplget".
     */
    private val TAG = "CSPSecureKeyStoreImpl"
    /**
     * CSPSecureKeyStoreFactory looks for an "fm_k_store" entry in this same file when it decides
     * to create this class.
     */
    private val STORAGE_NAME = "csp_k_store_e"
    private val CHARSET_UTF8 = "UTF-8"
    /**
     * Key generation and key lookup both use this provider, so the pairs created in generateKey
     * are the ones getKeyStore later reads.
     */
    private val KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore"
    private val KEY_VALID_FOR_IN_YEARS = 10
    private val RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"
    private val RSA_ECB_OAEP_PADDING = "RSA/ECB/OAEPPadding"

    /**
     * initAlias sets this from the upgrade flag. It is null only until the init block runs, and
     * the !! in createKeyGeneratorSpec depends on that.
     */
    private var mKeyAlias: String? = null
    private var mPrefStorage: SharedPreferences? = aContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    /**
     * The alias is chosen at construction because get and store read mKeyAlias directly and never
     * call initialize themselves.
     */
    init {
        initAlias()
    }
    /**
     * Converts decrypted bytes back to text. The Charsets fallback runs only if the named-charset
     * lookup throws.
     */
    private fun GetDataString(aDecrypted: ByteArray): String {
        return try {
            String(aDecrypted, charset(CHARSET_UTF8))
        } catch (e: UnsupportedEncodingException) {
            e.message?.let { Logging.e(TAG + "GetDataString", it) }
            String(aDecrypted, Charsets.UTF_8)
        }
    }
    /**
     * Builds the generation spec for an RSA key under the current alias, with padding that follows
     * the upgrade flag.
     */
    private fun createKeyGeneratorSpec(aContext: Context?): AlgorithmParameterSpec {

        val start = GregorianCalendar()
        val end = GregorianCalendar()
        end.add(Calendar.YEAR, KEY_VALID_FOR_IN_YEARS)

        // Encrypt with Public Key, Decrypt with Private Key.
        val padding = if (isAlgoUpgraded()) KeyProperties.ENCRYPTION_PADDING_RSA_OAEP else KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1

        // Only PURPOSE_DECRYPT is requested because encode encrypts with the certificate's public
        // key. SHA-256 is among the allowed digests, which the OAEP parameters in decode rely on.
        val builder = KeyGenParameterSpec.Builder(mKeyAlias!!, KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256,KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(padding)
        return builder.build()
    }

    /**
     * To decode the [aEncryptedData] from base64 and using [aPrivateKey] to convert into
     *  its actual value.
     *
     * @param aPrivateKey : [PrivateKey] extracted from [KeyStore].
     * @param aEncryptedData : data loaded in Shared Preferences.
     * @return [String] actual value of the data loaded from Shared Preferences.
     */
        private fun decode(aPrivateKey: PrivateKey?, aEncryptedData: String?): String? {
            // Returns null whenever Base64 decoding or decryption throws, for example when the
            // text was written under the other padding or another key pair. Callers cannot tell
            // this apart from a missing value.
            var decrypted: String? = null
            try {
                if (isAlgoUpgraded()) {
                    Logging.d(TAG, "using new algo from decode")
                    val input = Cipher.getInstance(RSA_ECB_OAEP_PADDING)
                    // These OAEP parameters must match encode exactly: SHA-256 as the main digest
                    // and MGF1 with SHA-1.
                    input.init(Cipher.DECRYPT_MODE, aPrivateKey, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT))
                    // encode writes Base64.DEFAULT output, which contains line breaks, so the "\n"
                    // characters are removed before decoding.
                    val bytes = input.doFinal(Base64.decode(aEncryptedData?.replace("\n", ""), Base64.DEFAULT))

                    decrypted = GetDataString(bytes)
                }else {
                    Logging.d(TAG, "using old algo from decode")
                    val input = Cipher.getInstance(RSA_ECB_PKCS1_PADDING)
                    input.init(Cipher.DECRYPT_MODE, aPrivateKey)
                    val bytes = input.doFinal(Base64.decode(aEncryptedData?.replace("\n", ""), Base64.DEFAULT))

                    decrypted = GetDataString(bytes)
                }
            } catch (e: java.lang.Exception) {
                e.message?.let { Logging.e(TAG + "decode", it) }
            }
            return decrypted
        }
    /**
     * To encrypt [aData] using [aPublicKey] and later convert using base64.
     * RSA/OAEP Padding is used once the algorithm is upgraded, and the private key is used for
     * the decryption of the data.
     *
     * @param aPublicKey : [PublicKey] extracted from [KeyStore]
     * @return [String] : Base64 encoded and encrypted data using [aPublicKey].
     */
  private fun encode(aPublicKey : PublicKey?, aData: String?): String? {
        // Returns null on any exception, such as input longer than one RSA block allows, because
        // doFinal encrypts the whole value in a single block.
        var encoded : String? = null
        try {
            if (isAlgoUpgraded()) {
                Logging.d(TAG, "using new padding from encode")
                val input = Cipher.getInstance(RSA_ECB_OAEP_PADDING)
                input.init(Cipher.ENCRYPT_MODE,aPublicKey, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT))

                val vals = input.doFinal(getDataBytes(aData))
                // Base64.DEFAULT breaks lines every 76 characters; decode removes those breaks
                // again.
                encoded = Base64.encodeToString(vals, Base64.DEFAULT)
            }else {
                Logging.d(TAG, "using old padding from encode")
                val input = Cipher.getInstance(RSA_ECB_PKCS1_PADDING)
                input.init(Cipher.ENCRYPT_MODE, aPublicKey)

                val vals = input.doFinal(getDataBytes(aData))
                encoded = Base64.encodeToString(vals, Base64.DEFAULT)
            }
        } catch (e: java.lang.Exception) {
            e.message?.let { Logging.e(TAG + "encode", it) }
        }
        return encoded
  }
/**
 * Returns true only after the provider has created the pair under mKeyAlias. The three caught
 * exceptions yield false, and any other exception reaches the catch in initialize.
 */
private fun generateKey(aContext: Context?) : Boolean {
    val spec = createKeyGeneratorSpec(aContext)
    var generated = false
    try {
        val gen = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA,
            KEYSTORE_PROVIDER_ANDROID_KEYSTORE
        )
        gen.initialize(spec)
        // The returned pair is not kept because the provider saves it under the alias, and later
        // calls read it back through getKeyStore.
        gen.generateKeyPair()
        generated = true
    } catch (e: NoSuchAlgorithmException) {
        Logging.e(TAG, "Generate key error:"+ e.message)
    } catch (e: InvalidAlgorithmParameterException) {
        Logging.e(TAG, "Generate key error:" + e.message)
    } catch (e: NoSuchProviderException) {
        Logging.e(TAG, "Generate key error:" + e.message)
    }
    return generated
}

    /**
     * Calls initialize, which runs initAlias again. When called after the flag is set, it creates
     * a pair under "secureKey_new" with OAEP padding.
     */
    private fun generateNewKeyPair() {
        this.initialize(aContext)
    }

/**
 * A null aData gives null bytes.
 */
private fun getDataBytes(aData: String?) : ByteArray? {
    var bytes: ByteArray? = null
    if(aData != null) {
        try {
            bytes = aData.toByteArray(charset(CHARSET_UTF8))
        } catch (e: UnsupportedEncodingException) {
            e.message?.let { Logging.e(TAG + "getDataBytes", it) }
            bytes = aData.toByteArray(Charsets.UTF_8)
        }
    }
    return bytes
}

@Throws(KeyStoreException::class, CertificateException::class, NoSuchAlgorithmException::class, IOException::class)
private fun getKeyStore(): KeyStore {
    val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE)
    // An AndroidKeyStore instance must be loaded before use. It takes no stream, so null is
    // passed.
    keyStore.load(null)
    return keyStore
}
@Throws(UnrecoverableKeyException::class, NoSuchAlgorithmException::class, KeyStoreException::class)
private fun getPrivateKey(aKeyStore: KeyStore): PrivateKey? {
    // These entries have no password, so null is passed. The method returns null when the alias is
    // absent or the entry is not a private key.
    val key = aKeyStore.getKey(mKeyAlias, null)
    return if (key is PrivateKey) {
        key
    } else null
}

    private fun initAlias(){
        mKeyAlias = if (isAlgoUpgraded()) {
            Logging.d(TAG, "new alias")
            "secureKey_new"
        } else {
            Logging.d(TAG, "old alias")
            "secureKey"
        }
    }
    private fun isAlgoUpgraded(): Boolean {
        return SharedPrefSettings.isAlgorithmUpgraded(aContext)
    }

    /**
 * Check whether all keys are available or not.
 * Both private key and keyStore's public key should be available.
 */
    private fun isAllKeyAvailable(aKeyStore: KeyStore, aPrivateKey: PrivateKey?) : Boolean {
    // A private key without a certificate carrying a public key counts as missing, so initialize
    // generates a new pair.
    var isEverythingAvailable = false
    if(aPrivateKey != null) {
        if(aKeyStore.getCertificate(mKeyAlias) != null) {
            val publicKey = aKeyStore.getCertificate(mKeyAlias).publicKey
            if (publicKey != null) {
                isEverythingAvailable = true
            }
        }
    }
    return isEverythingAvailable
}

    override fun get(aKey: String?): String? {
        var data : String? = null
        try {
            val keyStore = getKeyStore()
            val privateKey = getPrivateKey(keyStore)
            // A missing entry gives null. An empty stored string skips decoding and is returned as
            // it is.
            data = mPrefStorage!!.getString(aKey, null)
            data?.let { Logging.d(TAG + "get encoded Key is : ", it) }
            if(TextUtils.isEmpty(data).not()){
                data = decode(privateKey, data)
                data?.let { Logging.d(TAG, "get decoded Key") }
            } else {
                data?.let { Logging.d(TAG + "get Key is : ", it) }
            }
        } catch (e: Exception) {
            e.message?.let { Logging.e(TAG + "get", it) }
        }

        // Re-save the data with a new key pair once the algorithm is upgraded.
        if (isAlgoUpgraded().not()){
            Logging.d(TAG, "generating new key pair and saving with new algo")
            SharedPrefSettings.setAlgorithmUpgraded(aContext, true)
            generateNewKeyPair()
            store(aKey, data)
        }
        return data
    }

    /**
     * Reuses an existing complete pair; otherwise it generates one. Returns false if the lookup
     * throws or generation fails.
     */
    override fun initialize(aContext: Context?): Boolean {
        Logging.d(TAG, "CSPSecureKeyStoreImpl initialize")
        var success = false
        try {
            // The alias is read again so that a flag change since construction takes effect.
            initAlias()
            val keyStore = getKeyStore()
            val privateKey = getPrivateKey(keyStore)
            success = if(privateKey != null && isAllKeyAvailable(keyStore,privateKey)) {
                Logging.d(TAG, "Keys are available")
                true
            } else {
                generateKey(aContext)
            }
        } catch (e: java.lang.Exception) {
            e.message?.let { Logging.e(TAG + "initialize", it) }
        }

        return success
    }

    /**
     * Only the stored ciphertext is removed; the key pair stays in the keystore.
     */
    override fun remove(aKey: String?) {
        mPrefStorage?.let {
            it.edit()?.let{ edt ->
                edt.remove(aKey)?.apply()
            }
        }
    }

    override fun store(aKey: String?, aSecureData: String?) {
        try {
            aSecureData?.let { Logging.d(TAG, "STORE Key") }
            val keyStore = getKeyStore()
            keyStore.let {
                // Without a certificate under the alias nothing is written, so any old value for
                // aKey is kept.
                if (it.getCertificate(mKeyAlias) == null) {
                    Logging.e(TAG, "No certificate found")
                    return
                }
                val publicKey = it.getCertificate(mKeyAlias).publicKey
                if (publicKey == null) {
                    Logging.e(TAG, "No public key")
                    return
                }
                var encoded = encode(publicKey, aSecureData)
                encoded?.let{ Logging.d(TAG + "encode Key: ", it) }
                // If encode failed, encoded is null, and SharedPreferences treats putString with a
                // null value as a removal of aKey. apply writes to disk asynchronously.
                mPrefStorage!!.edit().putString(aKey, encoded).apply()
            }
        } catch (e: Exception) {
            e.message?.let { Logging.e(TAG + "store", it) }
        }
    }
}
