package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player

/**
 * States of the music player, emitted to the player UI as playback changes.
 */
enum class PlayerStates {
    STATE_IDLE,
    STATE_READY,
    STATE_BUFFERING,
    STATE_PLAYING,
    STATE_PAUSE,
    STATE_NEXT_TRACK,
    STATE_END,
    STATE_ERROR,
}
