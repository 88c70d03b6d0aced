/*
 * Wraps the column names used by the sync query builders in a value type and provides shared
 * constants for the known columns. Because Field is a data class, two constants that hold the same
 * name compare equal.
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

data class Field(val name: String) {

  companion object {
    @JvmField val ID = Field("_id")
    @JvmField val CHECKSUM = Field("checksum")
    @JvmField val CONTENT_TOKEN = Field("contentToken")
    @JvmField val CONTENT_TYPE = Field("mimeType")
    @JvmField val PARENT_PATH = Field("parentPath")
    @JvmField val NAME = Field("name")
    /**
     * Same column as TIMELINE_DATE, so Field.DATE_TAKEN == Field.TIMELINE_DATE is true and both
     * sort on timelineDate.
     */
    @JvmField val DATE_TAKEN = Field("timelineDate")
    @JvmField val DATE_UPLOADED = Field("versionCreated")
    @JvmField val TIMELINE_DATE = Field("timelineDate")
    @JvmField val EXTENSION = Field("extension")
    @JvmField val SIZE = Field("size")
    @JvmField val GENRE = Field("genre")
    @JvmField val ARTIST = Field("artist")
    @JvmField val ALBUM = Field("album")
    @JvmField val TITLE = Field("title")
    @JvmField val FILE = Field("file")
    @JvmField val FAVORITE = Field("favorite")
    @JvmField val SAID = Field("said")
    @JvmField val REPOSITORY = Field("repository")
    @JvmField val LCID = Field("lcid")
    @JvmField val SCREENSHOT_STATE = Field("state")
    @JvmField val IS_PRINT_FOLDER_ITEM = Field("PrintFolderMatcher")
    @JvmField val IS_SECURE_FOLDER_ITEM = Field("isSecureFolderItem")
    @JvmField val IS_SCREENSHOT = Field("ScreenshotAlbumMatcher")
    @JvmField val IS_SCAN_PATH_ALBUMS = Field("ScanpathAlbumMatcher")
    @JvmField val IS_CLIENT_GENERATED_ALBUMS = Field("ClientGeneratedAlbumMatcher")
    @JvmField val SCAN_PATH_ALBUM_SOURCE = Field("source_path")
    @Deprecated("Will be removed, use PrivateFolderMatcher instead")
    @JvmField val IS_PRIVATE_FOLDER = Field("isPrivateFolder")
    @JvmField val IS_SECURE_FOLDER = Field("isSecureFolder")
    @JvmField val IS_SAVED_STORIES = Field("isSavedStories")
    @JvmField val WIDTH = Field("width")
    @JvmField val HEIGHT = Field("height")
    /**
     * Qualified with b, so it only resolves in a query whose FROM or join names a table aliased b.
     */
    @JvmField val PRINT_FOLDER_DATE = Field("b.print_folder_date")
    @JvmField val NODE_ID = Field("nodeId")
    /**
     * A plain String, not a Field; it is the raw name that ALIAS_FIELD wraps.
     */
    @JvmField val ALIAS_NAME = "aliasName"
    @JvmField val ALIAS_FIELD = Field(ALIAS_NAME)
  }
}
