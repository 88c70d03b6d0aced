/*
 * Wraps the RijndaelAlg cipher core with hex-string key and IV parsing and with ECB and CBC
 * processing over byte buffers. A caller fills a keyInstance through makeKey and a cipherInstance
 * through cipherInit, then passes both to blockEncrypt, blockDecrypt or cipherUpdateRounds.
 * Neither init method assigns blockLen, so the caller must set it on both instances first. Each
 * block operation copies input bytes column by column into a 4-row state, lets RijndaelAlg
 * transform it in place with the key schedule, and copies it back out. Results come back as return
 * values: 1 or a bit count on success, a negative companion constant on failure.
 */
package com.zenrivio.encryption.algorithm

import com.zenrivio.encryption.logging.Logging

/**
 * Rijndael block cipher API.
 *
 * This wrapper uses RijndaelAlg and provides key setup, cipher setup and block
 * encryption / decryption for ECB and CBC modes.
 */
class RijndaelApi {

    companion object {
        /**
         * cipherInit writes mode and IV but not blockLen, which the caller must set to 128, 192 or
         * 256 before the IV is parsed or any block is processed.
         */
        class cipherInstance {
            val BITSPERBLOCK = 128 //default number of bits in a cipher block
            /**
             * 128 / 8 = 16, so IV holds 16 bytes.
             */
            val MAX_IV_SIZE = BITSPERBLOCK / 8

            /*
             * BLOCK 1: Cipher Instance Parameters
             */
            var mode = 0.toByte() // MODE_CBC, MODE_ECB ...
            var IV = ByteArray(MAX_IV_SIZE)
            /**
             * Stays 0 until the caller assigns it. With 0, cipherInit parses no IV bytes and the
             * block methods return BAD_CIPHER_STATE.
             */
            var blockLen = 0 // 128, 192 or 256

        }

        /**
         * A key instance is set up by makeKey, which must be called to fill this structure before
         * block encryption or decryption. The key material is given as ASCII hex.
         */
        class keyInstance {
            /*
             * BLOCK 1: Key Instance Parameters
             */
            /* DIR_ENCRYPT or DIR_DECRYPT */
            var direction: Byte = 0

            /* Number of bits in user-supplied key */
            var keyLen = 0

            /* Max number of rounds */
            val MAXROUNDS = 14

            /* Max number of bytes in user key */
            var MAX_KEY_SIZE = 64

            /* User-supplied key material, ASCII hex representation */
            var keyMaterial = ByteArray(MAX_KEY_SIZE + 1)
            /**
             * Stays -1 until the caller assigns it. makeKey passes it unchanged to
             * rijndaelKeySched, and blockDecrypt and cipherUpdateRounds require it to equal
             * cipher.blockLen.
             */
            var blockLen: Int = -1 /* Block length, 128, 192, or 256  */
            /* Key schedule */
            var keySched: Array<Array<ByteArray?>?> =
                arrayOfNulls(MAXROUNDS + 1) /* [maxrounds+1][4][MAXKC]; 3D array */

            /**
             * Gives each of the 15 round keys 4 rows of 8 zeroed bytes (MAXKC columns), so the
             * schedule has a slot for every round before makeKey fills it.
             */
            init {
                for (i in 0..MAXROUNDS) {
                    keySched[i] = arrayOfNulls(4)
                    for (j in 0..3) {
                        keySched[i]?.set(j, ByteArray(8))
                    }
                }
            }

        }

        /**
         * These codes are Int while the instance fields are Byte, so every comparison below goes
         * through toInt().
         */
        val DIR_ENCRYPT = 0
        val DIR_DECRYPT = 1
        val MODE_ECB = 1
        val MODE_CBC = 2
        val MODE_CFB1 = 3

        /* Error Codes */
        val BAD_KEY_DIR = -1
        /**
         * Failures are negative, while success returns 1 or a positive bit count, so callers can
         * test for a result below zero.
         */
        val BAD_KEY_MAT = -2
        val BAD_KEY_INSTANCE = -3
        val BAD_CIPHER_MODE = -4
        val BAD_CIPHER_STATE = -5
        val BAD_CIPHER_INSTANCE = -7

        /**
         * 256 / 8 / 4 = 8, the number of 4-byte columns in the largest key or block; it sizes each
         * row array.
         */
        val MAXKC = (256 / 8 / 4)
        val MAXBC = (256 / 8 / 4)
        val TAG = "RijndaelApi"

        /**
         * Initializes a cipher instance with the given mode and an IV given as ASCII hex.
         * A null IV leaves the IV zeroed.
         */
        fun cipherInit(cipher: cipherInstance, mode: Byte, IV: ByteArray?): Int {
            // The mode is stored as soon as it passes this check, before the IV is parsed.
            return if (mode.toInt() == MODE_ECB || mode.toInt() == MODE_CBC || mode.toInt() == MODE_CFB1) {
                //Update the cipher instance parameters
                cipher.mode = mode
                // Each IV byte comes from two hex characters, high nibble first, so blockLen / 4
                // characters are read. For example "A0" gives 10 shl 4 = 160, xor 0 = 160, stored
                // as byte -96.
                if (IV != null) {
                    for (j in 0 until cipher.blockLen / 8) {
                        var t = 0
                        t =
                            if (IV[j * 2].toInt() in '0'.code..'9'.code) {
                                IV[j * 2] - '0'.code
                            } else if (IV[j * 2].toInt() in 'a'.code..'f'.code) {
                                IV[j * 2] - 'a'.code + 10
                            } else if (IV[j * 2].toInt() in 'A'.code..'F'.code) {
                                IV[j * 2] - 'A'.code + 10
                            } else {
                                // Returns at the first non-hex character. The mode and the IV
                                // bytes before index j have already been overwritten.
                                return BAD_CIPHER_INSTANCE
                            }
                        t = t shl 4
                        t = t xor (if (IV[j * 2 + 1].toInt() in '0'.code..'9'.code) {
                            IV[j * 2 + 1] - '0'.code
                        } else if (IV[j * 2 + 1].toInt() in 'a'.code..'f'.code) {
                            IV[j * 2 + 1] - 'a'.code + 10
                        } else if (IV[j * 2 + 1].toInt() in 'A'.code..'F'.code) {
                            IV[j * 2 + 1] - 'A'.code + 10
                        } else {
                            return BAD_CIPHER_INSTANCE
                        })
                        cipher.IV[j] = t.toByte()
                    }
                } else {
                    // With no IV, the first blockLen / 8 bytes are zeroed.
                    for (j in 0 until cipher.blockLen / 8) {
                        cipher.IV[j] = 0
                    }
                }
                1
            } else {
                BAD_CIPHER_MODE
            }
        }

        /**
         * Encrypt the input blocks.
         */
        @Throws(Exception::class)
        fun blockEncrypt(
            cipher: cipherInstance?,
            key: keyInstance?,
            input: ByteArray,
            inputLen: Int,
            outBuffer: ByteArray
        ): Int {
            var n: Int
            // State laid out as block[row][column], four rows of MAXBC bytes, reused for every
            // block in the call.
            val block = arrayOf<ByteArray?>(ByteArray(MAXBC), ByteArray(MAXBC), ByteArray(MAXBC), ByteArray(MAXBC))
            // The key must be set for encryption with a 128, 192 or 256 bit length; otherwise
            // BAD_KEY_MAT is returned before any output is written.
            if (key == null || key.direction.toInt() != DIR_ENCRYPT || (key.keyLen != 128) && (key.keyLen != 192) && (key.keyLen != 256)) {
                return BAD_KEY_MAT
            }
            if (cipher == null || (cipher.mode.toInt() != MODE_ECB) && (cipher.mode.toInt() != MODE_CBC) && (cipher.mode.toInt() != MODE_CFB1) || (cipher.blockLen != 128) && (cipher.blockLen != 192) && (cipher.blockLen != 256)) {
                return BAD_CIPHER_STATE
            }

            // encipher n Blocks
            n = inputLen / cipher.blockLen
            // n = inputLen / blockLen with inputLen counted in bits. For example 300 bits at
            // blockLen 128 gives n = 2: 32 bytes are processed and the remaining 44 bits are
            // ignored. MODE_CFB1 passes the check above but has no branch here, so it reaches else
            // and returns BAD_CIPHER_STATE.
            when (cipher.mode.toInt()) {
                MODE_ECB -> for (b in 0 until n) {
                    // copy in the block
                    for (i in 0 until cipher.blockLen / 32) {
                        for (j in 0..3) {
                            // Byte offset b * (blockLen / 8) + 4i + j goes to row j, column i, so
                            // each 4 consecutive bytes form one column. For block 1 with 128-bit
                            // blocks, byte 21 lands at i = 1, j = 1.
                            block[j]!![i] = input[b * (cipher.blockLen / 8) + (i shl 2) + j]
                        }
                    }
                    // encrypt it
                    RijndaelAlg.rijndaelEncrypt(
                        block, key.keyLen, cipher.blockLen,
                        key.keySched
                    )
                    // copy out the result
                    for (i in 0 until cipher.blockLen / 32) {
                        for (j in 0..3) {
                            outBuffer[b * (cipher.blockLen / 8) + (i shl 2) + j] = block[j]!![i]
                        }
                    }
                }
                MODE_CBC -> {
                    // initialize the iv
                    for (i in 0 until cipher.blockLen / 32) {
                        for (j in 0..3) {
                            // Seeding the state with the IV means that, after each encryption, the
                            // state holds that ciphertext block. The next XOR therefore chains
                            // with the previous ciphertext without a separate copy. cipher.IV is
                            // read but never updated, so each call restarts the chain from the
                            // same IV.
                            block[j]!![i] = cipher.IV[(i shl 2) + j]
                        }
                    }
                    for (b in 0 until n) {
                        // XOR with iv
                        for (i in 0 until cipher.blockLen / 32) {
                            for (j in 0..3) {
                                block[j]!![i] =
                                    (block[j]!![i].toInt() xor
                                            input[b * (cipher.blockLen / 8) + (i shl 2) + j].toInt()).toByte()
                            }
                        }
                        // encrypt it
                        RijndaelAlg.rijndaelEncrypt(
                            block, key.keyLen, cipher.blockLen,
                            key.keySched
                        )
                        // copy out the result
                        for (i in 0 until cipher.blockLen / 32) {
                            for (j in 0..3) {
                                outBuffer[b * (cipher.blockLen / 8) + (i shl 2) + j] = block[j]!![i]
                            }
                        }
                    }
                }
                else -> return BAD_CIPHER_STATE
            }


            // Returns the number of bits processed, n * blockLen, which is 0 when inputLen is less
            // than one block.
            return n * cipher.blockLen
        }

        /**
         * Decrypt the input blocks.
         */
        @Throws(Exception::class)
        fun blockDecrypt(
            cipher: cipherInstance?,
            key: keyInstance?,
            input: ByteArray,
            inputLen: Int,
            outBuffer: ByteArray
        ): Int {
            var n: Int
            val block = arrayOf<ByteArray?>(ByteArray(MAXBC), ByteArray(MAXBC), ByteArray(MAXBC), ByteArray(MAXBC))
            // A key set for encryption is reported as BAD_CIPHER_STATE here, while any other
            // direction that is not DIR_DECRYPT falls through to BAD_KEY_MAT below. A block length
            // that differs between cipher and key is also BAD_CIPHER_STATE.
            if (cipher == null ||
                key == null ||
                key.direction.toInt() == DIR_ENCRYPT ||
                cipher.blockLen != key.blockLen
            ) {
                return BAD_CIPHER_STATE
            }
            if (key.direction.toInt() != DIR_DECRYPT || (key.keyLen != 128) && (key.keyLen != 192) && (key.keyLen != 256)) {
                return BAD_KEY_MAT
            }
            // MODE_CFB1 passes this check but has no branch below, so it returns BAD_CIPHER_STATE.
            if (cipher.mode.toInt() != MODE_ECB && cipher.mode.toInt() != MODE_CBC && cipher.mode.toInt() != MODE_CFB1 ||
                cipher.blockLen != 128 && cipher.blockLen != 192 && cipher.blockLen != 256
            ) {
                return BAD_CIPHER_STATE
            }


            // decipher n blocks
            n = inputLen / cipher.blockLen
            when (cipher.mode.toInt()) {
                MODE_ECB ->                 // j is the block index.
                    for (j in 0 until n) {
                        // copy in the block
                        for (i in 0 until cipher.blockLen / 32) {
                            for (k in 0..3) {
                                // Uses the same column layout as blockEncrypt, so each decrypted
                                // block maps back to the byte order it was encrypted from.
                                block[k]!![i] = input[j * (cipher.blockLen / 8) + (i shl 2) + k]
                            }
                        }

                        // decrypt it
                        RijndaelAlg.rijndaelDecrypt(
                            block, key.keyLen, cipher.blockLen,
                            key.keySched
                        )
                        // copy out the result
                        for (i in 0 until cipher.blockLen / 32) {
                            for (k in 0..3) {
                                outBuffer[j * (cipher.blockLen / 8) + (i shl 2) + k] = block[k]!![i]
                            }
                        }
                    }
                // The first block is handled separately because its chaining value is cipher.IV
                // rather than earlier input.
                MODE_CBC ->                 // first block is chained with the IV
                {
                    for (i in 0 until cipher.blockLen / 32) {
                        for (k in 0..3) {
                            block[k]!![i] = input[(i shl 2) + k]
                        }
                    }
                    // decrypt it
                    RijndaelAlg.rijndaelDecrypt(
                        block, key.keyLen, cipher.blockLen,
                        key.keySched
                    )
                    // copy out the result
                    for (i in 0 until cipher.blockLen / 32) {
                        for (k in 0..3) {
                            // Plaintext is the decrypted state XOR the IV byte at the same offset.
                            outBuffer[(i shl 2) + k] = (block[k]!![i].toInt() xor cipher.IV[(i shl 2) + k].toInt()).toByte()
                        }
                    }
                    // following blocks are chained with the previous ciphertext block
                    for (j in 1 until n) {
                        // copy in the block
                        for (i in 0 until cipher.blockLen / 32) {
                            for (k in 0..3) {
                                // Logs one input byte under the tag "Here". This happens only for
                                // the third block and column 4, which exists only when blockLen is
                                // 192 or 256.
                                if (j == 2 && k == 0 && i == 4) {
                                    Logging.d("Here", "" + input[j * (cipher.blockLen / 8) + (i shl 2) + k].toInt())
                                }
                                block[k]!![i] = input[j * (cipher.blockLen / 8) + (i shl 2) + k]
                            }
                        }

                        // decrypt it
                        RijndaelAlg.rijndaelDecrypt(
                            block, key.keyLen, cipher.blockLen,
                            key.keySched
                        )
                        // copy out the result
                        for (i in 0 until cipher.blockLen / 32) {
                            for (k in 0..3) {
                                // Subtracting blockLen * 4 / 32 = blockLen / 8 bytes points at the
                                // same byte of the previous ciphertext block in input. For
                                // example, with 128-bit blocks, block 2 at offset 32 is XORed with
                                // bytes from offset 16.
                                outBuffer[j * (cipher.blockLen / 8) + (i shl 2) + k] =
                                    (block[k]!![i].toInt() xor input[j * (cipher.blockLen / 8) + (i shl 2) + k - cipher.blockLen * 4 / 32].toInt()).toByte()
                            }
                        }
                    }
                }
                else -> return BAD_CIPHER_STATE
            }


            // Same bit count as blockEncrypt returns.
            return n * cipher.blockLen
        }

        /**
         * Transforms exactly one block taken from the start of input, running the given number of
         * rounds in the key's direction. inputLen, the mode and the IV are not read, and 1 is
         * returned on success.
         */
        @Throws(Exception::class)
        fun cipherUpdateRounds(
            cipher: cipherInstance?,
            key: keyInstance?,
            input: ByteArray,
            inputLen: Int,
            outBuffer: ByteArray,
            rounds: Int
        ): Int {
            val block = arrayOf<ByteArray?>(ByteArray(MAXBC), ByteArray(MAXBC), ByteArray(MAXBC), ByteArray(MAXBC))
            if (cipher == null || key == null) {
                return BAD_CIPHER_STATE
            } else if (cipher.blockLen != key.blockLen) {
                return BAD_CIPHER_STATE
            }

            // copy in the block
            for (i in 0 until cipher.blockLen / 32) {
                for (j in 0..3) {
                    block[j]!![i] = input[(i shl 2) + j]
                }
            }
            // The direction comes from the key, not the cipher, so one cipherInstance can serve
            // both directions here.
            when (key.direction.toInt()) {
                DIR_ENCRYPT ->                 // encipher;
                    RijndaelAlg.rijndaelEncryptRound(
                        block, key.keyLen, cipher.blockLen,
                        key.keySched, rounds
                    )
                DIR_DECRYPT ->                 // decipher
                    RijndaelAlg.rijndaelDecryptRound(
                        block, key.keyLen, cipher.blockLen,
                        key.keySched, rounds
                    )
                else -> return BAD_KEY_DIR
            }
            // copy out the result
            for (i in 0 until cipher.blockLen / 32) {
                for (j in 0..3) {
                    outBuffer[(i shl 2) + j] = block[j]!![i]
                }
            }
            return 1
        }

        /**
         * Validates direction and key length, optionally replaces the stored hex material, decodes
         * it into a 4-row byte matrix and builds the round schedule in key.keySched.
         */
        @Throws(Exception::class)
        fun makeKey(key: keyInstance?, direction: Byte, keyLen: Int, keyMaterial: String?): Int {
            var l: Int
            var t: Int
            val k = arrayOf<ByteArray?>(ByteArray(MAXKC), ByteArray(MAXKC), ByteArray(MAXKC), ByteArray(MAXKC))


            if (key == null) {
                return BAD_KEY_INSTANCE
            }
            // Fields are written as each check passes. If a later check fails, direction and
            // keyLen keep their new values.
            if (direction.toInt() == DIR_ENCRYPT ||
                direction.toInt() == DIR_DECRYPT
            ) {
                key.direction = direction
            } else {
                return BAD_KEY_DIR
            }
            if ((keyLen == 128) || (keyLen == 192) || (keyLen == 256)) {
                key.keyLen = keyLen
            } else {
                return BAD_KEY_MAT
            }
            if (keyMaterial != null) {
                // Skip leading whitespace; use the key material only if something is left
                var z = true
                // z is never cleared, so only s moves: it advances past leading characters at or
                // below space and stops at the first other character. What remains is empty only
                // for a blank string.
                var p = true
                l = keyMaterial.length - 1
                var s = 0
                while (s <= l) {
                    if (p && (keyMaterial[if (z) s else l].code <= ' '.code)) {
                        if (!z) {
                            l--
                            continue
                        }
                        s++
                        continue
                    }
                    p = false
                    break
                }
                // The check only decides whether to replace. The whole string, including any
                // leading blanks, is converted with the default UTF-8 charset. A null or blank
                // argument leaves the previous keyMaterial in use.
                if (keyMaterial.subSequence(s, l + 1).toString().isNotEmpty()) {
                    key.keyMaterial = keyMaterial.toByteArray()
                }
            }

            /* convert the hex key material into key bytes */
            for (i in 0 until key.keyLen / 8) {
                t = 0
                t =
                    if (key.keyMaterial[i shl 1].toInt() in '0'.code..'9'.code) {
                        key.keyMaterial[i shl 1].toInt() - '0'.code
                    } else if (key.keyMaterial[i shl 1].toInt() in 'a'.code..'f'.code) {
                        key.keyMaterial[i shl 1].toInt() - 'a'.code + 10
                    } else if (key.keyMaterial[i shl 1].toInt() in 'A'.code..'F'.code) {
                        key.keyMaterial[i shl 1].toInt() - 'A'.code + 10
                    } else {
                        return BAD_KEY_MAT
                    }
                // Example "3f": 3 shl 4 = 48, xor 15 = 63.
                t = t shl 4
                val s = (t xor
                        if (key.keyMaterial[(i shl 1) + 1].toInt() in '0'.code..'9'.code) {
                            key.keyMaterial[(i shl 1) + 1].toInt() - '0'.code
                        } else if (key.keyMaterial[(i shl 1) + 1].toInt() in 'a'.code..'f'.code) {
                            key.keyMaterial[(i shl 1) + 1].toInt() - 'a'.code + 10
                        } else if (key.keyMaterial[(i shl 1) + 1].toInt() in 'A'.code..'F'.code) {
                            key.keyMaterial[(i shl 1) + 1].toInt() - 'A'.code + 10
                        } else {
                            return BAD_KEY_MAT
                        })
                // Byte i goes to row i % 4, column i / 4, the same column-major order as the
                // blocks; byte 5 goes to row 1, column 1. A 256-bit key fills columns 0 to 7.
                k[i % 4]!![i / 4] = s.toByte()
            } //end for loop until key.keyLen/8
            // The direction is not passed, so encryption and decryption keys are scheduled by the
            // same call. key.blockLen must already be set by the caller.
            RijndaelAlg.rijndaelKeySched(
                k, key.keyLen, key.blockLen,
                key.keySched
            )
            // Reached only after every hex pair has decoded and the schedule has been built.
            return 1
        }

    }
}
