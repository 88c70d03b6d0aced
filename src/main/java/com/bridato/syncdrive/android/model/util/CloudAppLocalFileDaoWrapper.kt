/*
 * Widens the local-file check so that an item also counts as present when the private folder cache
 * holds it and that feature is enabled.
 */
package com.bridato.syncdrive.android.model.util

import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileDao
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class CloudAppLocalFileDaoWrapper @Inject constructor(
    @get:VisibleForTesting internal val featureManagerProvider: Provider<CloudAppFeatureManager>,
    @get:VisibleForTesting internal val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>,
    val cloudAppLocalFileDao: CloudAppLocalFileDao
) : LocalFileDaoWrapper(cloudAppLocalFileDao) {

    override fun contains(descriptionItem: DescriptionItem): Boolean {
        // The feature flag is checked first, so the cache database provider is only resolved when
        // the feature is on; if either test fails, the base DAO check decides.
        return (featureManagerProvider.get().isPrivateFolderEnabled &&
                privateFolderLocalCacheDatabaseProvider.get().contains(descriptionItem))
            || super.contains(descriptionItem)
    }
}
