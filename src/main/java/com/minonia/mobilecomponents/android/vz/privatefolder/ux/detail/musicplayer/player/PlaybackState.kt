package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player

/**
 * State class for playback duration and position.
 */
data class PlaybackState(
    val currentPlaybackPosition: Long,
    val currentTrackDuration: Long,
)
