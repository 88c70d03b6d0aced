/*
 * Adds a list of file paths to an existing playlist on the server and reports the resulting
 * repository paths, or an error, through a callback. Dagger assisted injection supplies the API
 * provider and request builder, while the paths, the playlist and the PlaylistUtil are passed per
 * task through Factory. performTask builds the call, lets PlaylistUtil execute it, and then lets
 * PlaylistUtil turn the response into the (result, error) pair.
 */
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

class AddToPlaylistPathTask @AssistedInject constructor(
    private val playlistApiProvider: Provider<PlayListApi>,
    private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    @Assisted private val filePaths: List<String>,
    @Assisted private val playlist: Playlist,
    @Assisted private val playlistUtil: PlaylistUtil
) : PlaylistTask<List<RepositoryPath>> {
    override fun performTask(completion: (List<RepositoryPath>?, Throwable?) -> Unit) {
        // A PlayListApi instance is fetched from the provider on every run rather than being held
        // by the task.
        val call = playlistApiProvider.get().playlistPathsAdd(
            playlist.uniqueIdentifier?.let {
                playlistUtil.buildPlaylistPathsUrl(it, playlistApiRequestBuilder)
            },
            playlistUtil.createRequestHeader(playlistApiRequestBuilder, "application/x-www-form-urlencoded"),
            filePaths
        )
        val pathAddAndRemoveResponse = playlistUtil.performUpdatePlaylistPaths(call)
        playlistUtil.handleResponseOfAddAndRemove(pathAddAndRemoveResponse, completion)
    }

    @AssistedFactory
    interface Factory {
        /**
         * The caller supplies these three per-task values, and Dagger fills in the rest of the
         * constructor.
         */
        fun create(@Assisted filePaths: List<String>, @Assisted playlist: Playlist, @Assisted playlistUtil: PlaylistUtil): AddToPlaylistPathTask
    }
}
