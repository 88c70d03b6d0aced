/*
 * Wraps an ExoPlayer and turns its listener callbacks into PlayerStates values on playerState. It
 * also exposes play, seek, loop, stop and release controls. iniPlayer must run first because it
 * registers this object as the listener; before that, playerState never changes. The repeat mode
 * is tracked from player callbacks, and setLoop toggles between off and repeat-one based on that
 * tracked value.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Music player class. Takes care of initiating and handling states for the given media item.
 */
class MusicPlayer @Inject constructor(
    private val player: ExoPlayer,
) : Player.Listener {

    /**
     * StateFlow keeps only the latest value and drops equal ones, so with back-to-back emits
     * (track transition, READY) a slow collector may see only the second.
     */
    val playerState: MutableStateFlow<PlayerStates> =
        MutableStateFlow(PlayerStates.STATE_IDLE)

    /**
     * Changes only when the player reports a new mode via onRepeatModeChanged, not directly when
     * setLoop writes it.
     */
    var currentRepeatMode: Int = Player.REPEAT_MODE_OFF
    /**
     * Prepares the item, rewinds to 0 and sets playWhenReady, so playback starts on its own once
     * buffering finishes.
     */
    fun iniPlayer(trackList: MediaItem) {
        player.addListener(this)
        player.setMediaItem(trackList)
        player.setWakeMode(C.WAKE_MODE_LOCAL)
        player.prepare()
        player.seekTo(0L)
        player.playWhenReady = true
    }

    fun getCurrentPlaybackPosition() =
        if (player.currentPosition > 0) {
            player.currentPosition
        } else {
            0L
        }

    fun getCurrentTrackDuration() =
        if (player.duration > 0) {
            player.duration
        } else {
            0L
        }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Reacts only when playback advanced by itself, not on seeks or playlist changes; it emits
        // NEXT_TRACK and then PLAYING.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
            playerState.tryEmit(PlayerStates.STATE_NEXT_TRACK)
            playerState.tryEmit(PlayerStates.STATE_PLAYING)
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Toggles made while buffering are skipped here; the READY branch of
        // onPlaybackStateChanged reports them later.
        if (player.playbackState == Player.STATE_READY) {
            if (playWhenReady) {
                playerState.tryEmit(PlayerStates.STATE_PLAYING)
            } else {
                playerState.tryEmit(PlayerStates.STATE_PAUSE)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                playerState.tryEmit(PlayerStates.STATE_IDLE)
            }
            Player.STATE_BUFFERING -> {
                playerState.tryEmit(PlayerStates.STATE_BUFFERING)
            }
            Player.STATE_READY -> {
                playerState.tryEmit(PlayerStates.STATE_READY)
                // READY is always followed by PLAYING or PAUSE, so collectors end on the
                // play/pause status.
                if (player.playWhenReady) {
                    playerState.tryEmit(PlayerStates.STATE_PLAYING)
                } else {
                    playerState.tryEmit(PlayerStates.STATE_PAUSE)
                }
            }
            Player.STATE_ENDED -> {
                playerState.tryEmit(PlayerStates.STATE_END)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        playerState.tryEmit(PlayerStates.STATE_ERROR)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
        currentRepeatMode = repeatMode
    }

    /**
     * forceOff always sets OFF; otherwise OFF becomes ONE, and any other mode (ONE or ALL) becomes
     * OFF.
     */
    fun setLoop(forceOff: Boolean = false) {
        if (forceOff) {
            player.repeatMode = Player.REPEAT_MODE_OFF
        } else {
            if (currentRepeatMode == Player.REPEAT_MODE_OFF) {
                player.repeatMode = Player.REPEAT_MODE_ONE
            } else {
                player.repeatMode = Player.REPEAT_MODE_OFF
            }
        }
    }

    fun playPause() {
        // After stop or an error the player is idle and must be prepared again before playing can
        // resume.
        if (player.playbackState == Player.STATE_IDLE) {
            player.prepare()
        }
        player.playWhenReady = !player.playWhenReady
    }

    fun seekToPosition(position: Long) {
        player.seekTo(position)
    }

    fun releasePlayer() {
        player.release()
    }

    fun stopPlayer() {
        player.stop()
    }
}
