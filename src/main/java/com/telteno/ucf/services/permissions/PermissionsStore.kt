/*
 * Persists the permission-name sets for PermissionsManager in a key-value store under a fixed
 * store name. Its TypeToken subclasses capture HashSet<String> at runtime, which generic erasure
 * would otherwise lose.
 */
package com.telteno.ucf.services.permissions

import android.content.Context
import com.telteno.common.storage.KeyValueStore
import com.telteno.common.storage.StoreKey
import com.google.gson.reflect.TypeToken

internal class PermissionsStore(
    @JvmField var context: Context,
) : KeyValueStore<PermissionsStore.Key>(context, "797710bc-e720-49f2-a1d0-cfaff59f1670") {
    enum class Key(override val id: Int) : StoreKey {
        PREVIOUSLY_ACCEPTED_PERMISSIONS(0),

        DENIED_PERMISSIONS(1),
    }

    /**
     * Read and write tokens describe the same type, and each is passed alongside its matching Key.
     */
    class PreviouslyAcceptedRead : TypeToken<HashSet<String>>()

    class PreviouslyAcceptedWrite : TypeToken<HashSet<String>>()

    class DeniedRead : TypeToken<HashSet<String>>()

    class DeniedWrite : TypeToken<HashSet<String>>()
}
