/*
 * Holds storage quota figures that persist under three preference keys: loaded in init and written
 * back whenever updateUsage changes any value. Observers are notified through a coroutine launched
 * in this IO-bound scope but run on the main context. Registering an observer triggers a
 * notification so it receives current values at once.
 */
package com.minonia.android.model.usage

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.Observable
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.model.observers.UsageObserver
import com.minonia.android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class Usage(
    private val log: Log,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val contextPool: CoroutineContextProvider
) : Observable<UsageObserver>, CoroutineScope {

    companion object {
        private const val LOG_TAG = "Usage"
    }

    private val observerList = ArrayList<UsageObserver>()

    /**
     * Stays -1 when no personal usage has been stored.
     */
    var personalUsage: Long = -1L
        private set
    var totalAllowed: Long = 0
        private set
    /**
     * Unlike the others this setter is public, and assigning through it neither persists the value
     * nor notifies observers.
     */
    var used: Long = 0

    init {
        totalAllowed = preferencesEndPoint.getLongPreference("onlineStorageAll", 0)
        used = preferencesEndPoint.getLongPreference("onlineStorageUsed", 0)
        personalUsage = preferencesEndPoint.getLongPreference("onlineStorageUsedPersonalUsage", -1L)
    }

    /**
     * After base registration, every registered observer is notified again, not only the new one.
     */
    override fun register(observer: UsageObserver?) {
        super.register(observer)
        notifyObservers()
    }

    private fun storeUsageToPreferences() {
        preferencesEndPoint.saveLongPreference("onlineStorageAll", totalAllowed)
        preferencesEndPoint.saveLongPreference("onlineStorageUsed", used)
        preferencesEndPoint.saveLongPreference("onlineStorageUsedPersonalUsage", personalUsage)
    }

    override val coroutineContext: CoroutineContext
        get() = contextPool.io

    override val observers: ArrayList<UsageObserver>
        get() = observerList

    /**
     * The lock covers only scheduling; the loop runs later on the main context over a copy of the
     * list, reading used and totalAllowed as they are then. Observers get personalUsage only
     * through the Usage reference.
     */
    override fun notifyObservers() {
        synchronized(observers) {
            launch(contextPool.main) {
                observers.toList().forEach { observer ->
                    observer.updated(this@Usage, used, totalAllowed)
                }
            }
        }
    }

    override fun toString(): String {
        return StringBuilder("Usage{").append("used")
            .append("=").append(used).append(", ")
            .append("totalAllowed").append("=").append(totalAllowed).append(", ")
            .append("personalUsage").append("=").append(personalUsage).append("}").toString()
    }

    /**
     * Each value is compared and replaced on its own, e.g. used 400 to 500 with the other two
     * unchanged stores all three preferences and notifies once; identical input does neither.
     */
    fun updateUsage(usedStorage: Long, totalAllowed: Long, personalUsage: Long) {
        log.d(LOG_TAG, "updateUsage(%d, %d, %d)", usedStorage, totalAllowed, personalUsage)
        var notify = false
        if (used != usedStorage) {
            notify = true
            used = usedStorage
        }

        if (this.totalAllowed != totalAllowed) {
            notify = true
            this.totalAllowed = totalAllowed
        }

        if (this.personalUsage != personalUsage) {
            notify = true
            this.personalUsage = personalUsage
        }

        if (notify) {
            storeUsageToPreferences()
            notifyObservers()
        }
    }
}
