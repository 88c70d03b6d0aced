package com.telteno.ucf.pedestal.core.threading

/** Runs actions on the main thread or on a background thread. */
interface TaskRunner {
    fun runOnMainThread(action: () -> Unit)
    fun runInBackground(action: () -> Unit)
}
