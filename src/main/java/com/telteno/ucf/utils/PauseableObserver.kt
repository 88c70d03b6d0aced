/*
 * Passes RxJava values to the subclass's onValue only while not paused. Values that arrive while
 * paused are dropped, not queued. Errors are only logged and completion does nothing.
 */
package com.telteno.ucf.utils

import com.telteno.ucf.logging.Logger
import io.reactivex.observers.DisposableObserver

abstract class PauseableObserver<T : Any> : DisposableObserver<T>() {

    private var paused = false
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
       Logger.e("PauseableObserver", "PauseableObserver Error:", e)
    }

    fun setPaused(isPaused: Boolean) {
        this.paused = isPaused
    }

    abstract fun onValue(value: T)

    final override fun onNext(value: T) {
        if (!paused) {
            onValue(value)
        }
    }

    companion object
}
