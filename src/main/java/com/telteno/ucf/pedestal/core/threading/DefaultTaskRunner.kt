/*
 * Runs main-thread work through the main looper and background work on a fixed pool of four
 * threads.
 */
package com.telteno.ucf.pedestal.core.threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object DefaultTaskRunner : TaskRunner {
    /**
     * Pool threads are reused, and tasks beyond four wait in the executor's queue.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(4)

    // Runs directly when already on the main thread, otherwise posts to it.
    override fun runOnMainThread(action: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            action()
            return
        }
        Handler(Looper.getMainLooper()).post { action() }
    }


    override fun runInBackground(action: () -> Unit) {
        executor.execute(action)
    }
}
