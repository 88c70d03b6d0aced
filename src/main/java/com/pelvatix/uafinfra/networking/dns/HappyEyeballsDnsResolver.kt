/*
 * Resolves host names for OkHttp by starting two threads that each call InetAddress.getAllByName,
 * one keeping only 4-byte addresses and the other only 16-byte ones. The calling thread waits on a
 * shared latch until both finish or the timeout passes. Each thread stores a success or failure in
 * its own AtomicReference, which lookup reads after the wait, so a thread still running at the
 * timeout contributes nothing. The merged list puts IPv6 before IPv4 unless ipv4Only is set, and
 * an empty list becomes an UnknownHostException carrying both errors.
 */
package com.pelvatix.uafinfra.networking.dns

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import okhttp3.Dns
import timber.log.Timber

class HappyEyeballsDnsResolver(
    private val ipv6DelayMs: Long = 50,
    private val lookupTimeoutMs: Long = 5000,
    private val enableLogging: Boolean = false,
    private val ipv4Only: Boolean = false
) : Dns {

    /**
     * Blocks the caller for at most lookupTimeoutMs. For example, a host with two IPv6 addresses
     * and one IPv4 address returns [v6, v6, v4] in dual-stack mode and only [v4] with ipv4Only.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val startTime = System.currentTimeMillis()
        
        if (enableLogging) {
            Timber.d("HappyEyeballs: Starting DNS lookup for $hostname")
        }

        val ipv4Result = AtomicReference<Result<List<InetAddress>>?>()
        val ipv6Result = AtomicReference<Result<List<InetAddress>>?>()
        // The count of 2 matches the two lookup threads. Each thread counts down in finally, so a
        // lookup that throws still releases the wait.
        val latch = CountDownLatch(2)

        // Start IPv4 lookup immediately
        thread(name = "IPv4-Lookup-$hostname") {
            try {
                // Each thread resolves the full name on its own and then filters by raw address
                // length, not by InetAddress subtype.
                val addresses = InetAddress.getAllByName(hostname)
                    .filter { it.address.size == 4 } // IPv4 addresses are 4 bytes
                ipv4Result.set(Result.success(addresses))
                if (enableLogging && addresses.isNotEmpty()) {
                    Timber.d("HappyEyeballs: IPv4 lookup completed for $hostname: ${addresses.size} addresses")
                }
            } catch (e: Exception) {
                ipv4Result.set(Result.failure(e))
                if (enableLogging) {
                    Timber.d("HappyEyeballs: IPv4 lookup failed for $hostname: ${e.message}")
                }
            } finally {
                latch.countDown()
            }
        }

        // Start IPv6 lookup in parallel
        thread(name = "IPv6-Lookup-$hostname") {
            try {
                val addresses = InetAddress.getAllByName(hostname)
                    .filter { it.address.size == 16 } // IPv6 addresses are 16 bytes
                ipv6Result.set(Result.success(addresses))
                if (enableLogging && addresses.isNotEmpty()) {
                    Timber.d("HappyEyeballs: IPv6 lookup completed for $hostname: ${addresses.size} addresses")
                }
            } catch (e: Exception) {
                ipv6Result.set(Result.failure(e))
                if (enableLogging) {
                    Timber.d("HappyEyeballs: IPv6 lookup failed for $hostname: ${e.message}")
                }
            } finally {
                latch.countDown()
            }
        }

        // Wait for completion or timeout
        val completed = latch.await(lookupTimeoutMs, TimeUnit.MILLISECONDS)
        // On timeout, await returns false but lookup continues with whatever has been stored so
        // far. Unfinished threads keep running, and anything they store later is never read.
        if (!completed && enableLogging) {
            Timber.w("HappyEyeballs: DNS lookup timed out after ${lookupTimeoutMs}ms for $hostname")
        }

        // Collect results
        val ipv4Addresses = ipv4Result.get()?.getOrNull() ?: emptyList()
        val ipv6Addresses = ipv6Result.get()?.getOrNull() ?: emptyList()

        val result = mutableListOf<InetAddress>()

        // The IPv6 thread still runs in this mode; its count shows up only in the log line.
        if (ipv4Only) {
            // IPv4 Only mode: Return only IPv4 addresses
            result.addAll(ipv4Addresses)
            
            if (enableLogging) {
                val duration = System.currentTimeMillis() - startTime
                Timber.d("HappyEyeballs: DNS resolution completed for $hostname in ${duration}ms (IPv4-only mode) - IPv4: ${ipv4Addresses.size}, IPv6 filtered: ${ipv6Addresses.size}")
            }
        } else {
            // Dual Stack mode: Return IPv6 first, then IPv4 (Happy Eyeballs)
            result.addAll(ipv6Addresses)
            result.addAll(ipv4Addresses)
            
            if (enableLogging) {
                val duration = System.currentTimeMillis() - startTime
                Timber.d("HappyEyeballs: DNS resolution completed for $hostname in ${duration}ms - IPv6: ${ipv6Addresses.size}, IPv4: ${ipv4Addresses.size}, Total: ${result.size}")
            }
        }

        // An empty result covers several cases: both lookups threw, both timed out, or the name
        // resolved only to the family that ipv4Only drops. When nothing finished before the
        // timeout, neither error exists, so the message ends after the host name.
        if (result.isEmpty()) {
            val ipv4Error = ipv4Result.get()?.exceptionOrNull()
            val ipv6Error = ipv6Result.get()?.exceptionOrNull()
            val errorMessage = buildString {
                append("Failed to resolve $hostname: ")
                if (ipv4Error != null) append("IPv4 error: ${ipv4Error.message} ")
                if (ipv6Error != null) append("IPv6 error: ${ipv6Error.message}")
            }
            if (enableLogging) {
                Timber.e("HappyEyeballs: $errorMessage")
            }
            throw UnknownHostException(errorMessage)
        }

        return result
    }

    /**
     * createDefault passes the same values as the constructor defaults, so createDefault(x) builds
     * the same resolver as HappyEyeballsDnsResolver(enableLogging = x).
     */
    companion object {
        /**
         * Create default instance with recommended settings
         */
        fun createDefault(enableLogging: Boolean = false): HappyEyeballsDnsResolver {
            return HappyEyeballsDnsResolver(
                ipv6DelayMs = 50,
                lookupTimeoutMs = 5000,
                enableLogging = enableLogging,
                ipv4Only = false
            )
        }
    }
}
