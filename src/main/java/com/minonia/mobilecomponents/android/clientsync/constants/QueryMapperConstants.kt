/*
 * Query filter strings for files, for videos whose said field is null, and for images or videos
 * tested against said.
 */
package com.minonia.mobilecomponents.android.clientsync.constants

object QueryMapperConstants {
    const val TYPE_DOCUMENT = "file:true"
    const val TYPE_MOVIE_ONLY = "contentType:video/* AND said:null"
    const val TYPE_PICTURE_WITH_STORIES = "contentType:image/* OR contentType:video/* AND said:notnull"
}
