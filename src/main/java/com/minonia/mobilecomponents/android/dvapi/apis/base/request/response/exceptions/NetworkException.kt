/*
 * Exception carrying an error message, with equality and hash code based on that message alone.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions

open class NetworkException(val errorMessage: String, cause: Exception? = null) :
    Exception(errorMessage, cause) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same runtime class, so a DvException never equals a plain
    // NetworkException with the same text.
    if (javaClass != other?.javaClass) return false
    other as NetworkException
    if (errorMessage != other.errorMessage) return false
    return true
  }

  override fun hashCode(): Int {
    return errorMessage.hashCode()
  }
}
