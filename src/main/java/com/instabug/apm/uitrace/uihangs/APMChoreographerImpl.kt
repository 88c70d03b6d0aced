/*
 * Fans a single main-thread Choreographer frame callback out to many clients. addCallback and
 * removeCallback can be called from any thread, but they post the actual change to the main
 * handler. The first registration fetches the Choreographer and posts this object to it. doFrame
 * then re-posts itself every frame until the last client is removed. Clients are held weakly, so a
 * collected client drops out without being removed. A client that throws is reported on the
 * executor and does not stop the others or the re-post.
 */
package com.instabug.apm.uitrace.uihangs

import android.os.Handler
import android.view.Choreographer
import androidx.annotation.RequiresApi
import com.instabug.apm.logger.internal.Logger
import com.instabug.library.core.InstabugCore
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor

/**
 * Delegate class that dispatches [Choreographer.FrameCallback] using a single main-thread [Choreographer] instance
 * shared by all registered callbacks.
 */
@RequiresApi(16)
internal class APMChoreographerImpl(
    private val mainThreadHandler: Handler, // main thread handler, used to add and remove callbacks on the main thread
    private val executor: Executor,
    private val logger: Logger
) : Choreographer.FrameCallback, APMChoreographer {

    // main thread choreographer, set while callbacks are registered
    private var mainThreadChoreographer: Choreographer? = null
    // registered clients
    private val callbacks = Collections.newSetFromMap(WeakHashMap<Choreographer.FrameCallback, Boolean>())

    override fun doFrame(frameTimeNanos: Long) {
        try {
            dispatchToFrameCallbacks(frameTimeNanos)
        } catch (e: Throwable) {
            try {
                logger.e(e.message)
            } finally {
                // Re-posting in finally keeps the loop going even if logging throws; once the
                // reference is null the loop ends.
                mainThreadChoreographer?.postFrameCallback(this)
            }
            return
        }
        // A posted frame callback fires only once, so this re-post is what keeps dispatch running
        // every frame.
        mainThreadChoreographer?.postFrameCallback(this)
    }

    override fun addCallback(callback: Choreographer.FrameCallback) {
        // All changes to the weak set and the Choreographer reference run on the main handler,
        // because the set has no locking of its own.
        mainThreadHandler.post { addDelegateReferenceInternal(callback) }
    }

    override fun removeCallback(callback: Choreographer.FrameCallback) {
        mainThreadHandler.post { removeDelegateReferenceInternal(callback) }
    }

    private fun dispatchToFrameCallbacks(frameTimeNanos: Long) {
        // Each client has its own try, so one failing client does not skip the rest.
        callbacks.forEach {
            try {
                it.doFrame(frameTimeNanos)
            } catch (e: Throwable) {
                reportAndLogError(e)
            }
        }
    }

    private fun reportAndLogError(throwable: Throwable) {
        // Logging and error reporting run on the executor, which keeps that work out of the frame
        // callback.
        executor.execute {
            logger.e(throwable.message)
            InstabugCore.reportError(throwable, "couldn't call callback.doFrame¬")
        }
    }

    /**
     * needs to run in the main looper thread
     */
    private fun addDelegateReferenceInternal(callback: Choreographer.FrameCallback) {
        callbacks.add(callback)
        startChoreographerIfRequired()
    }

    private fun removeDelegateReferenceInternal(callback: Choreographer.FrameCallback) {
        callbacks.remove(callback)
        // Unregistering and nulling when the set becomes empty lets a later add start the loop
        // again.
        if (callbacks.isEmpty()) {
            mainThreadChoreographer?.removeFrameCallback(this)
            mainThreadChoreographer = null
        }
    }

    private fun startChoreographerIfRequired() {
        // The null check means repeated adds never post a second frame callback.
        if (mainThreadChoreographer == null) {
            mainThreadChoreographer = Choreographer.getInstance()?.apply {
                postFrameCallback(this@APMChoreographerImpl)
            }
        }
    }
}
