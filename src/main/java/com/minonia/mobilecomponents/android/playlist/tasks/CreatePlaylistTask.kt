/*
 * Creates a new playlist on the server from a local Playlist and returns, through a callback, a
 * Playlist rebuilt from the definition the server sends back. performTask converts the playlist to
 * a definition model and builds the URL and default headers. It runs the Retrofit call on the IO
 * dispatcher inside runBlocking, so the calling thread waits until the request finishes. The
 * response is then mapped: a success with a body becomes a new Playlist, and a non-success becomes
 * a PlaylistException carrying the HTTP code. A caught IOException or a missing body becomes a
 * PlaylistException with the "err_null_repose_body" key.
 */
package com.minonia.mobilecomponents.android.playlist.tasks

import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import retrofit2.Response

class CreatePlaylistTask @AssistedInject constructor(
    internal val log: Log,
    private val playListApi: PlayListApi,
    private val dvConfigurable: DvConfigurable,
    private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    private val clientSyncManagerFactory: ClientSyncManagerFactory,
    private val stringToDateConverter: StringToDateConverter,
    private val playlistUtil: PlaylistUtil,
    @Assisted private val playlist: Playlist
) : PlaylistTask<Playlist> {

    /**
     * Appends "/playlist/" to the base URI and then strips the trailing slash. For example, a base
     * of "base/api" yields "base/api/playlist".
     */
    private fun buildUrl(): String {
        val context = playlistApiRequestBuilder.buildBaseUri()

        context.append("/playlist/")

        // This check always sees the '/' that was just appended, so exactly one trailing slash is
        // removed.
        if (context[context.length - 1] == '/') {
            context.deleteCharAt(context.length - 1)
        }
        return context.toString()
    }

    /**
     * Uses the builder's default playlist headers, with no explicit content type.
     */
    private fun createRequestHeader(): Map<String, String> {
        return playlistApiRequestBuilder.createDefaultPlayListHeaders()
    }

    override fun performTask(completion: (Playlist?, Throwable?) -> Unit) {
        // The async block writes this variable, and it is read after runBlocking returns. It stays
        // null when execute throws an IOException.
        var bodyResponse: Response<PlaylistDefinitionModel>? = null
        runBlocking {
            val definitionModel = playlistUtil.toDefinitionModelFromPlaylist(playlist)
            val createPlaylistCallResponse = playListApi.playlistCreate(buildUrl(), createRequestHeader(),
                definitionModel
            )
            // execute() is synchronous, so it runs on Dispatchers.IO. The await below still makes
            // the caller wait for it.
            val result = async(Dispatchers.IO) {
                try {
                    bodyResponse = createPlaylistCallResponse.execute()
                } catch (iOException: IOException) {
                    bodyResponse = null
                    log.e(LOG_TAG, "performTask in CreatePlaylistTask", iOException)
                }
            }
            result.await()
        }
        bodyResponse?.let {
            if (it.isSuccessful) {
                // A successful response with a null body is reported with the same error as a
                // network failure.
                it.body()?.let { playlistDefinitionModel ->
                    completion(
                        Playlist(
                            log,
                            playlistDefinitionModel,
                            clientSyncManagerFactory,
                            stringToDateConverter,
                            playlistUtil
                        ), null
                    )
                } ?: completion(null, PlaylistException("err_null_repose_body"))
            } else {
                // The HTTP status code, such as 409, is wrapped in the exception for the caller.
                completion(null, PlaylistException(it.code()))
            }
        } ?: completion(null, PlaylistException("err_null_repose_body"))
    }


    @AssistedFactory
    interface Factory {
        fun create(playlist: Playlist): CreatePlaylistTask
    }

    companion object {
        private const val LOG_TAG = "CreatePlaylistTask"
    }

}
