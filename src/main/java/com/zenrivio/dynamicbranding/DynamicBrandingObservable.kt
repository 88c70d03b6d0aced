package com.zenrivio.dynamicbranding

import android.os.Handler

import com.zenrivio.android.concurrent.SnapshotArrayList

/**
 * Dynamic Branding observable.
 */
class DynamicBrandingObservable
/**
 * Constructs the DynamicBrandingObservable
 * @param mWorkerHandler Handler on which observer events are posted.
 */
(
        /**
         * Reference to the handler.
         */
        private val mWorkerHandler: Handler) : DynamicBrandingObserver {
    //-------------------------------------------------------------------------
    // Data Members
    //-------------------------------------------------------------------------
    /**
     * The flag of posting start event.
     */
    private var mStarted = false

    /**
     * The flag of posting primary finish event.
     */
    private var mPrimaryFinished = false

    /**
     * The flag of posting secondary finish event.
     */
    private var mSecondaryFinished = false

    /**
     * Collection of global observers.
     */
    private val mGlobal = SnapshotArrayList<DynamicBrandingObserver>()

    /**
     * Collection of one-shot observers.
     */
    private val mOneshot = SnapshotArrayList<DynamicBrandingObserver>()
    //-------------------------------------------------------------------------
    // Implement DynamicBrandingObserver
    //-------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Synchronized
    override fun onDynamicBrandingStart() {
        mStarted = true
        val oneshot: Collection<DynamicBrandingObserver> = mOneshot.getSnapshot()
        val global: Collection<DynamicBrandingObserver> = mGlobal.getSnapshot()
        postStart(oneshot, global)
    }

    /**
     * {@inheritDoc}
     */
    @Synchronized
    override fun onDynamicBrandingFinish(result: Int) {
        val oneshot: Collection<DynamicBrandingObserver> = mOneshot.getSnapshot()
        val global: Collection<DynamicBrandingObserver> = mGlobal.getSnapshot()
        postFinish(oneshot, global, result)
        mOneshot.clear()
        mStarted = false
        mPrimaryFinished = false
        mSecondaryFinished = false
    }

    /**
     * Called when primary dynamic branding finished.
     * @param result the operation result.
     */
    @Synchronized
    override fun onPrimaryDynamicBrandingFinish(result: Int) {
        mPrimaryFinished = true
        val oneshot: Collection<DynamicBrandingObserver> = mOneshot.getSnapshot()
        val global: Collection<DynamicBrandingObserver> = mGlobal.getSnapshot()
        postPrimaryFinish(oneshot, global, result)
    }

    /**
     * Called when secondary dynamic branding finished.
     * @param result the operation result.
     */
    @Synchronized
    override fun onSecondaryDynamicBrandingFinish(result: Int) {
        mSecondaryFinished = true
        val oneshot: Collection<DynamicBrandingObserver> = mOneshot.getSnapshot()
        val global: Collection<DynamicBrandingObserver> = mGlobal.getSnapshot()
        postSecondaryFinish(oneshot, global, result)
    }

    /**
     * Post finish event to the worker handler.
     * @param oneshot the collection of one-shot observers.
     * @param global the collection of global observers.
     * @param result the dynamic branding exit code.
     */
    private fun postFinish(oneshot: Collection<DynamicBrandingObserver>, global: Collection<DynamicBrandingObserver>, result: Int) {
        if (!oneshot.isEmpty() || !global.isEmpty()) {
            mWorkerHandler.post(object : Runnable {
                override fun run() {
                    dispatchFinish(oneshot, result, global)
                }
            })
        }
    }

    /**
     * Dispatch finish event on the worker handler.
     * @param oneshot the collection of one-shot observers.
     * @param result the dynamic branding exit code.
     * @param global the collection of global observers.
     */
    private fun dispatchFinish(oneshot: Collection<DynamicBrandingObserver>, result: Int, global: Collection<DynamicBrandingObserver>) {
        for (l in oneshot) {
            l.onDynamicBrandingFinish(result)
        }
        for (l in global) {
            l.onDynamicBrandingFinish(result)
        }
    }

    /**
     * Post start event to the worker handler.
     * @param oneshot The collection of one-shot observers.
     * @param global The collection of global observers.
     */
    private fun postStart(oneshot: Collection<DynamicBrandingObserver>, global: Collection<DynamicBrandingObserver>) {
        if (!oneshot.isEmpty() || !global.isEmpty()) {
            mWorkerHandler.post(object : Runnable {
                override fun run() {
                    dispatchStart(oneshot, global)
                }
            })
        }
    }

    /**
     * Dispatch start event on the worker handler.
     * @param oneshot the collection of one-shot observers.
     * @param global the collection of global observers.
     */
    private fun dispatchStart(oneshot: Collection<DynamicBrandingObserver>, global: Collection<DynamicBrandingObserver>) {
        for (l in oneshot) {
            l.onDynamicBrandingStart()
        }
        for (l in global) {
            l.onDynamicBrandingStart()
        }
    }

    /**
     * Post one-shot state to the worker handler.
     * @param l the one-shot observer.
     * @param started the start state.
     * @param primaryFinished the primary finished state.
     * @param secondaryFinished the secondary finished state.
     * @param finished the finish state.
     */
    private fun postOneshotState(l: DynamicBrandingObserver, started: Boolean, primaryFinished: Boolean, secondaryFinished: Boolean, finished: Boolean) {
        if (started || primaryFinished || secondaryFinished || finished) {
            mWorkerHandler.post(object : Runnable {
                override fun run() {
                    dispatchOneshotState(started, finished, l, primaryFinished, secondaryFinished)
                }
            })
        }
    }

    /**
     * To dispatch one-shot state on the worker handler.
     * @param started the start state.
     * @param finished the finish state.
     * @param l the dynamic branding observer.
     * @param primaryFinished the primary finished state.
     * @param secondaryFinished the secondary finished state.
     */
    private fun dispatchOneshotState(started: Boolean, finished: Boolean, l: DynamicBrandingObserver, primaryFinished: Boolean, secondaryFinished: Boolean) {
        if (started || finished) {
            l.onDynamicBrandingStart()
        }
        if (primaryFinished || finished) {
            l.onPrimaryDynamicBrandingFinish(0)
        }
        if (secondaryFinished || finished) {
            l.onSecondaryDynamicBrandingFinish(0)
        }
        if (finished) {
            l.onDynamicBrandingFinish(0)
        }
    }

    /**
     * Post primary finish event to the worker handler.
     * @param oneshot the collection of one-shot observers.
     * @param global the collection of the global observers.
     * @param result the primary dynamic branding exit code.
     */
    private fun postPrimaryFinish(oneshot: Collection<DynamicBrandingObserver>, global: Collection<DynamicBrandingObserver>, result: Int) {
        if (!oneshot.isEmpty() || !global.isEmpty()) {
            mWorkerHandler.post(object : Runnable {
                override fun run() {
                    dispatchPrimaryFinish(oneshot, result, global)
                }
            })
        }
    }

    /**
     * Dispatch primary finish event on the worker handler.
     * @param oneshot the collection of one-shot observers.
     * @param result the primary dynamic branding exit code.
     * @param global the collection of the global observers.
     */
    private fun dispatchPrimaryFinish(oneshot: Collection<DynamicBrandingObserver>, result: Int, global: Collection<DynamicBrandingObserver>) {
        for (l in oneshot) {
            l.onPrimaryDynamicBrandingFinish(result)
        }
        for (l in global) {
            l.onPrimaryDynamicBrandingFinish(result)
        }
    }

    /**
     * Post secondary finish event to the worker handler.
     * @param oneshot the collection of the one-shot observers.
     * @param global the collection of the global observers.
     * @param result the secondary dynamic branding exit code.
     */
    private fun postSecondaryFinish(oneshot: Collection<DynamicBrandingObserver>, global: Collection<DynamicBrandingObserver>, result: Int) {
        if (!oneshot.isEmpty() || !global.isEmpty()) {
            mWorkerHandler.post(object : Runnable {
                override fun run() {
                    dispatchSecondaryFinish(oneshot, result, global)
                }
            })
        }
    }

    /**
     * Dispatch secondary finish event on the worker handler.
     * @param oneshot the collection of the one-shot observers.
     * @param result the secondary dynamic branding exit code.
     * @param global the collection of the global observers.
     */
    private fun dispatchSecondaryFinish(oneshot: Collection<DynamicBrandingObserver>, result: Int, global: Collection<DynamicBrandingObserver>) {
        for (l in oneshot) {
            l.onSecondaryDynamicBrandingFinish(result)
        }
        for (l in global) {
            l.onSecondaryDynamicBrandingFinish(result)
        }
    }
    //-------------------------------------------------------------------------
    // Public methods
    //-------------------------------------------------------------------------
    /**
     * Remove observer from claim.
     * @param observer The object to unregister.
     */
    @Synchronized
    fun removeObserver(observer: DynamicBrandingObserver?) {
        if (observer == null) return
        mGlobal.remove(observer)
        mOneshot.remove(observer)
    }

    /**
     * To register the global dynamic branding observer.
     * @param observer the dynamic branding observer.
     */
    @Synchronized
    fun addGlobalObserver(observer: DynamicBrandingObserver) {
        mGlobal.add(observer)
    }

    /**
     * Add one-shot observer to claim.
     */
    @Synchronized
    fun addOneshotObserver(observer: DynamicBrandingObserver, inProgress: Boolean) {
        if (!inProgress || mOneshot.size() != mOneshot.add(observer)) {
            postOneshotState(observer, mStarted, mPrimaryFinished, mSecondaryFinished, !inProgress)
        }
    }
}
