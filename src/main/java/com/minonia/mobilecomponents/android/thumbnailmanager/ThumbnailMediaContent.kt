package com.minonia.mobilecomponents.android.thumbnailmanager

import com.minonia.syncdrive.android.image.media.BasicMediaImage
import com.minonia.syncdrive.android.image.util.FileContentMapper

/**
 * @param uid is mapped through [fileContentMapper] to the name of the image
 * @param url is the thumbnail url
 * @param shouldExcludeCloudHeaders indicates if the cloud headers should be excluded
 * @param usePreviousCache indicates if a previously cached image may be used
 * @param connection is a [T] to define any further network input.
 */
open class ThumbnailMediaContent<T> @JvmOverloads constructor(
    uid: String?,
    url: String?,
    fileContentMapper: FileContentMapper,
    private val shouldExcludeCloudHeaders: Boolean = false,
    var usePreviousCache: Boolean = true,
    connection: T? = null,
) : BasicMediaImage<T>(fileContentMapper.getMappedName(uid), url, connection) {
    /**
     * Both flags come straight from the constructor, letting callers turn off cloud headers or
     * cache reuse per request.
     */
    override fun shouldExcludeCloudHeaders(): Boolean = shouldExcludeCloudHeaders
    /**
     * Mutable after construction, so the answer can change between requests for the same image.
     */
    override fun isUsePreviousCache(): Boolean = usePreviousCache
}
