/*
 * Holds a one-shot list of listeners waiting for the global configuration result. Callers register
 * listeners, with nulls and duplicates skipped. A single notifySuccess or notifyError call then
 * delivers that outcome to every listener in insertion order and empties the list, so the next
 * result reaches only listeners added afterwards.
 */
package com.minonia.mobilecomponents.android.snc.pinning

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.exception.SncException
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlobalConfigStatusListeners @Inject constructor(
    private val log: Log
) {

    val globalConfigStatusListenerList = ArrayList<GlobalConfigStatusListener>()

    // Listeners are notified once and then cleared
    private fun notifyStatus(statusSuccess: Boolean, sncException: SncException?) {
        // The finally block clears the list even when a listener throws; that exception still
        // propagates, and the listeners after it in the list are not called.
        try {
            globalConfigStatusListenerList.forEach { globalConfigStatusListener ->
                if (statusSuccess) {
                    globalConfigStatusListener.onSucess()
                } else {
                    globalConfigStatusListener.onError(sncException)
                }
            }
        } finally {
            reset()
        }
    }

    fun addGlobalConfigStatusListener(globalConfigStatusListener: GlobalConfigStatusListener?) {
        globalConfigStatusListener?.also {
            // contains compares with equals, so the same listener is never notified twice for one
            // result.
            if (!isExists(it)) {
                globalConfigStatusListenerList.add(it)
            }
        }
    }

    fun isExists(globalConfigStatusListener: GlobalConfigStatusListener): Boolean {
        return globalConfigStatusListenerList.contains(globalConfigStatusListener)
    }

    fun notifyError(sncException: SncException) {
        notifyStatus(false, sncException)
    }

    fun notifySuccess() {
        notifyStatus(true, null)
    }

    fun removeGlobalConfigStatusListener(globalConfigStatusListener: GlobalConfigStatusListener) {
        globalConfigStatusListenerList.remove(globalConfigStatusListener)
    }

    fun reset() {
        globalConfigStatusListenerList.clear()
    }
}
