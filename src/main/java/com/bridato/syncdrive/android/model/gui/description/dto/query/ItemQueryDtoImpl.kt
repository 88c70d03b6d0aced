package com.bridato.syncdrive.android.model.gui.description.dto.query

import com.bridato.syncdrive.android.model.network.ConnectionWrapper
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import java.util.Objects

/**
 * Fields shared with the wrapped query are read and written straight through to cloudAppQueryDto,
 * so two items built on the same instance see each other's changes to them.
 */
data class ItemQueryDtoImpl(private val cloudAppQueryDto: CloudAppQueryDto = CloudAppQueryDtoImpl()) :
    ItemQueryDto, CloudAppQueryDto by cloudAppQueryDto {

    override var isForceReDownload: Boolean = false
    override var isForTemporaryCache: Boolean = false
    private var mName: String? = null
    override var mimeType: String? = null
    override var isOnlyPreview: Boolean = false
    override var isOriginalLink: Boolean = false
    private var mIsProgressive: Boolean = false

    override fun getIsProgressive(): Boolean = mIsProgressive

    override fun setIsProgressive(isProgressive: Boolean) {
        mIsProgressive = isProgressive
    }

    // Falls back to the path's file path when no name has been set
    override var fileName: String?
        get() {
            // Reading into a local first means a later set of fileName does not change the value
            // already chosen here.
            var name = mName
            return if (name == null) {
                // With no name set and no path, this yields null.
                name = path?.filePath
                name
            } else {
                name
            }
        }
        set(name) {
            mName = name
        }

    private var mCloudPath: Path? = null
    override var path: Path?
        get() = mCloudPath
        set(cloudPath) {
            this.mCloudPath = cloudPath
        }

    override var scanPathAlbumSource: String
        get() = cloudAppQueryDto.scanPathAlbumSource
        set(value) {
            cloudAppQueryDto.scanPathAlbumSource = value
        }

    override var albumName: String
        get() = cloudAppQueryDto.albumName
        set(value) {
            cloudAppQueryDto.albumName = value
        }

    override var artistName: String
        get() = cloudAppQueryDto.artistName
        set(value) {
            cloudAppQueryDto.artistName = value
        }

    override var genreName: String
        get() = cloudAppQueryDto.genreName
        set(value) {
            cloudAppQueryDto.genreName = value
        }

    override var server: String? = null

    override var shareUid: String? = null

    /**
     * Starts as an empty string, unlike server and shareUid, which start as null.
     */
    override var contentToken: String? = ""

    override var transcodedPath: String? = ""

    override var size: Long = 0

    override var screenHeight: Int = 0

    override var screenWidth: Int = 0

    override var allowedCancelQuery: Boolean
        get() = cloudAppQueryDto.allowedCancelQuery
        set(value) {
            cloudAppQueryDto.allowedCancelQuery = value
        }

    override var typeOfItem: String
        get() = cloudAppQueryDto.typeOfItem
        set(value) {
            cloudAppQueryDto.typeOfItem = value
        }

    override var smartAlbumIdentifier: String
        get() = cloudAppQueryDto.smartAlbumIdentifier
        set(value) {
            cloudAppQueryDto.smartAlbumIdentifier = value
        }

    override var alternateSmartAlbumIdentifier: String
        get() = cloudAppQueryDto.alternateSmartAlbumIdentifier
        set(value) {
            cloudAppQueryDto.alternateSmartAlbumIdentifier = value
        }

    override var collectionName: String
        get() = cloudAppQueryDto.collectionName
        set(value) {
            cloudAppQueryDto.collectionName = value
        }

    override var title: String
        get() = cloudAppQueryDto.title
        set(value) {
            cloudAppQueryDto.title = value
        }

    override var maxAllowedConcurrentQueries: Int
        get() = cloudAppQueryDto.maxAllowedConcurrentQueries
        set(value) {
            cloudAppQueryDto.maxAllowedConcurrentQueries = value
        }

    override var connectionWrapper: ConnectionWrapper
        get() = cloudAppQueryDto.connectionWrapper
        set(value) {
            cloudAppQueryDto.connectionWrapper = value
        }

    /**
     * Only path takes part in hashing, which keeps hashCode consistent with equals; a null path
     * hashes to 0.
     */
    override fun hashCode(): Int {
        return path?.hashCode() ?: 0
    }

    /**
     * Two items are equal when their paths are equal, or both null, whatever their other fields
     * hold; changing path on an item already in a hash set or map leaves it under its old hash.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ItemQueryDtoImpl) {
            return Objects.equals(path, other.path)
        } else return false
    }

    /**
     * Prints only the wrapped query, so items with different paths or names can print the same.
     */
    override fun toString(): String {
        return "ItemQueryDtoImpl(cloudAppQueryDto=$cloudAppQueryDto)"
    }

    override var isForFamilyShare: Boolean
        get() = cloudAppQueryDto.isForFamilyShare
        set(value) {
            cloudAppQueryDto.isForFamilyShare = value
        }

    override var isForPrivateRepo: Boolean
        get() = cloudAppQueryDto.isForPrivateRepo
        set(value) {
            cloudAppQueryDto.isForPrivateRepo = value
        }

    override var isQuietQuery: Boolean
        get() = cloudAppQueryDto.isQuietQuery
        set(value) {
            cloudAppQueryDto.isQuietQuery = value
        }

    override var isSavedStoriesFilter: Boolean
        get() = cloudAppQueryDto.isSavedStoriesFilter
        set(value) {
            cloudAppQueryDto.isSavedStoriesFilter = value
        }

    override var isStoriesSearch: Boolean
        get() = cloudAppQueryDto.isStoriesSearch
        set(value) {
            cloudAppQueryDto.isStoriesSearch = value
        }

    override var isVideosFilter: Boolean
        get() = cloudAppQueryDto.isVideosFilter
        set(value) {
            cloudAppQueryDto.isVideosFilter = value
        }

    companion object {
        /**
         * Sets the serialized form's version identifier for this class; changing it makes data
         * written earlier unreadable.
         */
        private const val serialVersionUID = -1L
    }
}
