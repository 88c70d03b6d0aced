/*
 * Each limit is a fixed starting value handed to the injected LimitConstraintApplier, and whatever
 * that applier returns is the limit callers get. Frames start at 100, threads and error-thread
 * frames at 200.
 */
package com.instabug.commons.threading

import com.instabug.library.util.LimitConstraintApplier

/**
 * Provides resource limits for threading and frame collection, ensuring they stay within safe bounds.
 *
 */
class ThreadingLimitsProviderImpl(
    private val limitConstraintApplier: LimitConstraintApplier
) : ThreadingLimitsProvider {

    override fun provideFramesLimit(): Int {
        return limitConstraintApplier.applyConstraints(
            initialLimit = 100
        )
    }

    override fun provideThreadsLimit(): Int {
        return limitConstraintApplier.applyConstraints(
            initialLimit = 200
        )
    }

    override fun provideErrorThreadFramesLimit(): Int {
        return limitConstraintApplier.applyConstraints(
            initialLimit = 200
        )
    }
}
