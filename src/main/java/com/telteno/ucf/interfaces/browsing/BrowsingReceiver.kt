package com.telteno.ucf.interfaces.browsing

import androidx.lifecycle.LiveData

/** The browsing protection's receiver of visited locations, and its on/off switch. */
interface BrowsingReceiver {
    fun enable()

    fun disable()

    /** The location that is blocked at present; its [BlockableLocation.isBlocked] tells a url apart. */
    fun blockableLocation(): LiveData<BlockableLocation>

    /** Reports a visited location. */
    fun report(location: BlockableLocation)
}
