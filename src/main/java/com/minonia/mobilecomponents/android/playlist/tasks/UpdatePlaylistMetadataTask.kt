package com.minonia.mobilecomponents.android.playlist.tasks

import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider

/**
 * [UpdatePlaylistMetadataTask] uses Retrofit to update a playlist on the cloud
 * @property dvConfigurable This object holds the configuration needed to update a playlist
 * @property playlistApiRequestBuilder This object is used to create the base url and headers needed to make
 * a network call to update a playlist
 * @property clientSyncManagerFactory This object handles the generation of ClientSyncManager object
 * @property stringToDateConverter This object is used to convert a date in String format to a object of Date
 * @property playlist The playlist to update
 * @property playlistUtil Used for building the request and formatting the results of the response
 * @property playlistApiProvider Using Retrofit interface, it contains the methods that are responsible for network operation
 *
 */
class UpdatePlaylistMetadataTask @AssistedInject constructor(
    private val log: Log,
    private val playlistApiProvider: Provider<PlayListApi>,
    private val dvConfigurable: DvConfigurable,
    private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    private val clientSyncManagerFactory: ClientSyncManagerFactory,
    private val stringToDateConverter: StringToDateConverter,
    private val playlistUtil: PlaylistUtil,
    @Assisted private val playlist: Playlist
) : PlaylistTask<Playlist> {

    /**
     * Creates a call (the request) that it updates the metadata info of a playlist using Retrofit
     * @param completion A callback invoked to let the caller know the result of the operation
     */
    override fun performTask(completion: (result: Playlist?, throwable: Throwable?) -> Unit) {
        // The URL is built from the playlist's unique identifier, with the flag set to true, and
        // the body is the playlist converted back into its definition model.
        val call = playlistApiProvider.get().playlistMetadataUpdate(
            playlistUtil.buildUrl(
                playlist.uniqueIdentifier,
                playlistApiRequestBuilder,
                true
            ),
            playlistUtil.createRequestHeader(playlistApiRequestBuilder),
            playlistUtil.toDefinitionModelFromPlaylist(playlist)
        )

        // The call runs through the shared update helper, and its response is then turned into a
        // Playlist or an error by handleResponseOfUpdate.
        val callResponse = playlistUtil.performTaskForUpdate(call)
        // The sync manager factory, date converter and util are passed along so that the handler
        // can build the updated Playlist from the response.
        playlistUtil.handleResponseOfUpdate(
            response = callResponse,
            completion = completion,
            clientSyncManagerFactory = clientSyncManagerFactory,
            stringToDateConverter = stringToDateConverter,
            playlistUtil = playlistUtil
        )
    }

    /**
     * Only the playlist to update is supplied by the caller; everything else is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(playlist: Playlist): UpdatePlaylistMetadataTask
    }
}
