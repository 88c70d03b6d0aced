/*
 * Resolves a hostname by asking each resolver in turn and returning the first non-empty answer.
 * Only UnknownHostException moves on to the next resolver; any other exception leaves lookup at
 * once. If every resolver fails or comes back empty, one UnknownHostException is thrown with the
 * first failure as its cause and the later ones suppressed.
 */
package com.lanrinor.sdk.api.doh

import com.lanrinor.sdk.client.TBLog

import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

class FallbackDns(private vararg val dns: Dns) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        val result = ArrayList<InetAddress>(5)
        val exceptions = ArrayList<Throwable>()
        dns.forEach {
            try {
                result.addAll(it.lookup(hostname))
                TBLog.i(TAG, "DNS resolution for $hostname: $it result: $result")
                // An empty answer without an exception counts as a miss, and no exception is
                // recorded for it.
                if (result.isNotEmpty()) {
                    return result
                }
            } catch (e: UnknownHostException) {
                exceptions.add(e)
            }
        }
        val unknownHostException = UnknownHostException(hostname)
        if (exceptions.isNotEmpty()) {
            unknownHostException.initCause(exceptions[0])
            for (i in 1 until exceptions.size) {
                unknownHostException.addSuppressed(exceptions[i])
            }
        }
        throw unknownHostException
    }

    companion object {
        private const val TAG = "FallbackDns"
    }
}
