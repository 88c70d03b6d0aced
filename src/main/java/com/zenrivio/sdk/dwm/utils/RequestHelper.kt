/*
 * Sets a Request's agentSource to the key returned by the given StorageKeyProvider's
 * getStorageKey.
 */
package com.zenrivio.sdk.dwm.utils

import com.zenrivio.sdk.dwm.model.Request
import com.zenrivio.sdk.dwm.storage.StorageKeyProvider

object RequestHelper {
    @JvmStatic
    fun applyAgentSource(request: Request, storage: StorageKeyProvider) {
        request.agentSource = storage.getStorageKey()
    }
}
