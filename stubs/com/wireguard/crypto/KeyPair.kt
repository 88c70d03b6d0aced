/*
 * Stand-in for the key classes of the WireGuard tunnel library fork used by the VPN SDK (not
 * published); only the members the SDK calls. Keys are Curve25519 (X25519) keys as WireGuard uses
 * them: 32 bytes, written in Base64.
 */
package com.wireguard.crypto

import android.util.Base64
import java.math.BigInteger
import java.security.SecureRandom

class Key(private val bytes: ByteArray) {
    fun getBytes(): ByteArray = bytes.copyOf()

    fun toBase64(): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    companion object {
        const val LENGTH = 32

        @JvmStatic
        fun fromBase64(base64: String): Key {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            require(bytes.size == LENGTH) { "Key must be $LENGTH bytes" }
            return Key(bytes)
        }

        /** A new private key, clamped as X25519 requires. */
        @JvmStatic
        fun generatePrivateKey(): Key {
            val k = ByteArray(LENGTH)
            SecureRandom().nextBytes(k)
            k[0] = (k[0].toInt() and 248).toByte()
            k[31] = ((k[31].toInt() and 127) or 64).toByte()
            return Key(k)
        }

        /** The public key of a private key: X25519 of the private key with the base point 9. */
        @JvmStatic
        fun generatePublicKey(privateKey: Key): Key = Key(x25519(privateKey.bytes, 9))

        private val P: BigInteger = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19))
        private val A24: BigInteger = BigInteger.valueOf(121665)

        private fun x25519(scalar: ByteArray, u: Int): ByteArray {
            val k = scalar.copyOf()
            k[0] = (k[0].toInt() and 248).toByte()
            k[31] = ((k[31].toInt() and 127) or 64).toByte()
            val kn = BigInteger(1, k.reversedArray())
            val x1 = BigInteger.valueOf(u.toLong())
            var x2 = BigInteger.ONE
            var z2 = BigInteger.ZERO
            var x3 = x1
            var z3 = BigInteger.ONE
            for (t in 254 downTo 0) {
                if (kn.testBit(t)) {
                    val tx = x2; x2 = x3; x3 = tx
                    val tz = z2; z2 = z3; z3 = tz
                }
                val a = x2.add(z2).mod(P)
                val aa = a.multiply(a).mod(P)
                val b = x2.subtract(z2).mod(P)
                val bb = b.multiply(b).mod(P)
                val e = aa.subtract(bb).mod(P)
                val c = x3.add(z3).mod(P)
                val d = x3.subtract(z3).mod(P)
                val da = d.multiply(a).mod(P)
                val cb = c.multiply(b).mod(P)
                x3 = da.add(cb).pow(2).mod(P)
                z3 = x1.multiply(da.subtract(cb).pow(2)).mod(P)
                x2 = aa.multiply(bb).mod(P)
                z2 = e.multiply(aa.add(A24.multiply(e))).mod(P)
                if (kn.testBit(t)) {
                    val tx = x2; x2 = x3; x3 = tx
                    val tz = z2; z2 = z3; z3 = tz
                }
            }
            val out = x2.multiply(z2.modPow(P.subtract(BigInteger.valueOf(2)), P)).mod(P)
            val be = out.toByteArray()
            val le = ByteArray(LENGTH)
            for (i in 0 until minOf(LENGTH, be.size)) le[i] = be[be.size - 1 - i]
            return le
        }
    }
}

/** A private key and its public key. */
class KeyPair @JvmOverloads constructor(val privateKey: Key = Key.generatePrivateKey()) {
    val publicKey: Key = Key.generatePublicKey(privateKey)
}
