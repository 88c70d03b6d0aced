/*
 * Fetches an item by passing its id to the ApiCall's execute and returning that result.
 */
package com.telteno.ucf.q.g

import com.client.core.model.item.ItemResponse
import com.client.network.request.call.ApiCall
import com.telteno.ucf.vault.model.item.VaultItem

internal suspend fun viewStateValues(
    api: ApiCall<ItemResponse>,
    view: VaultItem
) = api.execute(view.id)
