package com.instabug.commons.snapshot

import com.instabug.library.util.threading.defensiveLog
import com.instabug.library.util.threading.reportOOM
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal abstract class AbstractCaptor(val scheduler: ScheduledExecutorService) :
    Captor {

    @Volatile
    private var isShutdown = false

    private var scheduledJob: ScheduledFuture<*>? = null

    abstract val capturingPeriod: Long // seconds

    abstract fun onShutdown()

    abstract fun onStart()

    /**
     * make the  capture logic here.
     */
    abstract fun capture()

    /**
     * performs capture in force current iteration and reschedule next iteration.
     * the current capture is run immediately.
     */
    override fun force() {
        // The lock keeps force, start and shutdown from interleaving their pause and reschedule
        // steps.
        synchronized(this) {
            if (isShutdown.not()) {
                runCatching {
                    // Cancels the pending periodic run so the forced capture does not run
                    // alongside it.
                    internalPause() // need to reset();
                    scheduler.execute {
                        capture()
                        // Resumes the cycle one full period after the forced capture, not at the
                        // old schedule's time.
                        internalStart(capturingPeriod)
                    }
                }
            }
        }
    }

    /**
     * With no job yet, or one nulled after pausing, this reports not running.
     */
    private fun isRunning(): Boolean = scheduledJob?.isCancelled?.not() ?: false

    override fun isShutdown(): Boolean = isShutdown

    /**
     * this method starts in autonomous way i.e.(schedule next iteration)
     */
    private fun captureSafely() {
        val capture = runCatching { capture() }
        capture.exceptionOrNull()?.let {
            // Interruption is rethrown so a cancelled job stops instead of rescheduling itself.
            if (it !is InterruptedException) {
                // we catch it because it's unchecked exception,
                // so if we didn't the only legal way is to log it and report OOM's.
                defensiveLog(it)
                if (it is OutOfMemoryError) reportOOM(it)
            } else {
                throw it
            }
        }
        // Each run schedules the next one, so the cycle continues after a failed capture, but
        // stops once scheduleCaptor returns null.
        scheduledJob = scheduleCaptor(scheduler, Runnable(::captureSafely), capturingPeriod)
    }


    fun setShutdown(isShutdown: Boolean) {
        this.isShutdown = isShutdown
    }

    override fun shutdown() {
        synchronized(this) {
            if (isShutdown.not()) {
                // onShutdown failing must not prevent pausing and setting the flag.
                runCatching(::onShutdown)
                runCatching {
                    internalPause()
                    // the captor here: called capture() which is scheduled
                    // and onShutdown() which all the clean once shutdown is called.
                    // and pause() is just pause, as it's still can start again which is wrong.
                    // as pool is being shutdown.
                    // that's why we set the flag here.
                    isShutdown = true
                }
            }
        }
    }


    /**
     * make sure that you call this method before calling start or
     * any functionality related to scheduler started
     */
    override fun start() {
        synchronized(this) {
            // onStart runs only when a new job was actually scheduled, not when already running or
            // shut down.
            if (internalStart()) {
                onStart()
            }
        }
    }


    /**
     * the only change in that it will schedule new job and return boolean that tell you the job scheduled or not
     */
    fun internalStart(withDelay: Long = 0L): Boolean {
        // Not thread-safe by itself; start holds the lock, but the rescheduling inside force runs
        // on the scheduler thread without it.
        if (isRunning().not() && isShutdown.not()) {
            scheduledJob = scheduleCaptor(scheduler, Runnable(::captureSafely), withDelay)
            return true
        }
        return false
    }

    /**
     * it will cancel the schedule job and return boolean to tell you if the shedule is cancelled or not
     */
    fun internalPause(): Boolean {
        if (isRunning() && isShutdown.not()) {
            scheduledJob?.cancel(true)
            scheduledJob = null
            return true
        }
        return false
    }


    /**
     * it will schedule the runnable, unless the current thread is interrupted.
     */
    private fun scheduleCaptor(
        service: ScheduledExecutorService,
        captor: Runnable,
        delay: Long = 0L,
    ): ScheduledFuture<*>? =
        if (Thread.currentThread().isInterrupted) {
            // An interrupted thread schedules nothing, leaving scheduledJob null so isRunning
            // reports false.
            null
        } else {
            // The delay is in seconds, matching capturingPeriod.
            service.schedule(captor, delay, TimeUnit.SECONDS)
        }

}
