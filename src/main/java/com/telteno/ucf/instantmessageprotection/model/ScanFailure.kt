/*
 * Represents a failed scan; its only case, Unknown, carries a message.
 */
package com.telteno.ucf.instantmessageprotection.model

sealed class ScanFailure {

    data class Unknown(val message: String) : ScanFailure()
}
