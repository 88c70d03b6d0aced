/*
 * Clears the regular and private vault databases, one at a time or both. It also classifies files
 * by taking an extension from a name and a media type code from a MIME type and extension. One
 * injected singleton holds both databases. The cache type constants are checked by IntDef only at
 * compile time, because the annotation's retention is SOURCE.
 */
package com.minonia.mobilecomponents.android.clientsync.provider

import androidx.annotation.IntDef
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Singleton
class VaultDatabaseHelper @Inject constructor(
    private val vaultDatabase: VaultDatabase,
    private val privateVaultDatabase: PrivateVaultDatabase
) {

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
    @IntDef(flag = true, value = [VaultCacheType.VAULT_CACHE, VaultCacheType.PRIVATE_VAULT_CACHE, VaultCacheType.ALL])
    internal annotation class VaultCacheType {
        companion object {
            const val VAULT_CACHE = 0
            const val PRIVATE_VAULT_CACHE = 1
            const val ALL = 3
        }
    }

    /**
     * Any value other than 0, 1 or 3 matches no branch and clears nothing; the default, 3, clears
     * both databases.
     */
    internal fun clearClientSyncCache(@VaultCacheType type: Int = VaultCacheType.ALL) {
        when (type) {
            VaultCacheType.VAULT_CACHE -> clearClientSyncVaultCache()
            VaultCacheType.PRIVATE_VAULT_CACHE -> clearClientSyncPrivateVaultCache()
            // The private cache is cleared before the regular one.
            VaultCacheType.ALL -> {
                clearClientSyncPrivateVaultCache()
                clearClientSyncVaultCache()
            }
        }
    }

    private fun clearClientSyncPrivateVaultCache() {
        privateVaultDatabase.clearData()
    }

    private fun clearClientSyncVaultCache() {
        vaultDatabase.clearData()
    }

    /**
     * Returns the text after the last dot, so "archive.tar.gz" gives "gz"; a name with no dot
     * comes back whole.
     */
    internal fun getExtension(name: String): String {
        if (name.contains(".")) {
            return name.substring(name.lastIndexOf('.') + 1)
        }
        return name
    }

    /**
     * MIME prefixes are tested first, so "image/png" gives 1 even when the extension is in the
     * document list. The extension is checked only when the type is not image, video or audio;
     * otherwise the result is 0.
     */
    internal fun getMediaType(mimeType: String, extension: String): Int {
        return when {
            mimeType.startsWith("image/") -> {
                1
            }
            mimeType.startsWith("video/") -> {
                3
            }
            mimeType.startsWith("audio/") -> {
                2
            }
            StringMatcher.documentExtensions.contains(extension) -> {
                4
            }
            else -> {
                0
            }
        }
    }
}
