package com.minonia.android.assetscanner.integration

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader

/**
 * Notified when the asset scanner finds newly inserted media.
 */
interface MediaUpdateListener {
    /**
     * descriptionItem may be null, for example when one could not be built for the item.
     */
    fun onMediaInsertHelper(mediaType: LatestMediaLoader.MediaType, descriptionItem: DescriptionItem?)
}
