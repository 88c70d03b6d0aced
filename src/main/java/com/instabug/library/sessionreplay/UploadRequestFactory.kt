/*
 * Builds a POST request that uploads one file from a session's folder to an endpoint, filling the
 * endpoint's :session_id placeholder from the app token, the session start time and the partial
 * id.
 */
package com.instabug.library.sessionreplay

import android.net.Uri
import android.webkit.MimeTypeMap
import com.instabug.library.networkv2.request.FileToUpload
import com.instabug.library.networkv2.request.Request
import com.instabug.library.settings.SettingsManager
import java.io.File

object UploadRequestFactory {

    /**
     * The id takes the form appToken-startTime-partialId, with partialId passed through toUInt, so
     * -1 becomes 4294967295. The result is null when the file's path or last segment is missing,
     * or when fileGetter or parsing throws.
     */
    fun buildUploadRequest(
        composite: Pair<SRSessionMetadata, SessionDirectory>,
        fileGetter: SessionDirectory.() -> File,
        endpoint: String
    ): Request? = composite.let { (metadata, directory) ->
        endpoint.replace(":session_id", "${SettingsManager.getInstance().appToken}-${metadata.startTime}-${metadata.partialId.toUInt()}")
            .let { url ->
                runCatching { Uri.parse(directory.fileGetter().absolutePath).let { it.path to it.lastPathSegment } }
                    .getOrDefault(null to null).let { (path, name) ->
                        if (path != null && name != null) {
                            // The file goes in the form field "file", and its name is also used to
                            // look up the extension.
                            url to FileToUpload(
                                "file",
                                name,
                                path,
                                MimeTypeMap.getFileExtensionFromUrl(name)?.let {
                                    // A missing or unknown extension falls back to an empty MIME
                                    // type string.
                                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                                } ?: "",
                            )
                        } else null
                    }.let { data ->
                        data?.let { (url, file) ->
                            Request.Builder()
                                .method("POST")
                                .url(url)
                                .type(2)
                                .fileToUpload(file).build()
                        }
                    }
            }
    }
}
