/*
 * Runs one process-wide countdown that calls a warning callback at the pre-expiry minute and a
 * finish callback at expiry. Starting again cancels any running timer; stopTimer cancels without
 * the finish callback.
 */
package com.pelvatix.uafids.utils

import android.content.Context
import android.os.CountDownTimer
import timber.log.Timber

object TimerUtils {

    private var timer: CountDownTimer? = null

    internal var isTimerRunning = false

    val TAG = TimerUtils::class.java.name

    fun startTimer(context: Context,expiryDurationInMillis:Long,preExpiryDurationInMillis:Long,
                   countDownIntervalInMillis:Long,
                   onPreExpiryDurationPassed:()->Unit,onTimerFinished:()->Unit) {

        if (isTimerRunning) {

            timer?.cancel()
        }


        Timber.d("VaultExpiryTimer >> startTimer")


        // CountDownTimer posts callbacks on the calling thread's Looper, so startTimer needs a
        // thread that has one.
        timer = object : CountDownTimer(expiryDurationInMillis, countDownIntervalInMillis) {

            override fun onTick(millisUntilFinished: Long) {
                val elapsedTime = expiryDurationInMillis - millisUntilFinished
                val elapsedTimeInMinutes = elapsedTime / (60 * 1000)
                val preExpiryDurationInMinutes = preExpiryDurationInMillis / (60 * 1000)

                Timber.d("VaultExpiryTimer elapsedTimeInMinutes $elapsedTimeInMinutes preExpiryDurationInMinutes $preExpiryDurationInMinutes")
                // Whole minutes by integer division: with 8-minute pre-expiry and 1-second
                // interval, every tick from 480000 to 539999 ms elapsed matches.
                if (elapsedTimeInMinutes == preExpiryDurationInMinutes) {

                    Timber.d("VaultExpiryTimer pre expired time case")
                    onPreExpiryDurationPassed.invoke()



                }
            }

            override fun onFinish() {
                onTimerFinished.invoke()
                Timber.d("VaultExpiryTimer timer finished case")
                isTimerRunning = false

            }
        }.start()
        // Cleared by onFinish or stopTimer.
        isTimerRunning = true
        Timber.d("VaultExpiryTimer Timer started")
    }

    fun stopTimer(context: Context) {
        if (!isTimerRunning) {
            Timber.d("VaultExpiryTimer No timer is running")
            return
        }

        timer?.cancel()
        Timber.d("VaultExpiryTimer Cancelled Timer")

        isTimerRunning = false
    }

}
