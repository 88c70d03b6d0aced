/*
 * Holds string keys that name attributes on asset folder items, plus a comma separator and a "0"
 * default that the builder applies to missing orientation and album id values.
 */
package com.minonia.mobilecomponents.android.assetscanner.model

object AssetConstants {

    const val TITLE = "title"

    const val ARTIST_NAME = "artistName"

    const val DURATION = "duration"

    const val FILE_STATUS = "file_status"

    const val SEPARATOR_FIELDS = ","

    const val DEFAULT_ORIENTATION = "0"

    const val ALBUM_ID = "albumId"

    const val DISABLE_UNIQUE_FILE_NAME_FOR_UPLOAD = "disableUniqueFileNameForUpload"

    const val MEDIA_STORE_URI = "media_store_uri"

    const val ORIENTATION = "orientation"

    const val MIME_TYPE = "mimeType"

    const val ID_PATH_FILE = "idPathFile"

}
