package com.telteno.ucf.services.fclock

import android.content.Context
import com.telteno.ucf.interfaces.FClock
import java.util.Date

/** The SDK clock backed by [NtpClock]; asks for a network time sync when created. */
class FClockService(context: Context) : FClock {
    private val clock = NtpClock(context, true)

    init {
        clock.requestNtpSync()
    }

    override fun currentTime(): Date = clock.currentTime()

    override fun reset() = clock.reset()
}
