/*
 * Extends the base scanner utility for the cloud app by widening two of its open checks. Song
 * queries filtered by artist, album, playlist or genre take the song branch of
 * createSingleDescriptionItem, which lets them get song description items. SONG_GROUP paths skip
 * content-uri resolution in getLocalPath. The base check is still consulted, so plain SONG and
 * DOCUMENT keep their behaviour.
 */
package com.minonia.android.assetscanner.integration.util

import android.content.ContentResolver
import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject

/**
 * AssetScannerUtil that also treats artist, album, playlist and genre song queries as songs
 * and song groups as file paths.
 */
class CloudAppAssetScannerUtil @Inject constructor(
    descriptionItemBuilder: DescriptionItemBuilder,
    storage: Storage,
    log: Log,
    contentResolver: ContentResolver
)
    : AssetScannerUtil(descriptionItemBuilder, storage, log, contentResolver) {

    override fun isTypeSong(queryDto: ListQueryDto): Boolean {
        return super.isTypeSong(queryDto)
                || "SONG_WITH_SPECIFIC_ARTIST" == queryDto.typeOfItem
                || "SONG_WITH_SPECIFIC_ALBUM" == queryDto.typeOfItem
                || "SONG_WITH_SPECIFIC_PLAYLIST" == queryDto.typeOfItem
                || "SONG_WITH_SPECIFIC_GENRE" == queryDto.typeOfItem
    }

    /**
     * Exposes the base implementation so tests can call it apart from the override.
     */
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun superTreatInputPathAsFilePathForType(typeOfItem: String?) =
            super.treatInputPathAsFilePathForType(typeOfItem)

    public override fun treatInputPathAsFilePathForType(typeOfItem: String?): Boolean {
        // SONG_GROUP is checked first; every other type falls back to the base rule, so DOCUMENT
        // still counts.
        return "SONG_GROUP" == typeOfItem || superTreatInputPathAsFilePathForType(typeOfItem)
    }
}
