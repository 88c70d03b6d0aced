/*
 * Implements the Storing removeAll operation by clearing the client sync vault cache on the IO
 * context and then reporting success on the main context.
 */
package com.minonia.mobilecomponents.android.clientsync.features.storage

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.interfaces.Storing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class Storage(
    val clientSyncVaultCache: ClientSyncVaultCache,
    private val contextPool: CoroutineContextProvider
) : Storing, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = contextPool.io

    override fun removeAll(force: Boolean, completion: (Boolean, Throwable?) -> Unit) {
        launch(coroutineContext) {
            clientSyncVaultCache.clearClientSyncCache()
            // The callback runs on the main context, and only after clearClientSyncCache returns
            // without throwing, so it always reports true with a null error.
            withContext(contextPool.main) {
                completion(true, null)
            }
        }
    }
}
