package com.minonia.mobilecomponents.android.thumbnailmanager

import com.minonia.mobilecomponents.android.dvapi.repo.Path

/**
 * Interface for the thumbnail local file Dao (Data Access Object).
 *
 * This interface is responsible for reading and storing the paths of local files.
 */
@Suppress("UNUSED")
interface ThumbnailLocalFileDao {

    /**
     * Retrieves the local file path for the given media type and checksum.
     *
     * @param mediaType The media type of the file.
     * @param checkSum The checksum of the file.
     * @return The local file path.
     */
    fun getLocalFilePath(mediaType: String, checkSum: String): Path

    /**
     * Retrieves the local file path for the given media type, checksum and file size.
     *
     * @param mediaType The media type of the file.
     * @param checkSum The checksum of the file.
     * @param fileSize The size of the file.
     * @return The local file path.
     */
    fun getLocalFilePath(mediaType: String, checkSum: String, fileSize: String): String

    /**
     * Saves the local file path for the given media type and checksum.
     *
     * @param mediaType The media type of the file.
     * @param checkSum The checksum of the file.
     * @param filePath The file path that needs to be saved.
     * @param fileSize The size of the file.
     */
    fun saveValue(mediaType: String, checkSum: String, filePath: String, fileSize: Long)

    /**
     * Removes the value for the given media type and checksum.
     *
     * @param mediaType The media type of the file.
     * @param checkSum The checksum of the file.
     */
    fun removeValue(mediaType: String, checkSum: String)
}
