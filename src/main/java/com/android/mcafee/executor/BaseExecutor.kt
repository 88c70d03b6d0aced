package com.android.mcafee.executor

import com.android.mcafee.eventsbus.AndroidContext
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.fw.eventbus.Action

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Base Executor for Event, Action
 *
 */
abstract class BaseExecutor {
    /**
     * Volatile so a type change from setExecutionType is seen by threads reading scheduler.
     */
    @Volatile
    @JvmField
    var mExecutorType: ExecutorType = ExecutorType.PARALLEL
    var mAndroidContext: AndroidContext? = null

    constructor(mExecutorType: ExecutorType, andContext: AndroidContext? = null) {
        mAndroidContext = andContext
        this.mExecutorType = mExecutorType
    }

    open fun executeEvent(command: Command?) {}
    open fun executeAction(action: Action?) {}
    /**
     * Reads mExecutorType on every access, so changing the type affects only later executions.
     */
    open val scheduler: Scheduler
        /**
         * Get scheduler
         *
         * @return scheduler
         */
        get() = when (mExecutorType) {
            ExecutorType.PARALLEL -> Schedulers.io()
            // Trampoline queues work on the calling thread, so IMMEDIATE runs synchronously in the
            // caller.
            ExecutorType.IMMEDIATE -> Schedulers.trampoline()
            // The single shared scheduler runs submitted work one task at a time, in order.
            ExecutorType.SEQUENTIAL -> Schedulers.single()
        }
    enum class ExecutorType {
        PARALLEL,
        SEQUENTIAL,
        IMMEDIATE
    }

    /**
     * Sets the execution type
     *
     * @param eventExecutorType EventExecutor type
     */
    open fun setExecutionType(eventExecutorType: ExecutorType?) {}

    /**
     * Executes Commands
     *
     * @param commands Commands to execute
     */
    open fun executeEvent(commands: List<Command?>?) {}

    /**
     * Executes Actions
     *
     * @param actions Actions to execute
     */
    open fun executeAction(actions: List<Action?>?) {}
}
