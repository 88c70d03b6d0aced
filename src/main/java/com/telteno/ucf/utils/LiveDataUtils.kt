package com.telteno.ucf.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observing LiveData from code that is not on the main thread. */
object LiveDataUtils {

    /**
     * Observes [liveData] with [observer] for as long as [owner] lives. LiveData must be observed
     * on the main thread, so the registration is posted there when called from another thread.
     */
    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        runOnMain { liveData.observe(owner, observer) }
    }

    /** Like [observe], but [observer] sees only the first value; then it is removed. */
    @JvmStatic
    fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        runOnMain {
            liveData.observe(owner, object : Observer<T> {
                override fun onChanged(value: T) {
                    liveData.removeObserver(this)
                    observer.onChanged(value)
                }
            })
        }
    }

    private fun runOnMain(block: () -> Unit) {
        val mainLooper = android.os.Looper.getMainLooper()
        if (android.os.Looper.myLooper() == mainLooper) block()
        else android.os.Handler(mainLooper).post(block)
    }
}

/** Observes this LiveData with [observer] for as long as [owner] lives, from any thread. */
fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, observer: Observer<in T>) {
    LiveDataUtils.observe(this, owner, observer)
}

/** The same as [observeLiveData], under the name the chrome manager uses. */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, observer: Observer<in T>) {
    LiveDataUtils.observe(this, owner, observer)
}
