package com.zenrivio.encryption

/**
 * The tables of the Rijndael cipher, computed once from their definitions: exponent and logarithm
 * tables of GF(2^8) with generator 3, the S-box and its inverse, the round constants and the row
 * shift offsets.
 */
object Constants {

    /** alogtable[i] = 3^i in GF(2^8); 256 entries, the last equal to the first. */
    @JvmField
    val alogtable = IntArray(256)

    /** logtable[x] = i such that 3^i = x, for x from 1 to 255; logtable[0] is unused. */
    @JvmField
    val logtable = IntArray(256)

    /** The S-box. */
    @JvmField
    val s = ByteArray(256)

    /** The inverse S-box. */
    @JvmField
    val si = ByteArray(256)

    /** The round constants: rcon[i] = 2^i in GF(2^8). */
    @JvmField
    val rcon = IntArray(30)

    /**
     * Row shift offsets by block size (4, 6 or 8 columns), row, and direction (0 encrypt, 1
     * decrypt).
     */
    @JvmField
    val shifts = arrayOf(
        arrayOf(intArrayOf(0, 0), intArrayOf(1, 3), intArrayOf(2, 2), intArrayOf(3, 1)),
        arrayOf(intArrayOf(0, 0), intArrayOf(1, 5), intArrayOf(2, 4), intArrayOf(3, 3)),
        arrayOf(intArrayOf(0, 0), intArrayOf(1, 7), intArrayOf(3, 5), intArrayOf(4, 4))
    )

    init {
        var x = 1
        for (i in 0 until 255) {
            alogtable[i] = x
            logtable[x] = i
            // Multiply by the generator 3: x * 2 xor x, reduced by the Rijndael polynomial.
            var x2 = x shl 1
            if (x2 and 0x100 != 0) x2 = x2 xor 0x11b
            x = x2 xor x
        }
        alogtable[255] = alogtable[0]

        for (a in 0 until 256) {
            // The multiplicative inverse (0 maps to 0), then the affine transform.
            val inv = if (a == 0) 0 else alogtable[(255 - logtable[a]) % 255]
            var b = inv
            var r = inv
            for (k in 0 until 4) {
                b = ((b shl 1) or (b ushr 7)) and 0xff
                r = r xor b
            }
            r = r xor 0x63
            s[a] = r.toByte()
            si[r] = a.toByte()
        }

        var c = 1
        for (i in rcon.indices) {
            rcon[i] = c
            c = c shl 1
            if (c and 0x100 != 0) c = c xor 0x11b
        }
    }
}
