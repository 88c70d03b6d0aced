package com.android.mcafee.activation.featuresmetadata

/** Fetches the feature plan metadata and keeps it in AppStateManager (see FeaturesMetaDataManagerImpl). */
interface FeaturesMetaDataManager {
    fun featuresMetaData()
}
