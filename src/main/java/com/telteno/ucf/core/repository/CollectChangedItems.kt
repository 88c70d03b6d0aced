/*
 * Fetches the session's items with fetch(true) and converts each one through ItemMappers.toItem.
 */
package com.telteno.ucf.core.repository

import com.telteno.ucf.core.repository.mapping.ItemMappers
import com.vaultkit.core.session.VaultSession

internal suspend fun VaultSession.collectChangedItems() = items()
  .fetch(true)
  .map(ItemMappers::toItem)
