package com.minonia.android.clientsync.implementation

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper

import javax.inject.Inject

/**
 * Adapts ThumbnailBuilder to the ThumbnailBuilderHelper interface; checksum and content token may
 * be null and are passed through unchanged.
 */
class ThumbnailBuilderHelperImpl @Inject constructor(
    private var thumbnailBuilder: ThumbnailBuilder,
) : ThumbnailBuilderHelper {

    /**
     * This method generates a thumbnail URI using the provided checksum, content token, and media type.
     *
     * @param checkSum The checksum of the file/item used to generate the thumbnail.
     * @param contentToken The content token associated with the file/item.
     * @param mediaType The type of media for which the thumbnail is generated.
     * @param expectLarge A boolean indicating whether a large thumbnail is expected.
     * @return The thumbnail URI as a String.
     */
    override fun getThumbnailUri(
        checkSum: String?,
        contentToken: String?,
        mediaType: Int,
        expectLarge: Boolean,
    ): String = thumbnailBuilder.getThumbNailUri(
        checkSum,
        contentToken,
        mediaType,
        expectLarge
    )
}
