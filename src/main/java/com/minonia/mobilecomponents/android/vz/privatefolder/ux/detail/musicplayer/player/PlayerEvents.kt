package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player

/**
 * Player event interface to trigger media control actions
 */
internal interface PlayerEvents {
    /**
     * On button click actions
     */

    fun onPlayPauseClick()

    /**
     * Skip, shuffle and loop actions come from the user clicking the matching control.
     */
    fun onNextClick()

    fun onPreviousClick()

    fun onShuffleClick()

    fun onLoopClick()

    /**
     * Updates the current position in seekbar.
     */
    fun onSeekBarPositionChanged(position: Long)
}
