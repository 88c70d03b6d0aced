/*
 * Holds one shared ActionExecutor and creates an IoActionExecutor on the first getExecutor call;
 * the method is synchronized so concurrent first calls create only one.
 */
package com.zenrivio.sdk.g

import androidx.annotation.VisibleForTesting
import com.zenrivio.sdk.h.IoActionExecutor

object ActionExecutorProvider {
    private var executor: ActionExecutor? = null

    /**
     * Lazily instantiate the executor
     */
    @Synchronized
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getExecutor() : ActionExecutor {
        if(null == executor) executor = IoActionExecutor()
        return executor!!
    }
}
