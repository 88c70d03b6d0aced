/*
 * Tests ids for the case-sensitive "ratelimited_" prefix.
 */
package com.instabug.commons.utils

fun hasRateLimitedPrefix(id: String): Boolean {
    return id.startsWith("ratelimited_")
}
