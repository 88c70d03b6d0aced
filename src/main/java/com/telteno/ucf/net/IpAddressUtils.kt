package com.telteno.ucf.net

import android.net.InetAddresses
import android.util.Patterns
import kotlin.experimental.and

object IpAddressUtils {
    /**
     * Return whether the given string is a numeric IPv4 or IPv6 address.
     * No DNS resolution is performed.
     *
     * @param address what to check
     * @return whether [address] is a numeric address
     */
    @JvmStatic
    fun isNumericAddress(address: String): Boolean {
        return InetAddresses.isNumericAddress(address)
    }

    /**
     * Verify whether a specified IP matches a specified subnet.
     *
     * @param ipAddress What to check whether is in the [address] subnet.
     * @param address What to match [ipAddress] against.
     *
     * @return whether [ipAddress] is in the subnet [address]
     */
    @JvmStatic
    fun isInSubnet(ipAddress: String, address: String): Boolean {
        try {
            // Split subnet address and prefix.
            val split = address.split("/")
            val prefix = split[0]
            // A missing "/" makes split[1] throw, and the catch below turns that into false.
            val maskLength = split[1].toInt()
            // Convert prefix to byte array.
            val prefixBytes = prefix.split(".").map { it.toInt().toByte() }.toByteArray()
            // Big-endian conversion
            val ipBytes = ipAddress.split(".").map { it.toInt().toByte() }.toByteArray()
            // Build the mask
            val mask = ByteArray(4)
            for (i in 0..3) {
                mask[i] = 0b0
            }

            // Whole bytes of the mask are set first; a length of 20 sets bytes 0 and 1 to 0xFF.
            for (i in 0 until maskLength / 8) {
                mask[i] = 0b11111111.toByte()
            }

            // The remaining bits go at the top of the next byte; a length of 20 leaves 4 bits, so
            // byte 2 becomes 0xF0.
            if (maskLength % 8 != 0) {
                val needBits = maskLength % 8
                mask[maskLength / 8] =
                    (0b11111111 shl (8 - needBits)).toByte()
            }
            // Verify match
            for (i in prefixBytes.indices) {
                // Only masked bits are compared, so a length of 0 matches any address.
                if (prefixBytes[i] and mask[i] != ipBytes[i] and mask[i]) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Return whether [address] matches [Patterns.IP_ADDRESS].
     */
    @JvmStatic
    fun isIpAddress(address: String): Boolean {
        return Patterns.IP_ADDRESS.matcher(address).matches()
    }
}
