/*
 * Maps error codes from item listing to ItemListError. Any other code, null included, gives Other
 * with the throwable, whatever the exception type.
 */
package com.telteno.ucf.core.repository

import com.telteno.ucf.core.error.ErrorMapper
import com.telteno.ucf.core.model.params.failure.ItemListError

internal object LoginErrorMapper : ErrorMapper {
  override suspend fun map(error: String?, throwable: Throwable): Any? = when (error) {
    "not_logged_in" -> ItemListError.Session.NotLoggedIn
    "user_not_found" -> ItemListError.Session.UserNotFound
    "network_offline" -> ItemListError.Network.Offline
    else -> ItemListError.Other(throwable)
  }
}
