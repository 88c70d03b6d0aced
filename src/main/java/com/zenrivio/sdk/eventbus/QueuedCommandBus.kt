/*
 * A command bus that first stores each published command in a priority queue and emits it on the
 * inherited subject only while not suspended. After suspend sets the flag, later commands stay in
 * the queue and reach no subscriber. publishToBus is synchronized, so its flag check and queue
 * walk do not interleave with another thread's emission.
 */
package com.zenrivio.sdk.eventbus

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.fw.eventbus.debug.LoggerDelegate
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.PriorityBlockingQueue

class QueuedCommandBus<T : Command> : CommandBus<T>() {
    /**
     * With no comparator, commands must be Comparable or offer throws ClassCastException, and poll
     * returns the smallest element.
     */
    private val queue = PriorityBlockingQueue<T>()
    // Each item emitted on the bus is replaced by the head of the queue
    private var stream: Observable<T> = super.subject.map { queue.poll()!! }
    private var suspended = false;

    override fun publish(command: T) {
        LoggerDelegate.debug(TAG, "An event is published $command")
        queue.offer(command)
        publishToBus(command, false)
    }
    fun suspend() {
        LoggerDelegate.debug(TAG, "suspend bus called")
        suspended = true
    }

    @Synchronized
    private fun publishToBus(command: T?, resumeBus: Boolean) {
        if (suspended) {
            LoggerDelegate.debug(TAG, "publishToBus isSuspended:$suspended, resumeBus:$resumeBus")
            if (!resumeBus) {
                return
            }
            // A PriorityBlockingQueue iterator is not in priority order and removes nothing, so
            // these items are re-emitted in no fixed order and stay queued.
            if (!queue.isEmpty()) {
                LoggerDelegate.debug(TAG, "moveEventsFromQueueToBus queue is not empty")
                for (task in queue) {
                    super.subject.onNext(task)
                }
                LoggerDelegate.debug(TAG, "moveEventsFromQueueToBus completed")
            }
        }
        if (command != null) {
            super.subject.onNext(command)
        }
    }
    private companion object{
    const val TAG = "RxEventBusWithQ"
    }
    fun isSuspended(): Boolean {
        return suspended
    }
}
