/*
 * Holds one track's display data and playback state; every field has a default, so SongTrack()
 * yields an empty, idle track.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.track.models

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.PlayerStates

/**
 * state is the only var, so a track's playback state can change in place while the other fields
 * stay fixed.
 */
data class SongTrack(
    val trackId: Long = 0L,
    val trackName: String = "",
    val trackUrl: String = "",
    val trackImage: Int = 0,
    val artistName: String = "",
    var state: PlayerStates = PlayerStates.STATE_IDLE,
)
