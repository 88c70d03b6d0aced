package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel

import android.net.Uri
import androidx.media3.common.MediaItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.MusicPlayer
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.PlaybackState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.PlayerStates
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.track.models.SongTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun CoroutineScope.collectPlayerState(
    musicPlayer: MusicPlayer,
    updateState: (PlayerStates) -> Unit,
) {
    // The collector runs until this scope is cancelled and forwards every player state, including
    // repeats a StateFlow would not re-emit.
    launch {
        musicPlayer.playerState.collect { playerState ->
            updateState(playerState)
        }
    }
}

/**
 * The Uri is stored as a string so the track can later be rebuilt into a MediaItem.
 */
fun SongDescriptionItem.createTrack(audioUrl: Uri): SongTrack =
    SongTrack(
        id = getId(),
        trackName = getTitle(),
        trackUrl = audioUrl.toString(),
        trackArtist = getArtist(),
    )

fun CoroutineScope.launchPlaybackStateJob(
    playbackStateFlow: MutableStateFlow<PlaybackState>,
    state: PlayerStates,
    musicPlayer: MusicPlayer,
): Job =
    launch {
        while (true) {
            playbackStateFlow.emit(
                PlaybackState(
                    position = musicPlayer.currentPlaybackPosition,
                    duration = musicPlayer.currentTrackDuration,
                ),
            )
            // Position is sampled once a second, so the UI progress lags the player by up to 1000
            // ms.
            delay(1000)
            // The loop checks the state value passed in at launch, not a live one, so a
            // non-playing state yields exactly one emission; cancelling the job ends it at the
            // delay or here.
            if (state != PlayerStates.STATE_PLAYING || !isActive) {
                break
            }
        }
    }

fun SongTrack.toMediaItem(): MediaItem = MediaItem.fromUri(this.trackUrl)
