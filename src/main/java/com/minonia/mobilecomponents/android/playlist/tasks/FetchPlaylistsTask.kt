package com.minonia.mobilecomponents.android.playlist.tasks

import androidx.annotation.VisibleForTesting
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.io.IOException

/**
 * [FetchPlaylistsTask] uses Retrofit to fetch a list of playlist on the cloud
 * @property log A helper to log any information
 * @property dvConfigurable This object holds the configuration needed to fetch a list of playlist
 * @property playlistApiRequestBuilder This object is used to create the base url, headers and query needed to make
 * a network call to fetch a playlist
 * @property clientSyncManagerFactory This object handles the generation of ClientSyncManager object
 * @property stringToDateConverter This object is used to convert a date in String format to a object of Date
 * @property playlistsFactory This object is responsible for creating a object of [Playlists]
 * @property playlistUtil Used to resolve the playlist type and passed to each created [Playlist]
 * @property playlistType The type of playlist we want to fetch [type: String]
 * @property playlistQuery This object contains the pagination details (e.g. the page index)
 */
class FetchPlaylistsTask @AssistedInject constructor(
    private val playlistApiProvider: Provider<PlayListApi>,
    private val log: Log,
    private val dvConfigurable: DvConfigurable,
    private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    private val clientSyncManagerFactory: ClientSyncManagerFactory,
    private val stringToDateConverter: StringToDateConverter,
    private val playlistsFactory: Playlists.Factory,
    private val playlistUtil: PlaylistUtil,
    @Assisted private val playlistType: String,
    @Assisted private val playlistQuery: PlaylistsQuery
) : PlaylistTask<Playlists> {

    /**
     * Uses the base url of the environment for fetching the list of playlist
     */
    private fun buildUrl(): String {
        // The path segment is appended to the environment's base URI, so the result is the base
        // URI followed by "/playlist".
        return with(playlistApiRequestBuilder) {
            buildBaseUri().append("/playlist").toString()
        }
    }

    /**
     * Creates a [Map] that contains the default headers of the request
     */
    private fun createRequestHeader(): Map<String, String> {
        return playlistApiRequestBuilder.createDefaultPlayListHeaders()
    }

    /**
     * Creates a [Playlists] object that is consisted by [PlaylistDefinition] after the successful retrofit request
     * @param response It holds the response that is retrieved after the retrofit request
     * @param completion [Function2] for the callback of the method which executes the networking call to fetch a list of playlists
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun createPlaylists(
        response: Response<PlaylistDefinition>,
        completion: (Playlists?, Throwable?) -> Unit
    ) {
        // Three outcomes reach the callback exactly once: a built Playlists, an error for a
        // missing definition list, or an error carrying the HTTP status code.
        return if (response.isSuccessful) {
            val playlistModel = response.body()?.playlistDefinition
            // A successful response whose body or definition list is absent is reported as an
            // illegal-argument error rather than as an empty result.
            return if (playlistModel != null) {
                completion.invoke(
                    playlistsFactory.create(
                        mutableMapOf(
                            playlistQuery.pageIndex to playlistModel.map {
                                // Every definition becomes one Playlist, and the whole page is
                                // keyed by the query's page index, so the resulting map holds a
                                // single entry for this page.
                                Playlist(
                                    log = log,
                                    playlistDefinitionModel = it,
                                    clientSyncManagerFactory = clientSyncManagerFactory,
                                    stringToDateConverter = stringToDateConverter,
                                    playlistUtil = playlistUtil
                                )
                            }.toMutableList()
                        ),
                        response.body()?.totalCount?.toInt()!!,
                        playlistUtil.getPlaylistType(playlistType),
                        playlistQuery
                    ),
                    null
                )
            } else {
                completion.invoke(null, PlaylistException("err_illegalargument"))
            }
        } else {
            // Non-2xx responses pass the status code into the exception, for example a 404 yields
            // PlaylistException(404).
            completion.invoke(null, PlaylistException(response.code()))
        }
    }

    override fun performTask(completion: (Playlists?, Throwable?) -> Unit) {
        var result: Response<PlaylistDefinition>? = null
        // runBlocking makes performTask synchronous: the caller's thread waits until the network
        // call on the IO dispatcher finishes, and the callback then runs on that caller's thread.
        runBlocking {
            val call = playlistApiProvider.get().fetchPlaylistList(
                buildUrl(),
                createRequestHeader(),
                playlistType,
                playlistApiRequestBuilder.buildQueryMap(playlistQuery)
            )
            // Only IOException is caught here; any other exception thrown by execute propagates
            // out of performTask and the completion is never invoked.
            val asyncCall = async(Dispatchers.IO) {
                try {
                    result = call.execute()
                } catch (e: IOException) {
                    result = null
                    log.e(LOG_TAG, "performTask in FetchPlaylistsTask", e)
                }
            }
            // Awaiting ensures result is assigned before it is read after runBlocking returns.
            asyncCall.await()
        }
        // A null result means the call failed with an IOException, which is reported through the
        // callback as a null-response error.
        result?.let {
            createPlaylists(it, completion)
        } ?: run {
            completion.invoke(null, PlaylistException("err_null_repose_body"))
        }
    }

    /**
     * Dagger supplies the injected dependencies while the caller supplies the playlist type and
     * the page query for each fetch.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            playlistType: String,
            playlistQuery: PlaylistsQuery
        ): FetchPlaylistsTask
    }

    companion object {
        internal const val LOG_TAG = "FetchPlaylistsTask"
    }
}
