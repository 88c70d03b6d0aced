/*
 * Represents a failed lookup; its only case, Unknown, carries a message.
 */
package com.telteno.ucf.instantmessageprotection.model

sealed class LookupFailure {
    data class Unknown(val message: String) : LookupFailure()

}
