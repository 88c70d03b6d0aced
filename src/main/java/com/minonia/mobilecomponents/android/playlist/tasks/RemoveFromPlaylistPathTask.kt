package com.minonia.mobilecomponents.android.playlist.tasks

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPath
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider

/**
 * [RemoveFromPlaylistPathTask] uses Retrofit to remove paths from a playlist on the cloud
 * @property pathIds A list of path ids of the items to remove
 * @property playlist The playlist to modify
 * @property playlistUtil Used for building the request and formatting the results of the response
 * @property playlistApiProvider Using Retrofit interface, it contains the methods that are responsible for network operation
 */
class RemoveFromPlaylistPathTask @AssistedInject constructor(
    private val playlistApiProvider: Provider<PlayListApi>,
    private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    @Assisted private val pathIds: List<String>,
    @Assisted private val playlist: Playlist,
    @Assisted private val playlistUtil: PlaylistUtil,
) : PlaylistTask<List<RepositoryPath>> {

    /**
     * Creates a call (the request) that removes existing paths from a playlist using Retrofit
     * @param completion A callback invoked to let the caller know the result of the operation
     */
    override fun performTask(completion: (result: List<RepositoryPath>?, throwable: Throwable?) -> Unit) {
        // If the playlist has no unique identifier, a null URL is passed to the API call.
        val call = playlistApiProvider.get().playlistPathsRemove(
            playlist.uniqueIdentifier?.let { id ->
                playlistUtil.buildPlaylistPathsUrl(
                    id,
                    playlistApiRequestBuilder
                )
            },
            playlistUtil.createRequestHeader(
                playlistApiRequestBuilder,
                "application/x-www-form-urlencoded"
            ),
            pathIds
        )
        // The request executes first, and its response is then mapped onto the completion callback
        // by the shared add/remove handler.
        val callResponse = playlistUtil.performUpdatePlaylistPaths(call)
        playlistUtil.handleResponseOfAddAndRemove(
            response = callResponse,
            completion = completion
        )
    }

    /**
     * Dagger injects the API provider and request builder, while the caller passes the path ids,
     * the target playlist and the PlaylistUtil instance.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted pathIds: List<String>,
            @Assisted playlist: Playlist,
            @Assisted playlistUtil: PlaylistUtil
        ): RemoveFromPlaylistPathTask
    }
}
