/*
 * Launches blocking work on the IO context, either in this singleton scope or in a fragment's
 * lifecycle scope, with the result handed back on the main context.
 */
package com.bridato.syncdrive.android.model.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.minonia.android.coroutines.CoroutineContextProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class CoroutinesUtils @Inject constructor(internal val contextPool: CoroutineContextProvider) :
    CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = contextPool.main + contextPool.io

    /**
     * The returned Job lets the caller cancel the work.
     */
    fun launchWithIO(function: () -> Unit): Job = launch(contextPool.io) {
        function()
    }

    fun <T> launchWithIO(fragment: Fragment, function: () -> T, result: (T) -> Unit) {
        // In the fragment's lifecycleScope the job is cancelled when the fragment is destroyed, so
        // result is not delivered after that.
        getCoroutineScope(fragment).launch(contextPool.main) {
            result((withContext(contextPool.io) { function() }))
        }
    }

    fun getCoroutineScope(fragment: Fragment): CoroutineScope = fragment.lifecycleScope
}
