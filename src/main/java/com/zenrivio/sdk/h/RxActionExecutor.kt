package com.zenrivio.sdk.h

import com.android.mcafee.fw.eventbus.debug.LoggerDelegate
import com.zenrivio.sdk.eventbus.EventStream
import com.zenrivio.sdk.g.ActionExecutor
import com.zenrivio.sdk.i.Action2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The scheduler based action executor. All actions submitted for processing to this executor will
 * get executed on the given scheduler.
 *
 */
open class RxActionExecutor(scheduler: Scheduler) : ActionExecutor
{
    private val actions : EventStream<Action2> = EventStream()
    private var disposable : Disposable? = null

    /**
     * Start listening for Action2 events and run it
     */
    init {
        // The subscription starts in the constructor, so actions published right after
        // construction are handled; the disposable is kept but never disposed here.
        disposable = actions.observe()
            .subscribeOn(scheduler)
            .subscribe(::runAction, { reportError(it) })

    }

    /**
     * Action submitted to execution.
     *
     * This method provides syntactical sugar on [EventStream].publish(Action2) for convenience.
     * @param action The [Action2] that needs to be executed
     */
    override fun execute(action: Action2)
    {
        // Each action is published to the stream and runs later on the scheduler, not on the
        // caller's thread.
        mutableListOf(action).forEach {
            this.actions.publish(it)
        }
    }

    companion object {

        /**
         * Runs an action and catches all exceptions
         */
        private fun runAction(action: Action2) = try
        {
            // Exceptions are caught so one failing action does not reach the error handler, which
            // would end the subscription and stop all later actions.
            action.run()
        }
        catch (e : Exception)
        {
            LoggerDelegate.info("ActionReusableExecutor", "EXCEPTION while executing:${action::class.qualifiedName}, $e")
        }

        /**
         * The error handler for the RxJava casing
         * @param e the error details
         */
        fun reportError(e : Throwable)
        {
            // Reached only for errors that escape runAction, after which this subscription
            // receives nothing more.
            logError(e)
        }

        /**
         * The error handler for the RxJava casing
         * @param e the error details
         */
        private fun logError(e : Throwable)
        {
            LoggerDelegate.warn("ActionReusableExecutor", "[ERROR] Error while processing action: $e")
        }
    }
}
