/*
 * Enumerates license states: never activated, invalid, valid or expired.
 */
package com.pelvatix.uafids.sdk

enum class LicenseStatus {
    NOT_ACTIVATED, INVALID, VALID, EXPIRED
}
