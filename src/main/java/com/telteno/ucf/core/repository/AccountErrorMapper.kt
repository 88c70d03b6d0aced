/*
 * Turns an error code, or failing a match the thrown exception, into an AccountError value. Codes
 * that match nothing fall through to checks on the exception type, and anything still unknown
 * becomes AccountError.Other carrying the original throwable.
 */
package com.telteno.ucf.core.repository

import com.telteno.ucf.core.error.ErrorMapper
import com.telteno.ucf.core.exceptions.SecretException
import com.telteno.ucf.core.exceptions.StorageException
import com.telteno.ucf.core.model.params.failure.AccountError
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException

/**
 * The exception types are checked in order, so an exception that fits several cases gets the first
 * one. A storage failure keeps its reason, while a corrupted store does not.
 */
internal object AccountErrorMapper : ErrorMapper {
  // Known error codes take precedence over the thrown exception
  override suspend fun map(error: String?, throwable: Throwable): Any? = when (error) {
    "not_logged_in" -> AccountError.Session.NotLoggedIn
    "user_not_found" -> AccountError.Session.UserNotFound
    "network_offline" -> AccountError.Network.Offline
    "unauthorized" -> AccountError.Unauthorized
    else -> when (throwable) {
      is InvalidKeyException -> AccountError.InvalidKey
      is StorageException.Failed -> AccountError.StorageFailed(throwable.reason())
      is StorageException.Corrupted -> AccountError.StorageCorrupted
      is InvalidAlgorithmParameterException -> AccountError.InvalidAlgorithm
      is SecretException.Unavailable -> AccountError.SecretUnavailable
      else -> AccountError.Other(throwable)
    }
  }
}
