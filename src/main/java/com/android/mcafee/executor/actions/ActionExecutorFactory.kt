/*
 * Picks the ActionASyncExecutor that callers should use. An executor passed to init takes
 * priority. Otherwise one ActionMultiThreadReusableExecutor is created on first demand, cached,
 * and returned from then on, unless tests replace it through defaultActionExecutor.
 */
package com.android.mcafee.executor.actions

import androidx.annotation.VisibleForTesting
import com.android.mcafee.executor.actions.impl.ActionMultiThreadReusableExecutor

object ActionExecutorFactory
{
    private var customExecutor : ActionASyncExecutor? = null
    private var defaultExecutor : ActionASyncExecutor? = null

    @VisibleForTesting
    var defaultActionExecutor : ActionASyncExecutor?
        get() = defaultExecutor
        set(value)
        {
            defaultExecutor = value
        }

    // Synchronized so that concurrent first calls create and cache only one default executor, and
    // later calls get that same cached instance.
    @VisibleForTesting
    @Synchronized
    fun getDefaultExecutor() : ActionASyncExecutor
    {
        val executor = defaultExecutor ?: ActionMultiThreadReusableExecutor()

        if (defaultExecutor == null)
            defaultExecutor = executor

        return executor

    }

    /**
     * Initialize
     */
    fun init(aActionExecutor: ActionASyncExecutor)
    {
        customExecutor = aActionExecutor
    }

    /**
     * Get Action ASync executor
     */
    fun getExecutor() : ActionASyncExecutor
    {
        // A null customExecutor, meaning init was never called, falls back to the default
        // executor.
        return customExecutor ?: getDefaultExecutor()
    }

}
