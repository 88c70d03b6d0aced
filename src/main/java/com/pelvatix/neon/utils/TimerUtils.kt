package com.pelvatix.neon.utils

import android.os.CountDownTimer

object TimerUtils {
    fun startTimer(
        duration: Long, // total duration in milliseconds
        interval: Long = 1000, // interval in milliseconds
        onTick: (millisUntilFinished: Long) -> Unit = {}, // callback for each tick
        onFinish: () -> Unit // callback when the timer finishes
    ): CountDownTimer {
        // Ticks arrive on the main looper of the thread that creates the timer, so call this from
        // a thread with a Looper.
        return object : CountDownTimer(duration, interval) {
            override fun onTick(millisUntilFinished: Long) {
                onTick(millisUntilFinished)
            }

            override fun onFinish() {
                onFinish()
            }
        }.apply { start() } // Start the timer immediately after creation
    }

    // Function to stop the timer
    fun stopTimer(timer: CountDownTimer) {
        timer.cancel()
    }
}
