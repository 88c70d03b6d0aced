/*
 * Enumerates the possible protection setup states, ending with ACTIVE.
 */
package com.telteno.ucf.smsprotection

enum class ProtectionState {
    NOT_AVAILABLE,
    PROVISIONED,
    FEATURE_DISABLED,
    RECEIVER_MISSING_FROM_MANIFEST,
    PERMISSIONS_NOT_GRANTED,
    ACTIVE
}
