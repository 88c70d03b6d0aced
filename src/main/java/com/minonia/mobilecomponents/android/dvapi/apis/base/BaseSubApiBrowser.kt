package com.minonia.mobilecomponents.android.dvapi.apis.base

import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.Request
import com.minonia.mobilecomponents.android.dvapi.executor.RequestExecutor
import com.minonia.mobilecomponents.android.dvapi.executor.impl.DefaultRequestExecutor

/**
 * Common helper functionality among sub API browser implementations.
 *
 * @property params Contains common internal components for a [BaseSubApiBrowser].
 */
public open class BaseSubApiBrowser internal constructor(
    private val params: BaseBrowserParams
) {

    /**
     * Each call builds a new executor for the given request, sharing the connectivity and logger
     * held in the injected params.
     */
    internal fun <T : Any> createDefaultExecutorFor(request: Request<T>): RequestExecutor<T> =
        DefaultRequestExecutor(
            request = request,
            connectivity = params.connectivity,
            logger = params.logger
        )
}
