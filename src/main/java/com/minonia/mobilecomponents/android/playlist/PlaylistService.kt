package com.minonia.mobilecomponents.android.playlist

import androidx.annotation.VisibleForTesting

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPath
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery
import com.minonia.mobilecomponents.android.playlist.tasks.AddToPlaylistPathTask
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTask
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTask
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTask
import com.minonia.mobilecomponents.android.playlist.tasks.PlaylistTask
import com.minonia.mobilecomponents.android.playlist.tasks.RemoveFromPlaylistPathTask
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTask
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil

import javax.inject.Inject
import javax.inject.Provider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * Entry point for playlist operations; each call builds a task from its factory and reports
 * through the completion callback.
 */
class PlaylistService @Inject constructor(
    private val log: Log,
    private val dvConfigurable: DvConfigurable,
    private val playListApiProvider: Provider<PlayListApi>,
    private val contextPool: CoroutineContextProvider,
    private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    private val createPlaylistTaskFactory: CreatePlaylistTask.Factory,
    private val deletePlaylistTaskFactory: DeletePlaylistTask.Factory,
    private val fetchPlaylistsTaskFactory: FetchPlaylistsTask.Factory,
    private val updatePlaylistMetadataTaskFactory: UpdatePlaylistMetadataTask.Factory,
    private val addContentToPlaylistPathTaskFactory: AddToPlaylistPathTask.Factory,
    private val removeContentFromPlaylistPathTaskFactory: RemoveFromPlaylistPathTask.Factory,
    private val playlistUtil: PlaylistUtil
) : CoroutineScope {
    /**
     * Coroutines launched in this scope run on the main context from the provider, unless a task
     * switches context itself.
     */
    override val coroutineContext: CoroutineContext = contextPool.main

    /**
     * Add Content of type Playlist
     *
     * @param playlist {@link Playlist} object that represents the new playlist
     * @param completion type : (Playlist?, Throwable?) -> Unit
     */

    fun createPlaylist(playlist: Playlist, completion: (Playlist?, Throwable?) -> Unit) =
        performTask<Playlist>(createPlaylistTaskFactory.create(playlist), completion)

    /**
     * Performs the given task and passes its result to the completion.
     *
     * @param playlistTask Task to perform
     * @param completion data response or Throwable
     */
    private fun<T> performTask(playlistTask: PlaylistTask<T>, completion: (T?, Throwable?) -> Unit) {
        // Threading and how often the completion runs are decided by the task, not by this
        // service.
        playlistTask.performTask(completion)
    }

    /**
     * Delete Content of type Playlist
     *
     * @param playlist {@link Playlist} object that represents the playlist to be deleted
     * @param completion handler for completion response type: (Boolean?, Throwable?) -> Unit
     */

    fun deletePlaylist(playlist: Playlist, completion: (Boolean?, Throwable?) -> Unit) =
        performTask(deletePlaylistTaskFactory.create(playlist, playlistUtil), completion)

    /**
     * Fetch Content of type Playlists
     *
     * @param playlistQuery User entered {@link PlaylistsQuery}
     * @param type Playlist type
     * @param completion pass back the playlists or the error after the search
     */
    fun fetchPlaylists(
        playlistQuery: PlaylistsQuery,
        type: Long,
        completion: (Playlists?, Throwable?) -> Unit
    ) {
        // Unsupported types fail at once with ERR_ILLEGAL and build no task, so the type-to-string
        // conversion only ever sees 16, 32, 64 or 96.
        if (!validatePlaylistTypes(type)) {
            // The completion is called synchronously on the caller's thread in this path, unlike
            // the task path.
            completion(null, PlaylistException(PlaylistException.ERR_ILLEGAL))
            return
        }

        // The numeric type is converted to its string form before the task sees it.
        val playlistTask: FetchPlaylistsTask =
            fetchPlaylistsTaskFactory.create(
                playlistUtil.getPlaylistTypeStringValue(type),
                playlistQuery
            )
        // The result type here is Playlists, a collection, unlike the single Playlist used by
        // create and update.
        performTask(playlistTask, completion)
    }

    /**
     * Validate playlist type
     *
     * @param type Type of playlist
     *
     * @return Boolean type result for valid playlist type
     */
    @VisibleForTesting(otherwise=VisibleForTesting.PROTECTED)
    fun validatePlaylistTypes(type: Long): Boolean {
        // Only these four values are accepted; any other value, including 0 (PLAYLIST_TYPE),
        // returns false.
        when (type) {
            32L -> return true
            64L -> return true
            16L -> return true
            // 96 is the sum of 32 and 64, but combinations of flags are not checked in general;
            // only these exact values pass.
            96L -> return true
            else -> {
                //returns the default value
                return false
            }
        }
    }

    /**
     * Update the Metadata properties of a Playlist
     *
     * @param playlist {@link Playlist} object that represents the content
     * @param completion type (Playlist?, Throwable?) -> Unit
     */

    fun updatePlaylistMetaData(playlist: Playlist, completion: (Playlist?, Throwable?) -> Unit) =
        performTask(updatePlaylistMetadataTaskFactory.create(playlist), completion)


    /**
     * Add content paths to a Playlist
     *
     * @param playlist {@link Playlist} object that represents the content
     * @param filePaths paths of the content to add
     * @param completion handler for completion response type: (List<RepositoryPath>?, Throwable?) -> Unit
     */
    fun addContentToPlaylistPaths(
        playlist: Playlist,
        filePaths: List<String>,
        completion: (List<RepositoryPath>?, Throwable?) -> Unit
    ) =
        performTask(addContentToPlaylistPathTaskFactory.create(filePaths, playlist,playlistUtil), completion)

    /**
     * Remove Content from Playlist task
     *
     * @param playlist {@link Playlist} object that represents the content
     * @param pathIds ids of the paths to remove
     * @param completion handler for completion response type: (List<RepositoryPath>?, Throwable?) -> Unit
     */

    fun removeContentFromPlaylistPaths(playlist: Playlist, pathIds: List<String>,
                                       completion: (result:List<RepositoryPath>?, error:Throwable?) -> Unit) =
        performTask(removeContentFromPlaylistPathTaskFactory.create(pathIds, playlist, playlistUtil),
            completion)
}
