/*
 * Runs each batch of actions passed to execute through its own Observable, subscribed on RxJava's
 * single scheduler. The emitter pushes the actions in list order and then completes. Each action
 * that reaches the subscriber is run with its exceptions caught and logged, and then the batch's
 * subscription is disposed. Nothing is kept between calls, so dispose has no state here and only
 * calls the ActionASyncExecutor implementation.
 */
package com.android.mcafee.executor.actions.impl

import com.android.mcafee.executor.actions.ActionASyncExecutor
import com.android.mcafee.fw.eventbus.Action
import com.android.mcafee.fw.eventbus.debug.Debug
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ActionSingleThreadOneTimeExecutor : ActionASyncExecutor
{
    companion object
    {
        private const val LOG_TAG = "ActionSingleThreadOneTimeExecutor"


        private fun executeAndDispose(executor : ActionSingleThreadOneTimeExecutor, dispose : () -> Unit, action: Action)
        {
            Debug.d(LOG_TAG,"ActionASync exec action:" + action)

            executor.runAction(action)
            dispose.invoke()
        }


    }

    // An empty list completes at once without emitting.
    private fun createEmitter(actions : List<Action>) : (emitter : ObservableEmitter<Action>) -> Unit
    {
        return { emitter ->

            for (i in 0 until actions.count())
            {
                emitter.onNext(actions[i])
            }

            emitter.onComplete()
        }
    }

    override fun dispose() {
        super.dispose()

    }

    override fun execute(action : Action)
    {
        execute(listOf(action))
    }

    private fun runAction(action: Action)
    {
        try
        {
            action.run()
        }
        catch (e: Exception)
        {
            Debug.w(LOG_TAG, "EXCEPTION while executing:" + action + ", " + e)

            e.printStackTrace()
        }
    }

    override fun execute(actions : List<Action>)
    {

        var disposable : Disposable? = null

        // The lambda reads the variable, not a copy, so it sees the Disposable assigned below once
        // subscribe returns. If it runs before that assignment, it logs an error instead of
        // disposing.
        val dispose : () -> Unit = {
            if (disposable != null) disposable!!.dispose()
            else Debug.e(LOG_TAG, "ActionASync exector Disposable is null")
        }

        Debug.d(LOG_TAG,"ActionASync exec of size:" + actions.count())

        disposable = Observable.create 	(
            createEmitter(actions)).subscribeOn(Schedulers.single()).subscribe({ executeAndDispose(this, dispose, it) })

    }
}
