/*
 * Extends the shared media store helper, provided as an injected singleton, with a lookup that
 * picks a media store collection from a MIME type string.
 */
package com.bridato.syncdrive.android.model.datalayer.store

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CloudMediaStoreHelper @Inject constructor(log: Log, context: Context, fileProviderHandler:
FileProviderHandler, packageNameHelper: PackageNameHelper):
        DvtMediaStoreHelper(log, context, fileProviderHandler, packageNameHelper) {

    /**
     * Matches by substring in the order image, video, audio. For example, "video/mp4" gives the
     * external video collection, while "application/pdf" or a null type returns streamUri
     * unchanged.
     */
    fun getMediaStoreContentUriByType(streamUri: Uri, type: String?): Uri? {
        type?.let {
            return when {
                it.contains("image") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                it.contains("video") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                it.contains("audio") -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> streamUri
            }
        }
        return streamUri
    }
}
