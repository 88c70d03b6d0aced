package com.telteno.ucf.pedestal.core.diagnostics

import android.os.SystemClock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Timings that the SDK measures about itself (how long the setup took ...). The host reads them
 * through the SDK facade; the latest measurements are replayed to a new collector.
 */
object DiagnosticsSource {

    /** One measurement: what was measured and how long it took. */
    data class Measurement(val name: String, val duration: Duration)

    private const val REPLAY = 32

    private val flow = MutableSharedFlow<Measurement>(replay = REPLAY, extraBufferCapacity = REPLAY)

    /** The measurements, the latest ones first replayed, then each new one. */
    fun measurements(): Flow<Measurement> = flow.asSharedFlow()

    /** Records that [name] took [duration]. */
    fun record(name: String, duration: Duration) {
        flow.tryEmit(Measurement(name, duration))
    }

    /** Runs [block] and records how long it took under [name]. */
    inline fun <T> measure(name: String, block: () -> T): T {
        val start = SystemClock.elapsedRealtime()
        try {
            return block()
        } finally {
            record(name, (SystemClock.elapsedRealtime() - start).milliseconds)
        }
    }
}
