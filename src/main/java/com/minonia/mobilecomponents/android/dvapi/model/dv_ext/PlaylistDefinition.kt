package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

/**
 * A page of playlist definitions returned by the playlist list call.
 */
class PlaylistDefinition {
    var playlistDefinition: List<PlaylistDefinitionModel>? = null

    /**
     * Number of playlists on the server across all pages, as the list response reports it.
     */
    var totalCount: Long? = null
}
