/*
 * Implements the Rijndael block cipher on a state of 4 byte rows by up to 8 columns, for keys and
 * blocks of 128, 192 or 256 bits. rijndaelKeySched must run first: it fills roundKeys with nr + 1
 * round keys. The encrypt and decrypt functions then change the state in place, chaining the
 * private steps addRoundKey, substitution, shiftRows and mixColumns or invMixColumns. The Round
 * variants stop after a chosen round, which leaves an intermediate state. The encrypt, decrypt and
 * schedule functions return 0 on success and a negative code for an unsupported size.
 */
package com.zenrivio.encryption.algorithm

import com.zenrivio.encryption.Constants
import com.zenrivio.encryption.Util
import com.zenrivio.encryption.logging.Logging

/**
 * The class has no fields, and its companion keeps no data between calls: the caller passes in the
 * state, the key and the round keys and owns all three.
 */
class RijndaelAlg {

    companion object {
        private const val TAG = "RijndaelAlg"
        /**
         * Up to 8 columns of 32 bits, so the largest block is 256 bits; scratch rows use this
         * width, but only the first nb columns are read or written.
         */
        private const val MAXBC = 8
        private const val MAXKC = 8
        /**
         * Largest round count, used for 256-bit keys or blocks; roundKeys must hold MAXROUNDS + 1
         * = 15 entries: one for the initial key XOR and one for each round.
         */
        private const val MAXROUNDS = 14

        @Throws(Exception::class)
        private fun addRoundKey(
            state: Array<ByteArray?>,
            roundKey: Array<ByteArray?>?,
            blockCols: Byte
        ) {
            // XORs the first blockCols columns of the round key into the state; XOR is its own
            // inverse, so encryption and decryption share this step.
            Util.CheckArray(state, 4, MAXBC)
            if (roundKey != null) {
                Util.CheckArray(roundKey, 4, MAXBC)
            }

            for (i in 0 until 4) {
                for (j in 0 until blockCols) {
                    val row = state[i]
                    // Rows that are missing are left untouched
                    if (row != null) {
                        row[j] = (row[j].toInt() xor roundKey?.get(i)!![j].toInt()).toByte()
                    }
                }
            }
        }

        @Throws(Exception::class)
        private fun invMixColumns(
            state: Array<ByteArray?>,
            blockCols: Byte
        ) {
            Util.CheckArray(state, 4, MAXBC)
            // Results go to a scratch array because each output byte of a column reads all four
            // input bytes of that column; writing in place would feed already mixed bytes into
            // later rows.
            val temp = Array(4) { ByteArray(MAXBC) }

            for (i in 0 until blockCols) {
                var j = 0
                while (j < 4) {
                    // Output row j is 14·a[j] ⊕ 11·a[j+1] ⊕ 13·a[j+2] ⊕ 9·a[j+3] in GF(2^8), with
                    // row indices wrapping mod 4; these coefficients undo those used in
                    // mixColumns.
                    temp[j]!![i.toInt()] = (((mul(14, state[j]!![i.toInt()]).toInt()
                            xor mul(11, state[(j + 1) % 4]!![i.toInt()]).toInt())
                            xor mul(13, state[(j + 2) % 4]!![i.toInt()]).toInt())
                            xor mul(9, state[(j + 3) % 4]!![i.toInt()]).toInt()).toByte()
                    j++
                }
            }

            for (i in 0 until 4) {
                for (j in 0 until blockCols) {
                    val row = state[i]
                    if (row != null) {
                        row[j] = temp[i]!![j.toInt()]
                    }
                }
            }
        }

        @Throws(Exception::class)
        private fun mixColumns(state: Array<ByteArray?>, blockCols: Byte) {
            Util.CheckArray(state, 4, MAXBC)
            val temp = Array(4) { ByteArray(MAXBC) }

            for (i in 0 until blockCols) {
                var j = 0
                while (j < 4) {
                    // Output row j is 2·a[j] ⊕ 3·a[j+1] ⊕ a[j+2] ⊕ a[j+3]; a factor of 1 needs no
                    // mul call, so the last two terms are XORed directly.
                    temp[j]!![i.toInt()] = (((mul(2, state[j]!![i.toInt()]).toInt()
                            xor mul(3, state[(j + 1) % 4]!![i.toInt()]).toInt())
                            xor state[(j + 2) % 4]!![i.toInt()].toInt())
                            xor state[(j + 3) % 4]!![i.toInt()].toInt()).toByte()
                    j++
                }
            }

            for (i in 0 until 4) {
                for (j in 0 until blockCols) {
                    state[i]!![j] = temp[i]!![j.toInt()]
                }
            }
        }

        @Throws(Exception::class)
        private fun shiftRows(
            state: Array<ByteArray?>,
            shift: Byte,
            blockCols: Byte
        ) {
            Util.CheckArray(state, 4, MAXBC)
            val tmp = ByteArray(MAXBC)

            // Row 0 is never rotated, so the loop starts at row 1.
            for (i in 1 until 4) {
                for (j in 0 until blockCols) {
                    // The shifts table is indexed by block width through (nb - 4) >> 1, so nb 4, 6
                    // and 8 map to 0, 1 and 2, then by row and by shift; callers pass 0 when
                    // encrypting and 1 when decrypting. Reading element (offset + j) mod nb
                    // rotates the row left; offset 1 with nb 4 gives [c1, c2, c3, c0].
                    tmp[j.toInt()] = state[i]!![
                        ((Constants.shifts[((blockCols.toInt() - 4) shr 1)][i][shift.toInt()] + j) % blockCols).toInt()
                    ]
                }
                // Copying back only after the whole row is built stops the rotation from reading
                // bytes it has already overwritten.
                for (j in 0 until blockCols) {
                    state[i]!![j.toInt()] = tmp[j.toInt()]
                }
            }
        }

        @Throws(Exception::class)
        private fun substitution(
            state: Array<ByteArray?>,
            box: ByteArray,
            blockCols: Byte
        ) {
            Util.CheckArray(state, 4, MAXBC)
            // Every byte value from 0 to 255 is used as an index, so the box must have exactly 256
            // entries.
            if (box.size != 256) {
                throw Exception("Incorrect size - box")
            }
            var cell: Byte = 0
            for (i in 0 until 4) {
                for (j in 0 until blockCols) {
                    try {
                        cell = state[i]!![j.toInt()]
                        // Kotlin bytes are signed, so negative values are moved up by 256; a byte
                        // of -1 reads box[255].
                        state[i]!![j.toInt()] = box[if (cell < 0) (cell + 256).toInt() else cell.toInt()]
                    } catch (e: Exception) {
                        Logging.w(TAG, "$cell")
                        throw e
                    }
                }
            }
        }

        // Multiplication in GF(2^8) through the log / antilog tables
        private fun mul(a: Byte, b: Byte): Byte {
            var aInt = a.toInt()
            var bInt = b.toInt()

            // Operands become unsigned values from 0 to 255 so that they can index the tables.
            if (aInt < 0) aInt += 256
            if (bInt < 0) bInt += 256

            var index = 0
            // Zero has no logarithm, so a product with a zero operand returns 0 without a table
            // lookup.
            return if (aInt > 0 && bInt > 0) {
                try {
                    // Adding the logarithms multiplies the values; taking the sum mod 255 keeps
                    // the index in range, because the nonzero field elements form a cycle of
                    // length 255.
                    index = (Constants.logtable[aInt] + Constants.logtable[bInt]) % 255
                    Constants.alogtable[index].toByte()
                } catch (e: Exception) {
                    Logging.w(TAG, "$index")
                    throw e
                }
            } else 0
        }

        fun printDoubleByteArray(state: Array<ByteArray?>) {
        }

        @Throws(Exception::class)
        fun rijndaelDecrypt(
            state: Array<ByteArray?>,
            keyBits: Int,
            blockBits: Int,
            roundKeys: Array<Array<ByteArray?>?>
        ): Int {
            Util.CheckArray(state, 4, MAXBC)
            Util.CheckArray(roundKeys, MAXROUNDS + 1, 4, MAXBC)

            val nb: Byte
            val nr: Int
            // nb is the number of 32-bit columns in the block: 128 bits give 4 and 256 bits give
            // 8.
            nb = when (blockBits) {
                128 -> 4
                192 -> 6
                256 -> 8
                else -> return -2
            }
            var tempKeyBits = keyBits
            // The round count follows the larger of the key and block sizes, so a 128-bit key with
            // a 256-bit block gives 14 rounds. A key size other than the three listed that is
            // larger than the block size returns -3.
            if (tempKeyBits < blockBits) tempKeyBits = blockBits
            nr = when (tempKeyBits) {
                128 -> 10
                192 -> 12
                256 -> 14
                else -> return -3
            }

            // Undoes the final encryption round, which has no column mixing. Substitution works
            // byte by byte and shiftRows only moves bytes, so applying the inverse S-box before
            // the inverse shift gives the same result as the reverse order.
            addRoundKey(state, roundKeys[nr], nb)
            substitution(state, Constants.si, nb)
            shiftRows(state, 1, nb)

            for (i in nr - 1 downTo 1) {
                // Each middle round is undone by XORing its round key, then applying
                // invMixColumns, then the inverse substitution and shift, taking keys from nr - 1
                // down to 1.
                addRoundKey(state, roundKeys[i], nb)
                invMixColumns(state, nb)
                substitution(state, Constants.si, nb)
                shiftRows(state, 1, nb)
            }

            // Round key 0 removes the initial whitening and yields the plaintext.
            addRoundKey(state, roundKeys[0], nb)
            return 0
        }

        @Throws(Exception::class)
        fun rijndaelDecryptRound(
            state: Array<ByteArray?>,
            keyBits: Int,
            blockBits: Int,
            roundKeys: Array<Array<ByteArray?>?>,
            rounds: Int
        ): Int {
            Util.CheckArray(state, 4, MAXBC)
            Util.CheckArray(roundKeys, MAXROUNDS + 1, 4, MAXBC)

            val nb: Byte
            val nr: Int
            nb = when (blockBits) {
                128 -> 4
                192 -> 6
                256 -> 8
                else -> return -2
            }
            var tempKeyBits = keyBits
            if (tempKeyBits < blockBits) tempKeyBits = blockBits
            nr = when (tempKeyBits) {
                128 -> 10
                192 -> 12
                256 -> 14
                else -> return -3
            }

            // rounds names the encryption round whose output should be left in the state; values
            // above nr are clamped to nr, and then only the final round is undone.
            val endRound = if (rounds > nr) nr else rounds

            addRoundKey(state, roundKeys[nr], nb)
            substitution(state, Constants.si, nb)
            shiftRows(state, 1, nb)

            // With nr 10 and rounds 7, the final round is undone first, then keys 9 and 8, so the
            // state matches the encryptor's state just after round key 7 was added.
            for (i in nr - 1 downTo endRound + 1) {
                addRoundKey(state, roundKeys[i], nb)
                invMixColumns(state, nb)
                substitution(state, Constants.si, nb)
                shiftRows(state, 1, nb)
            }

            // The initial key XOR is removed only when rounds is 0, which gives the full
            // plaintext.
            if (endRound == 0) {
                addRoundKey(state, roundKeys[0], nb)
            }
            return 0
        }

        @Throws(Exception::class)
        fun rijndaelEncrypt(
            state: Array<ByteArray?>,
            keyBits: Int,
            blockBits: Int,
            roundKeys: Array<Array<ByteArray?>?>
        ): Int {
            Util.CheckArray(state, 4, MAXBC)
            Util.CheckArray(roundKeys, MAXROUNDS + 1, 4, MAXBC)

            val nb: Byte
            val nr: Int
            nb = when (blockBits) {
                128 -> 4
                192 -> 6
                256 -> 8
                else -> return -2
            }
            var tempKeyBits = keyBits
            if (tempKeyBits < blockBits) tempKeyBits = blockBits
            nr = when (tempKeyBits) {
                128 -> 10
                192 -> 12
                256 -> 14
                else -> return -3
            }

            // The initial key XOR with round key 0 comes before any round.
            addRoundKey(state, roundKeys[0], nb)

            // Rounds 1 to nr - 1 each substitute, shift, mix and then add the round key with the
            // same index.
            for (i in 1 until nr) {
                substitution(state, Constants.s, nb)
                shiftRows(state, 0, nb)
                mixColumns(state, nb)
                addRoundKey(state, roundKeys[i], nb)
            }

            // The final round leaves out mixColumns, which is why the decryptor's first step has
            // no invMixColumns.
            substitution(state, Constants.s, nb)
            shiftRows(state, 0, nb)
            addRoundKey(state, roundKeys[nr], nb)

            return 0
        }

        @Throws(Exception::class)
        fun rijndaelEncryptRound(
            state: Array<ByteArray?>,
            keyBits: Int,
            blockBits: Int,
            roundKeys: Array<Array<ByteArray?>?>,
            rounds: Int
        ): Int {
            Util.CheckArray(state, 4, MAXBC)
            Util.CheckArray(roundKeys, MAXROUNDS + 1, 4, MAXBC)

            val nb: Byte
            val nr: Int
            nb = when (blockBits) {
                128 -> 4
                192 -> 6
                256 -> 8
                else -> return -2
            }
            var tempKeyBits = keyBits
            if (tempKeyBits < blockBits) tempKeyBits = blockBits
            nr = when (tempKeyBits) {
                128 -> 10
                192 -> 12
                256 -> 14
                else -> return -3
            }

            // Full rounds run from 1 through min(rounds, nr - 1). With rounds 0 only the initial
            // key XOR is applied; with nr 10 and rounds 3 the state ends just after round key 3.
            val endRound = if (rounds > nr) nr else rounds

            addRoundKey(state, roundKeys[0], nb)

            var i = 1
            while (i <= endRound && i < nr) {
                substitution(state, Constants.s, nb)
                shiftRows(state, 0, nb)
                mixColumns(state, nb)
                addRoundKey(state, roundKeys[i], nb)
                i++
            }

            // The final, unmixed round runs only when rounds reaches nr, so any rounds >= nr gives
            // the full ciphertext.
            if (endRound == nr) {
                substitution(state, Constants.s, nb)
                shiftRows(state, 0, nb)
                addRoundKey(state, roundKeys[nr], nb)
            }

            return 0
        }

        @Throws(Exception::class)
        fun rijndaelKeySched(
            key: Array<ByteArray?>,
            keyBits: Int,
            blockBits: Int,
            roundKeys: Array<Array<ByteArray?>?>
        ): Int {
            Util.CheckArray(key, 4, MAXKC)
            Util.CheckArray(roundKeys, MAXROUNDS + 1, 4, MAXBC)

            // temp holds the latest nk key columns; each pass of the expansion rewrites it in
            // place into the next nk words.
            val temp = Array(4) { ByteArray(MAXKC) }

            // nk is the number of 32-bit key columns: 128, 192 or 256 bits give 4, 6 or 8, and any
            // other key size returns -1.
            val nk: Byte = when (keyBits) {
                128 -> 4
                192 -> 6
                256 -> 8
                else -> return -1
            }
            // nb starts at 6, so the 192-bit branch needs no assignment.
            var nb: Byte = 6
            when (blockBits) {
                128 -> { nb = 4 }
                192 -> { }
                256 -> { nb = 8 }
                else -> return -2
            }

            var tempKeyBits = keyBits
            if (tempKeyBits < blockBits) tempKeyBits = blockBits
            val nr: Int = when (tempKeyBits) {
                128 -> 10
                192 -> 12
                256 -> 14
                else -> return -3
            }

            for (j in 0 until nk) {
                for (i in 0 until 4) {
                    temp[i]!![j.toInt()] = key[i]?.get(j.toInt())!!
                }
            }

            // t counts the 4-byte words written so far, and word t goes to column t mod nb of
            // round key t / nb. With nb 4 and nk 6, the first six words fill round key 0 and
            // columns 0 and 1 of round key 1. The schedule needs (nr + 1) · nb words in all, 52 in
            // that case.
            var t = 0
            var j = 0
            while (j < nk && t < (nr + 1) * nb) {
                for (i in 0 until 4) {
                    // The safe calls skip a null round key or null row instead of writing to it.
                    roundKeys[(t / nb)]?.get(i)?.set(t % nb, temp[i]!![j.toInt()])
                }
                j++
                t++
            }

            var rconpointer = 0
            while (t < (nr + 1) * nb) {
                for (i in 0 until 4) {
                    // Column 0 is XORed with the S-box image of the last column read one row down,
                    // which rotates that column up by one byte before substitution; negative bytes
                    // become indexes by adding 256, as in substitution.
                    temp[i]!![0] = (temp[i]!![0].toInt() xor Constants.s[
                        if (temp[(i + 1) % 4]!![nk - 1.toByte()] < 0)
                            temp[(i + 1) % 4]!![nk - 1.toByte()] + 256
                        else
                            temp[(i + 1) % 4]!![nk - 1.toByte()].toInt()
                    ].toInt()).toByte()
                }

                // Only row 0 also takes the next round constant, and rconpointer advances once for
                // each pass of nk new words.
                temp[0]!![0] = (temp[0]!![0].toInt() xor Constants.rcon[rconpointer++].toInt()).toByte()

                // With 8 key columns, column nk / 2 = 4 is XORed with the S-box image of column 3
                // instead of with column 3 itself; every other column XORs in its left neighbour.
                if (nk == 8.toByte()) {
                    var i = 1
                    while (i < nk / 2) {
                        for (k in 0 until 4) {
                            temp[k]!![i] = (temp[k]!![i].toInt() xor temp[k]!![i - 1].toInt()).toByte()
                        }
                        i++
                    }
                    for (k in 0 until 4) {
                        temp[k]!![(nk / 2)] = (temp[k]!![(nk / 2)].toInt() xor Constants.s[temp[k]!![(nk / 2) - 1].toInt() and 0xFF].toInt()).toByte()
                    }

                    i = 1 + nk / 2
                    while (i < nk) {
                        for (k in 0 until 4) {
                            temp[k]!![i] = (temp[k]!![i].toInt() xor temp[k]!![i - 1].toInt()).toByte()
                        }
                        i++
                    }
                } else {
                    // With 4 or 6 columns, each column after the first is XORed with its left
                    // neighbour after that neighbour has been updated, so the columns must be
                    // processed from left to right.
                    var i = 1
                    while (i < nk) {
                        for (k in 0 until 4) {
                            temp[k]!![i] = (temp[k]!![i].toInt() xor temp[k]!![i - 1].toInt()).toByte()
                        }
                        i++
                    }
                }

                j = 0
                // The nk new words are appended, and the last pass stops early once the schedule
                // is full.
                while (j < nk && t < (nr + 1) * nb) {
                    for (i in 0 until 4) {
                        roundKeys[(t / nb)]?.get(i)?.set(t % nb, temp[i]!![j.toInt()])
                    }
                    j++
                    t++
                }
            }
            return 0
        }
    }
}
