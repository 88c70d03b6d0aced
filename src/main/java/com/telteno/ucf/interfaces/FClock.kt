package com.telteno.ucf.interfaces

import java.util.Date

/** The SDK's clock, corrected by the network time where it could be fetched. */
interface FClock {
    fun currentTime(): Date

    /** Forgets the stored correction. */
    fun reset()
}
