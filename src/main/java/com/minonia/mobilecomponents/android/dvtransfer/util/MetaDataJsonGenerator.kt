/*
 * Builds the JSON body for an asynchronous file create: a files object that wraps an xmlns
 * namespace map and a file object with name, parent path, size, checksum, system attributes and
 * client attributes. Text values sit under "$" and attribute names under "@name". An edit-photo
 * flag read from the file's EXIF through MetaDataXMLGenerator affects both the timeline date
 * request and the client attributes. Any exception during building comes back as a DvtException
 * with code err_io.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class MetaDataJsonGenerator @Inject internal constructor(
    private val log: Log,
    private val dvtConfigurable: DvtConfigurable,
    private val mediaStoreHelper: DvtMediaStoreHelper,
    private val stringToDateConverter: StringToDateConverter,
    @Named("shouldUseTimelineLib") private val shouldUseTimelineLib: Boolean
) {

    /**
     * Falls back to the configured upload folder plus the suffix when the item has no parent path;
     * for example, uploadFolder "Uploads" and suffix "/Camera" give "/Uploads/Camera".
     */
    private fun getParentPath(metadata: FileRequestItem, uploadFolderSuffix: String): String =
        if (metadata.parentPath.isNullOrEmpty()) {
            "/${dvtConfigurable.uploadFolder}$uploadFolderSuffix"
        } else {
            metadata.parentPath
        }

    private fun setAttributeValue(name: String, value: String): JsonObject {
        val jsonObject = getJsonObject()
        jsonObject.addProperty("@name", name)
        jsonObject.addProperty("$", value)
        return jsonObject
    }

    /**
     * Wraps a plain value as {"$": value}.
     */
    private fun setFileObjectValue(objectValue: String): JsonObject {
        val jsonObject = getJsonObject()
        jsonObject.addProperty("$", objectValue)
        return jsonObject
    }

    /**
     * Checksum and fileSize are written as given, and size is serialized as a decimal string.
     */
    fun generateJsonMetaDataForAsyncFileCreate(
        fileRequestItem: FileRequestItem,
        uploadFolderSuffix: String,
        checksum: String,
        fileSize: Long
    ): JsonObject {
        try {

            val namespace = getJsonObject()
            namespace.addProperty("dvi", "http://internal.dv.bridato.com/ns/1.0")
            namespace.addProperty("$", "http://dv.bridato.com/ns/1.0")
            namespace.addProperty("a", "http://alternate.bridato.com/ns/1.0")
            // Stays false for non-image or missing content types, so EXIF is read only for
            // pictures.
            var isEditPhoto = false
            fileRequestItem.contentType?.let { contentType ->
                if (isPicture(contentType.type)) {
                    isEditPhoto = MetaDataXMLGenerator.fetchExifFromFile(
                        log,
                        mediaStoreHelper,
                        fileRequestItem.fileName,
                        fileRequestItem.uri
                    )
                }
            }
            val file = getJsonObject()
            file.add("name", setFileObjectValue(Path.retrieveFileNameFromPath(fileRequestItem.fileName)))
            file.add("parentPath", setFileObjectValue(getParentPath(fileRequestItem, uploadFolderSuffix)))
            file.add("size", setFileObjectValue(fileSize.toString()))
            file.add("checksum", setFileObjectValue(checksum))

            val systemAttributes = getJsonArray()
            val contentType = fileRequestItem.contentType
            // Mime-Type is added first, and only when the type string is non-empty; the !! below
            // runs only after this check.
            if (!(contentType?.type.isNullOrEmpty())) {
                systemAttributes.add(setAttributeValue(
                    "Mime-Type",
                    contentType!!.type
                ))
            }

            // Item-supplied system attributes follow Mime-Type, in the map's iteration order.
            for (sysAttribute in fileRequestItem.systemAttributes) {
                log.d(
                    LOG_TAG,
                    "generateJsonMetaDataForAsyncFileCreate, setSystemAttributeValue(${sysAttribute.key}, ${sysAttribute.value})"
                )
                systemAttributes.add(
                    setAttributeValue(
                        sysAttribute.key,
                        sysAttribute.value
                    )
                )
            }

            if (shouldUseTimelineLib) {
                // Files that are not edit photos always ask for a timeline date; edit photos ask
                // only when the configuration says the server expects one.
                val serverExpectTimeline = dvtConfigurable.isServerExpectingTimeline || !isEditPhoto
                log.d(LOG_TAG, "isServerExpecting: %b - Edit Photo: %s", serverExpectTimeline, isEditPhoto)
                val timeLineDate = dvtConfigurable.getTimeLineDate(fileRequestItem, serverExpectTimeline)
                // A null or empty date adds no date attributes.
                if (!timeLineDate.isNullOrEmpty()) {
                    val fileContentType = fileRequestItem.contentType
                    // Videos get the same date as both Creation-Date and Capture-Date; every other
                    // type, including a missing content type, gets only Creation-Date.
                    if (isVideo(fileContentType?.type)) {
                        systemAttributes.add(setAttributeValue(
                            "Creation-Date",
                            timeLineDate
                        ))
                        systemAttributes.add(setAttributeValue(
                            "Capture-Date",
                            timeLineDate
                        ))
                    } else {
                        log.d(LOG_TAG, "Non video - included Creation-Date attributes.")
                        systemAttributes.add(setAttributeValue(
                            "Creation-Date",
                            timeLineDate
                        ))
                    }
                }
            }
            file.add("systemAttribute", systemAttributes)

            val clientAttributes = getJsonArray()
            // Only edit photos get a Meta-Type attribute; all other files send an empty
            // clientAttribute array.
            if (isEditPhoto) {
                clientAttributes.add(
                    setAttributeValue(
                        "Meta-Type", "Realtimes-Photo-Collage"
                    )
                )
            }
            file.add("clientAttribute", clientAttributes)

            // The final shape is {"files": {"@xmlns": {...}, "file": {...}}}.
            val fileWrapper = getJsonObject()
            fileWrapper.add("@xmlns", namespace)
            fileWrapper.add("file", file)

            val files = getJsonObject()
            files.add("files", fileWrapper)

            return files
        } catch (ex: Exception) {
            // Every failure, including EXIF reading, is rethrown as err_io with the original
            // message; the original exception is not passed on as the cause.
            throw DvtException("err_io", ex.message)
        }
    }

    /**
     * Every JsonObject and JsonArray built in this class comes from these two factories.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun getJsonArray() = JsonArray()

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun getJsonObject() = JsonObject()

    /**
     * Prefix checks on the MIME type: null gives false, and the match is case-sensitive, so
     * "IMAGE/PNG" does not count as a picture.
     */
    internal fun isPicture(contentType: String?): Boolean = contentType?.startsWith("image/") ?: false
    internal fun isVideo(contentType: String?): Boolean = contentType?.startsWith("video/") ?: false

    companion object {
        internal val LOG_TAG = "MetaDataJsonGenerator"
    }
}
