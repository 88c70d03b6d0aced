/*
 * Sends a song-launch request to the locked folder's detail view through the shared home
 * navigation state, so no separate music player is started.
 */
package com.minonia.verizon.lockedfolder.view.musicplayer

import android.content.Context
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.MusicPlayerProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import javax.inject.Inject

/**
 * Opens a song in the locked folder's detail view instead of a music player.
 */
class MusicPlayerProviderImpl @Inject constructor(private val navState: HomeNavState) :
    MusicPlayerProvider {
    override fun launchMusicPlayer(context: Context, songDescriptionItem: SongDescriptionItem) {
        // A song with no content token is silently ignored, and no navigation happens.
        songDescriptionItem.contentToken?.let {
            // Only the token is passed to the detail view, not the rest of the song description.
            navState.navigateToDetailView(it)
        }
    }
}
