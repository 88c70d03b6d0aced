/*
 * Supplies the thumbnail cache manager through Dagger and lets callers reset it. The manager
 * obtained from the provider is kept in a field and reused. Clearing sets that field to null, so
 * the next request asks the provider again.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.dagger

import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton

@Module
class ThumbnailDaggerModule : ClearThumbnailCache {

    private var thumbnailCacheManager: ThumbnailCacheManager? = null

    override fun clearThumbnailCacheModule() {
        thumbnailCacheManager = null
    }

    @Provides
    @Singleton
    fun provideClearThumbnailCache(): ClearThumbnailCache {
        // Hands out this module itself, so clearing resets the same field that the manager
        // provider reads.
        return this
    }

    @Provides
    fun provideThumbnailCacheManager(
        thumbnailCacheManagerImplProvider: Provider<ThumbnailCacheManagerImpl>
    ): ThumbnailCacheManager {
        // Reuse the cached instance until the cache is cleared
        val cacheManager: ThumbnailCacheManager =
            this.thumbnailCacheManager ?: thumbnailCacheManagerImplProvider.get()
        this.thumbnailCacheManager = cacheManager
        return cacheManager
    }
}
