/*
 * Starts a background usage refresh through usageManager and returns the Usage held at call time,
 * before the refresh finishes. An optional observer is registered on that instance first. On
 * ModelException it is unregistered and the callback receives the exception. On success the usage
 * property is reassigned to the refreshed result.
 */
package com.minonia.android.model.usage

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.model.observers.UsageObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import javax.inject.Inject

class UsageHelper @Inject constructor(
    val usageManager: UsageManager,
    private val contextPool: CoroutineContextProvider
) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = contextPool.io

    @JvmOverloads
    fun updateUsage(
        usageObserver: UsageObserver? = null,
        isInUploadQueueChecking: Boolean = false,
        callBack: (exception: ModelException) -> Unit
    ): Usage {
        usageObserver?.let {
            usage.register(usageObserver)
        }

        launch(coroutineContext) {
            try {
                usage = usageManager.refreshUsage(isInUploadQueueChecking, 0)
            } catch (e: ModelException) {
                usageObserver?.let {
                    usage.unregister(usageObserver)
                }
                callBack(e)
            }
        }
        return usage
    }

    /**
     * Initialised from usageManager at construction, then replaced from the IO coroutine on each
     * successful refresh.
     */
    var usage: Usage = usageManager.get()
}
