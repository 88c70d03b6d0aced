/*
 * Remembers the latest rate-limit or unavailability error and returns it on later lookups with
 * only its remaining cooldown. put stamps each error with the current instant and its cooldown, or
 * the backoff policy's delay when none is found. lookup passes stored entries through
 * remainingPost, which drops expired ones. The single service-wide entry is checked before the
 * per-key map, so while it is active it answers for every key. Public methods synchronize on the
 * instance because they share the entry, the map and the policy.
 */
package com.telteno.ucf.protection.browsing.scan

import com.telteno.ucf.backoff.BackoffPolicy
import com.telteno.ucf.interfaces.ServiceError
import com.telteno.ucf.logging.Logger
import java.time.Duration
import java.time.Instant

class RetryAfterHelper(private val settings: BackoffPolicy = BackoffPolicy()) {
    // Service-wide errors share one entry; per-request errors are kept under their key and suffix.
    @Synchronized
    fun put(key: String, suffix: String?, post: ServiceError) {
        when(post) {
            is ServiceError.RateLimited, is ServiceError.Unavailable -> current = toEntry(post)
            is ServiceError.RequestRateLimited -> entries["$key${suffix.orEmpty()}"] = toEntry(post)
            else -> Unit
        }
    }

    @Synchronized
    fun reset() {
        // Only the service-wide entry is cleared; per-key entries stay until their own cooldown
        // has passed.
        current = RetryEntry()
        settings.reset()
    }

    @Synchronized
    fun lookup(key: String, suffix: String?) : ServiceError? {
        // A null suffix adds nothing, so key "host" with suffix null reads the entry stored as
        // "host".
        return current.run(::remainingPost)
            ?: entries["$key${suffix.orEmpty()}"]?.run(::remainingPost)
    }

    @Synchronized
    fun cooldown() : Duration {
        return Duration.ofMillis(settings.delayMillis())
    }

    private fun toEntry(post: ServiceError) : RetryEntry {
        val duration = when(post) {
            is ServiceError.RateLimited -> post.cooldown
            is ServiceError.Unavailable -> post.cooldown
            is ServiceError.RequestRateLimited -> post.cooldown
            else -> null
        }
        return RetryEntry(
            post = post,
            instant = Instant.now(),
            duration = duration ?: cooldown()
        )
    }

    /**
     * The default entry has no instant, so remainingPost treats it as absent until put replaces
     * it.
     */
    private var current = RetryEntry()
    private val entries = mutableMapOf<String, RetryEntry>()

    companion object {
        // Returns the stored error with its remaining cooldown, or null once the cooldown has passed.
        private fun remainingPost(entry: RetryEntry) : ServiceError? {
            val instant = entry.instant ?: return null
            val passed = Duration.between(instant, Instant.now())
            return when {
                // With a 30 s cooldown and 10 s passed, the copy carries 20 s; at exactly 30 s the
                // entry counts as expired.
                passed >= entry.duration -> null
                else -> {
                    val remaining = entry.duration.minus(passed)
                    when(val post = entry.post) {
                        is ServiceError.RateLimited -> post.copy(cooldown = remaining)
                        is ServiceError.Unavailable -> post.copy(cooldown = remaining)
                        is ServiceError.RequestRateLimited -> post.copy(cooldown = remaining)
                        else -> {
                            Logger.log("RetryAfterHelper", "Unknown error type in retry cooldown check")
                            null
                        }
                    }
                }
            }
        }
    }

    data class RetryEntry(
        val post: ServiceError? = null,
        val instant: Instant? = null,
        val duration: Duration = Duration.ZERO,
    )
}
