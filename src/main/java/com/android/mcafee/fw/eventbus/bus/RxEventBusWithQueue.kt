/*
 * Event bus that can be paused while keeping priority order. Every published command is first
 * offered to a priority queue, and the observable maps each bus emission to a poll of that queue,
 * so subscribers get the current head rather than the emitted item. While suspended, publish only
 * queues. Resume emits once per waiting element so each gets polled in priority order.
 */
package com.android.mcafee.fw.eventbus.bus

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.fw.eventbus.debug.Debug
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.PriorityBlockingQueue

class RxEventBusWithQueue<T : Command> : RxEventBus<T>() {
    private val priorityQueue = PriorityBlockingQueue<T>()

    // Each bus emission hands out the head of the priority queue instead of the emitted item
    private val queuedObservable: Observable<T> = mBus.map { priorityQueue.poll() }

    private fun flushQueueToBus() {
        if (priorityQueue.isEmpty())
            return

        Debug.d("RxEventBusWithQ", "moveEventsFromQueueToBus queue is not empty")
        // Each queued element just triggers one emission; the map in queuedObservable swaps it for
        // the queue head.
        priorityQueue.forEach { event -> (mBus as PublishSubject<T>).onNext(event) }
        Debug.d("RxEventBusWithQ", "moveEventsFromQueueToBus completed")
    }

    private var _isSuspended = false
    val isSuspended: Boolean
        get() = _isSuspended

    fun suspend() {
        Debug.d("RxEventBusWithQ", "suspend bus called")
        _isSuspended = true
    }

    fun resume() {
        Debug.d("RxEventBusWithQ", "resume isSuspended:$_isSuspended")
        // Flushing happens before the flag is cleared because publishToBus only flushes while
        // _isSuspended is true; clearing it first would leave the queue unflushed.
        if (!_isSuspended) // already resumed?
            return
        publishToBus(null, true)
        _isSuspended = false
    }

    @Synchronized
    private fun publishToBus(event: T?, resumed: Boolean) {
        // A normal publish during suspension returns after queuing; only resume's call, with
        // resumed true, flushes.
        if (_isSuspended) {
            Debug.d("RxEventBusWithQ", "publishToBus isSuspended:$_isSuspended, resumeBus:$resumed")
            if (!resumed)
                return
            flushQueueToBus()
        }
        if (event != null)
            mBus.onNext(event)
    }

    override fun getObservable(): Observable<T> {
        return queuedObservable
    }

    override fun publish(event: T) {
        Debug.d("RxEventBusWithQ", "An event is published $event")
        // Offering before emitting means the emission's poll finds this command or any
        // higher-priority one already waiting.
        priorityQueue.offer(event)
        publishToBus(event, false)
    }

    companion object
}
