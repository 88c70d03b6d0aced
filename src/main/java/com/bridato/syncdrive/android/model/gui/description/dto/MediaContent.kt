/*
 * Builds a BasicMediaImage whose name is the uid as mapped by FileContentMapper.getMappedName,
 * with the url and optional connection passed through. Two flags fixed at construction are exposed
 * through overrides, and @JvmOverloads lets Java callers omit trailing defaulted arguments.
 */
package com.bridato.syncdrive.android.model.gui.description.dto

import com.minonia.syncdrive.android.image.media.BasicMediaImage
import com.minonia.syncdrive.android.image.util.FileContentMapper

/**
 * Represents the main media content.
 *
 * @param T the type of the connection passed to [BasicMediaImage]
 */
open class MediaContent<T> @JvmOverloads constructor(uid: String?,
                              url: String?,
                              fileContentMapper: FileContentMapper,
                              private val shouldExcludeCloudHeaders: Boolean = false,
                              private val usePreviousCache: Boolean = true,
                              connection: T? = null) : BasicMediaImage<T>(
        fileContentMapper.getMappedName(uid),
        url,
        connection
) {

    /**
     * True unless the constructor was given false.
     */
    override fun isUsePreviousCache(): Boolean = usePreviousCache

    /**
     * False unless the constructor was given true.
     */
    override fun shouldExcludeCloudHeaders() = shouldExcludeCloudHeaders
}
