package com.b.a.d

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

import org.libsodium.jni.NaCl
import org.libsodium.jni.Sodium
import org.libsodium.jni.encoders.Encoder

object CryptoUtils {

    /**
     * The init block runs once, on first access to this object, before any Sodium call.
     */
    init {
        // inicializa o libsodium JNI uma única vez
        NaCl.sodium()
    }

    /**
     * Torna lenta a construção da chave a partir da senha + salt,
     * calcula hash bruto (512 bytes),
     * pega último segmento (384 bytes),
     * faz hash final somente nesses 384 bytes,
     * devolve a chave final k (32 bytes).
     */
    @JvmStatic
    fun deriveKey(password: String?, saltHex: String?): String {
        // 1. hash bruto pesado (512 bytes)
        val heavyLen = 512
        val opsTough = Sodium.crypto_pwhash_opslimit_moderate() // dificuldade "moderate"
        val memTough = Sodium.crypto_pwhash_memlimit_interactive()
        // The password is taken as raw text bytes, not hex, and a null password fails at the !!
        // check.
        val pwBytes = Encoder.RAW.decode(password)!!

        val heavyHash = ByteArray(heavyLen)
        Sodium.crypto_pwhash(
            heavyHash,
            heavyLen,
            pwBytes,
            pwBytes.size,
            Encoder.HEX.decode(saltHex),
            opsTough,
            memTough,
            2
        )

        // heavyHash.length == 512

        // 2. pega o último segmento
        val skipFactor = 128
        val startIdx = skipFactor           // skipFactor bytes
        // This keeps bytes 128 to 511 and drops the first 128 bytes of the heavy hash.
        val lastSegment = heavyHash.copyOfRange(startIdx, heavyLen) // 512 - 128 = 384 bytes

        // 3. aplica hash final SOMENTE nesses bytes (384 bytes) usando parâmetros MIN
        val finalKeyLen = 32               // 256 bits
        val opsMin = Sodium.crypto_pwhash_opslimit_min()
        val memMin = Sodium.crypto_pwhash_memlimit_min()

        val k = ByteArray(finalKeyLen)
        // The same salt is reused in the second pass. Minimal ops and memory limits make this pass
        // cheap, so the cost comes from the first pass.
        Sodium.crypto_pwhash(
            k,
            finalKeyLen,
            lastSegment,
            lastSegment.size,
            Encoder.HEX.decode(saltHex),
            opsMin,
            memMin,
            2
        )

        // Returns 64 hex characters, two for each of the 32 key bytes.
        return Encoder.HEX.encode(k)
    }

    /**
     * Abre uma sealed box (crypto_box_seal_open) com o par de chaves informado.
     */
    fun openSealedBox(
        ciphertextHex: String,
        publicKeyHex: String,
        privateKeyHex: String
    ): String {
        val ctBytes = Encoder.HEX.decode(ciphertextHex)
        val pkBytes = Encoder.HEX.decode(publicKeyHex)
        val skBytes = Encoder.HEX.decode(privateKeyHex)

        // Ciphertext shorter than sealbytes makes plainLen negative, and ByteArray then throws
        // NegativeArraySizeException before the native call.
        val plainLen = ctBytes.size - Sodium.crypto_box_sealbytes()
        val clearBytes = ByteArray(plainLen)

        // The return code is ignored, so a failed open still returns the zero-filled buffer.
        Sodium.crypto_box_seal_open(clearBytes, ctBytes, ctBytes.size, pkBytes, skBytes)

        return Encoder.RAW.encode(clearBytes)
    }

    /**
     * Deriva bytes de uma senha em hex com crypto_pwhash.
     */
    fun pwhash(
        passwdHex: String,
        saltHex: String,
        length: Int,
        opsLimit: Int,
        memLimit: Int,
        alg: Int
    ): String {
        val saltBytes = Encoder.HEX.decode(saltHex)
        val outBytes = ByteArray(length)
        val pwBytes = Encoder.HEX.decode(passwdHex)

        Sodium.crypto_pwhash(
            outBytes,
            length,
            pwBytes,
            pwBytes.size,
            saltBytes,
            opsLimit,
            memLimit,
            alg
        )
        return Encoder.HEX.encode(outBytes)
    }

    @JvmStatic
    fun openSealedBoxFixed(ciphertext: String?, sPublicKey: String?, sPrivateKey: String?): String {
        val cipherText = Encoder.HEX.decode(ciphertext)
        val publicKey = Encoder.HEX.decode(sPublicKey)
        val secretKey = Encoder.HEX.decode(sPrivateKey)

        // 48 = crypto_box_SEALBYTES
        val clearText = ByteArray(cipherText.size - 48)
        Sodium.crypto_box_seal_open(clearText, cipherText, cipherText.size, publicKey, secretKey)

        return Encoder.RAW.encode(clearText)
    }

    fun hexDecode(hexString: String): ByteArray {
        return Encoder.HEX.decode(hexString)
    }


    /**
     * Produz chave longa (512 bytes) para uso interno (ex.: derivar chave simétrica final).
     * Nunca exponha essa chave fora da aplicação.
     */
    fun deriveLongKey(
        passphraseBytes: ByteArray,
        saltHex: String
    ): String {
        val outputLength = 512
        val opsLimit = 3
        // 64 MiB of memory and 3 passes are fixed, so the result depends only on the passphrase
        // and the salt.
        val memLimit = 64 * 1024 * 1024

        val saltBytes = Encoder.HEX.decode(saltHex)
        val derivedKey = ByteArray(outputLength)

        // The final argument 2 selects the algorithm for libsodium, and it is the same value used
        // in deriveKey.
        Sodium.crypto_pwhash(
            derivedKey,
            outputLength,
            passphraseBytes,
            passphraseBytes.size,
            saltBytes,
            opsLimit,
            memLimit,
            2
        )
        // Returns 1024 hex characters.
        return hexEncode(derivedKey)
    }

    /**
     * Gera buffer aleatório (hex).
     */
    fun randomHex(lengthBytes: Int): String {
        val buffer = ByteArray(lengthBytes)
        Sodium.randombytes_buf(buffer, lengthBytes)
        return hexEncode(buffer)
    }

    /**
     * Hash genérico com chave (crypto_generichash), em hex.
     */
    fun genericHash(size: Int, plainText: String, keyText: String): String {
        val outBuffer = ByteArray(size)
        val pt = plainText.toByteArray(Charsets.UTF_8)
        val kb = keyText.toByteArray(Charsets.UTF_8)

        // The key is passed as UTF-8 bytes. libsodium limits the key length and the output size to
        // its own bounds, and the return code is ignored here.
        Sodium.crypto_generichash(outBuffer, size, pt, pt.size, kb, kb.size)
        return hexEncode(outBuffer)
    }

    /**
     * Gera par de chaves Curve25519 (X25519).
     */
    fun generateKeyPair(): KeyPair {
        val publicKeyBytes = ByteArray(Sodium.crypto_box_publickeybytes())
        val privateKeyBytes = ByteArray(Sodium.crypto_box_secretkeybytes())

        Sodium.crypto_box_keypair(publicKeyBytes, privateKeyBytes)

        val pubHex = hexEncode(publicKeyBytes)
        val privHex = hexEncode(privateKeyBytes)

        return KeyPair(pubHex, privHex, "x25519")
    }

    /**
     * Gera par de chaves Curve25519 (X25519) a partir de um seed.
     */
    fun keyPairFromSeed(seedHex: String): KeyPair
    {
        val seedBytes = Encoder.HEX.decode(seedHex)

        val publicKeyBytes = ByteArray(Sodium.crypto_box_publickeybytes())
        val privateKeyBytes = ByteArray(Sodium.crypto_box_secretkeybytes())

        // The seed must be crypto_box_SEEDBYTES long. The same seed always yields the same key
        // pair.
        Sodium.crypto_box_seed_keypair(publicKeyBytes, privateKeyBytes, seedBytes)

        val pubHex = hexEncode(publicKeyBytes)
        val privHex = hexEncode(privateKeyBytes)

        return KeyPair(pubHex, privHex, "x25519")
    }

    /**
     * "Box sealing" assimétrico X25519 (criptografa mensagem para chave pública).
     * Usa crypto_box_seal (anônimo para remetente).
     */
    fun sealBox(plainText: String, publicKeyHex: String): String {
        val plainBytes = plainText.toByteArray(Charsets.UTF_8)
        val packageKeyBytes = Encoder.HEX.decode(publicKeyHex)

        // tamanho do ciphertext:
        val sealBytes = Sodium.crypto_box_sealbytes()
        // The sealed output is always the plaintext length plus sealbytes. For example, 10 bytes
        // in gives 58 bytes out when sealbytes is 48.
        val cipherLen = plainBytes.size + sealBytes
        val packagePayload = ByteArray(cipherLen)

        Sodium.crypto_box_seal(packagePayload, plainBytes, plainBytes.size, packageKeyBytes)

        return hexEncode(packagePayload)
    }

    fun hexEncode(bytes: ByteArray): String {
        return Encoder.HEX.encode(bytes)
    }

}
