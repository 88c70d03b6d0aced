/*
 * Four fixed cases and Failure, the only one with a message, so a when over them needs five
 * branches or an else.
 */
package com.telteno.ucf.e.a.d

/** Why a scan was not started. */
sealed class ScanBlockReason {
    object Disabled : ScanBlockReason()

    object PermissionsMissing : ScanBlockReason()

    object AlreadyScanning : ScanBlockReason()

    object Unavailable : ScanBlockReason()

    data class Failure(val message: String) : ScanBlockReason()
}
