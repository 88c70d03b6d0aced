/*
 * Enumerates the SDK names that each SDKStatus record is keyed by.
 */
package com.pelvatix.neon.utils

enum class SDKName {
    telteno,
    mcafee,
}
