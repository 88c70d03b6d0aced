/*
 * Turns commands into actions and passes them on. Each non-null command is mapped to its action
 * list through EventToActionConfiguration with this executor's Android context, on the scheduler
 * for the current type. Each resulting list then goes to an ACTION executor that is created once
 * with the SEQUENTIAL type. A single command takes the same path as a one-element list. Mapping
 * runs asynchronously, and the actions run later on that action executor's single-thread
 * scheduler.
 */
package com.android.mcafee.executor

import com.android.mcafee.eventsbus.AndroidContext
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.fw.eventbus.Action
import com.android.mcafee.fw.eventbus.config.EventToActionConfiguration
import com.android.mcafee.fw.eventbus.debug.Debug

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function

/**
 * Event Executor
 *
 */
class EventExecutor(
    executorType: ExecutorType?,
    context: AndroidContext? = null
) : BaseExecutor(executorType!!, context) {

    /**
     * Fixed to SEQUENTIAL, so whatever type this executor has, action lists from every command run
     * one after another on Schedulers.single.
     */
    private val actionExecutor: BaseExecutor =
        ExecutorFactory.getExecutor(ExecutorFactory.Executor.ACTION, ExecutorType.SEQUENTIAL, context)

    companion object {
        val TAG: String = EventExecutor::class.java.name
        private fun mapCommandToActions(
            executor: EventExecutor,
            command: Command?
        ): List<Action?>? {
            Debug.d(
                TAG,
                "EventExecutor exec mapping event ${if (command != null) command::class.qualifiedName else ""}"
            )
            // A null result becomes an empty list in commandToActionsMapper, because RxJava's map
            // must not emit null.
            return EventToActionConfiguration.instance
                .getActionsForEvent(command!!, executor.mAndroidContext)
        }

        private fun onActionsMapped(actions: List<Action?>?) {}
        private fun logError(throwable: Throwable) {
            Debug.e(TAG,"doOnError  accept " + throwable.message)
        }
    }

    override fun executeEvent(command: Command?) {
        val commands = ArrayList<Command?>()
        commands.add(command)
        executeEvent(commands)
    }

    override fun setExecutionType(eventExecutorType: ExecutorType?) {
        mExecutorType = eventExecutorType!!
    }

    private fun commandToActionsMapper(): Function<Command, List<Action?>> =
        Function { command: Command ->
            mapCommandToActions(
                this,
                command
            ) ?: emptyList()
        }

    override fun executeEvent(commands: List<Command?>?) {
        // Null commands are dropped before mapping, so passing null to the single-command overload
        // produces no work.
        Observable.fromIterable(commands.orEmpty().filterNotNull())
            .map(commandToActionsMapper())
            .subscribeOn(scheduler)
            .doOnNext { onActionsMapped(it) }
            .doOnError { logError(it) }
            .subscribe(createActionsObserver())
    }

    private fun createActionsObserver() = object : Observer<List<Action?>> {
        private var disposable: Disposable? = null
        override fun onSubscribe(disposable: Disposable) {
            this.disposable = disposable
        }

        override fun onComplete() {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
            Debug.d(
                TAG,
                "onComplete threadName : " + Thread.currentThread()
                    .name
            )
        }

        override fun onError(e: Throwable) {
            // An exception thrown while mapping one command ends the stream, so the commands after
            // it in the list are never mapped.
            Debug.e(TAG, "onError : " + e!!.message)
        }

        override fun onNext(actions: List<Action?>) {
            Debug.d(TAG, "Posting actions to executor ${actions?.size ?: "null"}")
            // Each command's list is handed over separately, even when it is empty.
            actionExecutor.executeAction(actions)
        }
    }
}
