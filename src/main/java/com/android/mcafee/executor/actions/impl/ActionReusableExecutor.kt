/*
 * Runs actions through an RxActionBus. In the constructor, one subscription is made on the given
 * scheduler, and for each published action it calls executeAction, which subclasses can override.
 * execute only publishes to the bus. Running happens in the subscriber, where exceptions thrown by
 * an action are caught and logged. Once dispose clears the subscription, this instance no longer
 * runs the actions it publishes.
 */
package com.android.mcafee.executor.actions.impl

import com.android.mcafee.executor.actions.ActionASyncExecutor
import com.android.mcafee.fw.eventbus.Action
import com.android.mcafee.fw.eventbus.bus.RxActionBus
import com.android.mcafee.fw.eventbus.debug.Debug
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

open class ActionReusableExecutor(scheduler : Scheduler) : ActionASyncExecutor
{

  companion object
  {
      private const val LOG_TAG = "ActionReusableExecutor"


      // Takes the executor explicitly, so the consumer lambda still dispatches to an overriding
      // executeAction in a subclass.
      private fun handleAction(executor : ActionReusableExecutor, action: Action)
      {
          executor.executeAction(action)
      }

      private fun logError(e: Throwable)
      {
          Debug.e(LOG_TAG, "[ERROR] Error while processing action: " + e)
      }
  }



  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Data
  ////////////////////////////////////////////////////////////////////////////////////////////////

  private val bus = RxActionBus<Action>()
  // Null after dispose; a second dispose call only logs an error.
  private var subscription: Disposable? = null

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////////////////////////////////////

  init
  {
      // The bus property is declared above this block, so it is already initialized when
      // subscribe2 reads it. If that property were moved below init, it would still be null here.
      subscribe2(scheduler)
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Subscription
  ////////////////////////////////////////////////////////////////////////////////////////////////


  /**
   * Subscribe to actions published on the bus
   */
  private fun subscribe2(scheduler : Scheduler)
  {
    subscription = bus.getObservable()
        .subscribeOn(scheduler)
        .subscribe(createActionConsumer(), createErrorConsumer())
  }

  private fun createActionConsumer(): Consumer<Action>
  {
      return Consumer { handleAction(this, it) }
  }

  private fun createErrorConsumer(): Consumer<Throwable>
  {
    return Consumer { logError(it) }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Dispose
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Dispose
   */
  override fun dispose()
  {

    if (subscription != null) subscription!!.dispose()
    else Debug.e(LOG_TAG, "ActionASync exector Disposable is null")

    subscription = null
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Handling
  ////////////////////////////////////////////////////////////////////////////////////////////////


  /**
   * Executes appropriate actions
   *
   * @param action Action to execute
   */
  override fun execute(action : Action)
  {
    execute(arrayListOf(action))
  }


  // Only Exception is caught, so a failing action is logged with its class name and does not end
  // the subscription for later actions.
  protected open fun executeAction(action: Action)
  {
      try
      {
          action.run()
      }
      catch (e: Exception)
      {
          Debug.w(LOG_TAG, "EXCEPTION while executing:" + action::class.qualifiedName + ", " + e)

          e.printStackTrace()
      }

  }

  /**
   * Execute actions
   */
  override fun execute(actions : List<Action>)
  {

    // Publishes in list order. An empty list publishes nothing.
    for (i in 0 until actions.count())
    {
      bus.publish(actions[i])
    }
  }
}
