package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer

import android.content.Context
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem

/**
 * Interface for launching music player for song item in detail view.
 */
fun interface MusicPlayerProvider {
    /**
     * Launch music player for the provided song
     */
    fun launchMusicPlayer(context: Context, songDescriptionItem: SongDescriptionItem)
}
