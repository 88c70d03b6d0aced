/*
 * Represents a failed request; its only case, Unknown, carries a message.
 */
package com.telteno.ucf.instantmessageprotection.model

sealed class RequestFailure {
    data class Unknown(val message: String) : RequestFailure()

}
