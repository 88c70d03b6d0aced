/*
 * Runs actions by calling execute on each one in list order inside a single RxJava Completable,
 * which is subscribed on the scheduler chosen by the executor type. A single action is wrapped in
 * a one-element list and takes the same path. executeAction returns at once except under
 * IMMEDIATE, where the trampoline scheduler runs the actions on the calling thread. Errors are
 * only logged.
 */
package com.android.mcafee.executor

import com.android.mcafee.eventsbus.AndroidContext
import com.android.mcafee.fw.eventbus.Action
import com.android.mcafee.fw.eventbus.debug.Debug

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Action executors
 *
 */
class ActionExecutor(
    executorType: ExecutorType?,
    context: AndroidContext? = null
) : BaseExecutor(executorType!!, context) {
    override fun executeAction(action: Action?) {
        val actions = ArrayList<Action?>()
        actions.add(action)
        executeAction(actions)
    }

    override fun setExecutionType(eventExecutorType: ExecutorType?) {
        // A null type throws NullPointerException, and the new type applies only to later
        // executeAction calls because scheduler is read at subscribe time.
        mExecutorType = eventExecutorType!!
    }

    companion object {
        val TAG: String = ActionExecutor::class.java.name

        private fun runActions(actions: List<Action?>?, emitter: CompletableEmitter) {
            actions?.forEach {
                Debug.d(TAG, "Executing action: $it")
                // Null entries are skipped; an ActionAsync's execute only passes it to its async
                // executor, so completing here need not mean its work is done.
                it?.execute()
            }
            emitter.onComplete()
        }
    }

    override fun executeAction(actions: List<Action?>?) {
        Completable.create { emitter: CompletableEmitter ->
            runActions(
                actions,
                emitter
            )
        }
            .subscribeOn(scheduler)
            .subscribe(object : CompletableObserver {
                private var disposable: Disposable? = null
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {
                    if (!disposable!!.isDisposed()) {
                        disposable!!.dispose()
                    }
                }

                override fun onError(e: Throwable) {
                    // An exception thrown by an action's execute ends up here and stops the rest
                    // of the list from running.
                    Debug.e(TAG, "onError  " + e?.message)
                }
            })
    }
}
