package com.zenrivio.android.debug

import android.content.Context
import android.os.Environment
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.zenrivio.android.security.AREReflect
import com.zenrivio.android.security.AREString
import com.zenrivio.android.security.BuiltInKeyLogs
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import javax.crypto.Cipher

/**
 * A logger using cipher stream to encrypt all logs.
 * <p>
 * This logger encrypts logs with AES using a randomly generated 128-bit key.
 * A log file holds key chunks and log chunks. A key chunk stores the generated key,
 * its algorithm and the IV, sealed with a built-in public key. Each log chunk stores
 * the encrypted data of one write.
 * <p>
 */
open class CipherLogger : FileLogger {
    /**
     * Creates an encrypted file logger.
     *
     * @param dir  The parent directory.
     * @param file The file to write.
     * @param num  The maximum number of log files.
     */
    constructor(dir: String, file: String, num: Int) : this(
        dir, file,
        ClearPolicy(ClearMode.MAX_FILE_COUNT, num, -1)
    )

    /**
     * Creates an encrypted file logger.
     *
     * @param dir         The parent directory.
     * @param file        The file to write.
     * @param clearPolicy The clear policy.
     */
    constructor(dir: String, file: String, clearPolicy: ClearPolicy) :
            super(dir, file, clearPolicy)


    private var mCipher: Any? = null

    /**
     * Volatile so enable() from one thread is seen by logging threads.
     */
    @Volatile
    private var mLoggable = true


    @Throws(IOException::class)
    private fun writeChunk(os: OutputStream, type: Int, data: ByteArray) {
        os.write(type)
        writeData(os, data)
    }

    @Throws(IOException::class)
    private fun writeData(os: OutputStream, data: ByteArray) {
        writeLength(os, data.size)
        os.write(data)
    }


    override fun enable(enable: Boolean) {
        mLoggable = enable
    }

    /*
         * A file holds two types of chunks.
         * A key chunk contains only the encrypted key. The type is CHUNK_TYPE_KEY.
         * A log chunk contains the length and encrypted data of a message.
         * The type is CHUNK_TYPE_LOG.
         */
    @Throws(IOException::class)
    override fun getLogStream(file: File): OutputStream? {
        // If the file doesn't exist or no cipher has been created yet, a key chunk is written.
        if (!file.exists() || mCipher == null) {
            // A new key chunk is appended whenever the file is new or no cipher exists yet, so
            // each file holds a key chunk before any log chunk written by this instance.
            mCipher = createLogCipher(file, BuiltInKeyLogs.getPublicKey())
        }

        // Opened in append mode so the key chunk written just before stays at the front.
        val raw: OutputStream = FileOutputStream(file, true)
        return object : OutputStream() {
            @Throws(IOException::class)
            override fun write(b: Int) {
                // Single-byte writes are refused since each write becomes a separate chunk.
                throw IOException("Not supported")
            }

            @Throws(IOException::class)
            override fun write(data: ByteArray?, off: Int, len: Int) {
                try {
                    val baos = ByteArrayOutputStream()
                    // A fresh stream over the shared cipher is built per write; closing it calls
                    // doFinal, so each log chunk is padded and decrypts on its own. The cipher is
                    // reused after doFinal with the same key and IV.
                    val os = AREReflect.newInstance(
                        AREString("javax.crypto.CipherOutputStream"),
                        arrayOf<Any>(
                            java.io.OutputStream::class.java,
                            AREReflect.classForName(
                                AREString("javax.crypto.Cipher")
                            )
                        ),
                        baos, mCipher
                    )!! as OutputStream
                    os.write(data, off, len)
                    os.flush()
                    os.close()
                    // The chunk is written only after the encrypted stream is closed, because the
                    // final padded block exists only then.
                    writeChunk(raw, CHUNK_TYPE_LOG, baos.toByteArray())
                } catch (e: Exception) {
                    // Any reflection or cipher failure reaches the caller as an IOException.
                    throw IOException(e)
                }
            }

            @Throws(IOException::class)
            override fun close() {
                raw.close()
            }
        }

    }

    /*
         * Returns whether logging is enabled. The tag and priority are not considered.
         */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Tag and priority are ignored; only the enable flag decides.
        return mLoggable
    }

    override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
        if (isLoggable(tag, priority))
            super.log(priority, tag, message, t)
    }

    /**
     * Creates a cipher object for encryption.
     *
     * @param file    The output file.
     * @param sealKey The public key for encrypting the key block.
     * @return The cipher object.
     * @throws IOException If writing the key chunk fails.
     */
    @Throws(IOException::class)
    fun createLogCipher(file: File?, sealKey: Any?): Any {
        val sr: Any = AREReflect.newInstance(
            a_2.h("java.security.SecureRandom"),
            null
        )

        val keyGen: Any = AREReflect.invokeMethod(
            AREString("javax.crypto.KeyGenerator"), AREString("getInstance"),
            arrayOf<Any?>(
                String::class.java
            ), null as Any?, KEY_GENERATE_ALGORITHM.get()
        )
        // Key size is fixed at 128 bits.
        AREReflect.invokeMethod(
            AREString("init"),
            arrayOf<Any?>(
                Integer.TYPE,
                a_2.h("java.security.SecureRandom")
            ),
            keyGen,
            128, sr
        )
        val keyh: Any = AREReflect.invokeMethod(AREString("generateKey"), null, keyGen)

        // Cipher that encrypts the log data
        val cipher: Any = AREReflect.invokeMethod(
            AREString("javax.crypto.Cipher"), AREString("getInstance"),
            arrayOf<Any?>(
                String::class.java
            ), null as Any?, DATA_ENCRYPT_ALGORITHM.get()
        )
        AREReflect.invokeMethod(
            AREString("init"),
            arrayOf<Any?>(
                Integer.TYPE,
                a_2.h("java.security.Key")
            ),
            cipher, Cipher.ENCRYPT_MODE, keyh
        )
        val keyCipher: Any = AREReflect.invokeMethod(
            AREString("javax.crypto.Cipher"), AREString("getInstance"),
            arrayOf<Any?>(
                String::class.java
            ), null as Any?, KEY_ENCRYPT_ALGORITHM.get()
        )
        AREReflect.invokeMethod(
            AREString("init"),
            arrayOf<Any?>(
                Integer.TYPE,
                a_2.h("java.security.Key")
            ),
            keyCipher, Cipher.ENCRYPT_MODE, sealKey
        )
        val encKey = ByteArrayOutputStream()
        val os = AREReflect.newInstance(
            a_2.h("javax.crypto.CipherOutputStream"),
            arrayOf<Any>(
                java.io.OutputStream::class.java,
                AREReflect.classForName(
                    AREString("javax.crypto.Cipher")
                )
            ),
            encKey, keyCipher
        )!! as OutputStream
        // Inside the sealed block: key bytes, key algorithm name, then IV, each prefixed by its
        // length. A reader must parse them in this order.
        writeData(
            os, AREReflect.invokeMethod(
                AREString("getEncoded"),
                null, keyh
            ) as ByteArray
        )
        writeData(
            os, (AREReflect.invokeMethod(
                AREString("getAlgorithm"), null,
                keyh
            ) as String)
                .toByteArray(charset(STRING_ENCODING))
        )
        // The IV is read after init, so it is the one generated for the data cipher.
        writeData(
            os, AREReflect.invokeMethod(
                AREString("getIV"), null,
                cipher
            ) as ByteArray
        )
        os.flush()
        // Closing finishes the RSA encryption; encKey holds nothing usable before this.
        os.close()

        FileOutputStream(file, true).use {
            // The key chunk is appended to the file, matching the append mode used for log chunks.
            writeChunk(it, CHUNK_TYPE_KEY, encKey.toByteArray())
        }

        // Returned so log chunks use the key and IV just sealed into the file.
        return cipher
    }

    /**
     * Gets the log directory for storing logs. It is in the external directory of the application.
     *
     * @param context The context object.
     * @return The log directory.
     */
    fun getLogDir(context: Context): String? {
        var dir = context.getExternalFilesDir("log")
        // Falls back to a package-named folder on shared external storage when the app-specific
        // directory is unavailable.
        if (dir == null) dir =
            File(Environment.getExternalStorageDirectory(), context.packageName)
        return dir.absolutePath
    }


    /**
     * Writes a length of data to a stream, seven bits per byte.
     *
     * @param os  The output stream.
     * @param len The length of data to write.
     * @throws IOException
     */
    @Throws(IOException::class)
    fun writeLength(os: OutputStream, len: Int) {
        // The length is emitted low seven bits first; every byte but the last has its high bit
        // set. For 300: 0xAC, then 0x02. Zero writes a single 0x00 byte.
        var len = len
        var k = len
        while ((len shr 7).also { k = it } != 0) {
            os.write((len and 0x7F) or 0x80)
            len = k
        }
        os.write(len and 0x7F)
    }


    companion object {
        /*
         * The cipher algorithm for encrypting the generated key.
         */
        private val KEY_ENCRYPT_ALGORITHM = AREString("RSA/ECB/PKCS1Padding")

        /*
         * The cipher algorithm for encrypting logs.
         */

        private val DATA_ENCRYPT_ALGORITHM = AREString("AES/CBC/PKCS7Padding")

        /*
         * The key generation algorithm.
         */

        private val KEY_GENERATE_ALGORITHM = AREString("AES")

        /*
         * The charset for encoding strings.
         */
        private const val STRING_ENCODING = "UTF-8"

        /*
         * The type of a chunk containing a key.
         */
        private const val CHUNK_TYPE_KEY = 0

        /*
         * The type of a chunk containing logs.
         */
        private const val CHUNK_TYPE_LOG = 1
    }
}
