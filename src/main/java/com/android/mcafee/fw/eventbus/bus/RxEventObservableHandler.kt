/*
 * Runs command processing on two buses once startRxObserver has set up the executor and
 * subscriptions. publish feeds the suspendable queued bus, whose consumer sends each command to
 * processEvent either at once or after its delay. processEvent re-publishes the command on an
 * unqueued bus and hands it to the event executor. A second subscription filters that bus against
 * the registry and notifies matching subscribers. A suspend event pauses the queued bus, after
 * which only EventInitial commands bypass it until resume.
 */
package com.android.mcafee.fw.eventbus.bus

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.EventBusContext
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.eventsbus.Unsubscribe
import com.android.mcafee.eventsbus.events.EventInitial
import com.android.mcafee.eventsbus.events.EventSuspendProcessing
import com.android.mcafee.executor.BaseExecutor
import com.android.mcafee.executor.ExecutorFactory
import com.android.mcafee.executor.subscibe.SubscribersExecutor
import com.android.mcafee.fw.eventbus.InternalEvent
import com.android.mcafee.fw.eventbus.config.EventToActionConfiguration
import com.android.mcafee.fw.eventbus.debug.Debug
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RxEventObservableHandler<T : Command> {

    /**
     * Keyed by toStringId(). removeSubscriber goes through getOrCreateSubscribers, so removing
     * from an unknown event creates an empty list and hasEvent then returns true for it.
     */
    private val _subscriberRegistryFlows =
        SubscriberRegistry()

    /**
     * _flowBus orders and can hold commands; _noQueueBus carries every processed command to the
     * notification path.
     */
    private val _flowBus = RxEventBusWithQueue<T>()
    private val _noQueueBus = RxEventBus<T>()

    private var _busSubscription: Disposable? = null
    private var _notifyToSubscriberSubscription: Disposable? = null

    /**
     * Only InternalEvent carries a delay; any other command gets 0 and is processed immediately.
     */
    private fun getDelay(command: T): Long {
        return if (command is InternalEvent) {
            command.delayedInMillis
        } else 0
    }

    private fun notifyToSubscribedListener(command: T) {
        // A copy is iterated so that removing one-shot subscribers below does not change the list
        // being walked.
        val subscribers = _subscriberRegistryFlows.copySubscribers(command.toStringId())
        if (subscribers.isNullOrEmpty())
            return
        val blocks = mutableListOf<Subscriber>()
        subscribers.forEach {
            it?.let {
                // Each detail is wrapped as a plain Subscriber for SubscribersExecutor; only
                // notifyEventReceived forwards, and onHandle does nothing.
                blocks.add(object : Subscriber {
                    override fun notifyEventReceived(command: Command) {
                        Debug.d(
                            "RxEvenetHdlr",
                            "notifyToSubscribedListener onHandle for ${command.toStringId()}"
                        )
                        it.subscriber.notifyEventReceived(command)
                    }

                    override fun onHandle(event: InternalEvent) {
                    }
                })
                // One-shot subscribers are removed while wrapping, before SubscribersExecutor runs
                // the blocks.
                if (it.once)
                    _subscriberRegistryFlows.removeSubscriber(command.toStringId(), it)
            }
        }
        Debug.d(
            "RxEvenetHdlr",
            "notifyToSubscribedListener blocks.size:${blocks.size} from size:${subscribers.size} for evt:${command.toStringId()}"
        )
        SubscribersExecutor.execute(blocks, command)

    }


    // Hands the command to processEvent after the given delay on the single scheduler
    private fun postOnBusWithSuspend(command: T, delay: Long) {
        // The subscriber disposes itself on completion or error, so each delayed post cleans up
        // after its single item.
        val reciver: Observable<T> = Observable.just(command)
        val subscriber = object : DisposableObserver<T>() {
            override fun onNext(t: T) {
                processEvent(t)
            }

            override fun onError(e: Throwable) {
                Debug.e("RxEvenetHdlr", "postEventDelayed:onError disposing:${this}")
                dispose()
            }

            override fun onComplete() {
                dispose()
            }
        }
        Debug.d(
            "RxEvenetHdlr",
            "postEventDelayed: called:${command.toStringId()}, delay:$delay"
        )
        reciver.delay(delay, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.single())
            .subscribeWith(subscriber)
    }

    private fun createEventConsumer(): Consumer<T> {
        return Consumer<T> {
            // Example: delayedInMillis 500 is posted with a 500 ms delay; 0 or a negative value is
            // processed at once.
            val delay = getDelay(it)
            if (delay > 0) {
                postOnBusWithSuspend(it, delay)
            } else {
                processEvent(it)
            }
        }
    }

    /**
     * Both are set only by startRxObserver, so processEvent must not run before it.
     */
    private lateinit var mEventContext: EventBusContext
    private lateinit var mEventExecutor: BaseExecutor

    private fun processEvent(it: T) {
        // Publishing here first lets subscribers hear of every processed command, including
        // EventInitial commands that bypass the queue.
        _noQueueBus.publish(it)
        // Suspension applies to commands after this one; the suspend event itself still reaches
        // the executor.
        if (it is EventSuspendProcessing) {
            Debug.d("RxEvenetHdlr", "processEvent exec special event suspend")
            suspend()
        }
        Debug.d("RxEvenetHdlr", "processEvent post to executor ${it.toStringId()}")
        mEventExecutor.executeEvent(it)
    }


    fun stop() {
        _busSubscription?.dispose()
        _busSubscription = null

        _notifyToSubscriberSubscription?.dispose()
        _notifyToSubscriberSubscription = null
    }

    fun publish(event: T) {
        // During suspension an EventInitial skips the queue and is processed right away on the
        // caller's thread.
        if (_flowBus.isSuspended && event is EventInitial) {
            Debug.d("RxEvenetHdlr", "Processing special Event During suspend:$event")
            processEvent(event)
        } else
            _flowBus.publish(event)
    }

    fun suspend() {
        _flowBus.suspend()
    }

    fun resume() {
        _flowBus.resume()
    }

    var mEventToClassMappingConfig: EventToActionConfiguration? = null

    fun refreshSubscribedEvents() {
        // Without a configuration nothing is removed; otherwise every registry entry named in it
        // is dropped, along with its subscribers.
        val events = mEventToClassMappingConfig?.getEventsAsString() ?: return
        _subscriberRegistryFlows.removeEvents(events)
    }

    fun startRxObserver(eventContext: EventBusContext) {
        Debug.d("RxEvenetHdlr", "startRxObserver called")
        mEventContext = eventContext
        mEventExecutor =
            ExecutorFactory.getExecutor(ExecutorFactory.Executor.EVENT, mEventContext.androidContext)
        // Errors from the consumer end this subscription; createErrorConsumer only logs them.
        _busSubscription = _flowBus.getObservable()
            .subscribeOn(Schedulers.single())
            .subscribe(createEventConsumer(), createErrorConsumer())

        _notifyToSubscriberSubscription = _noQueueBus.getObservable()
            .filter { event ->
                _subscriberRegistryFlows.hasEvent(event.toStringId())
            }
            .subscribeOn(Schedulers.single())
            .subscribe(
                { notifyToSubscribedListener(it) },
                {
                    Debug.e(
                        "RxEvenetHdlr",
                        "[ERROR] error while notification evt process:" + it
                    )
                    it.printStackTrace()
                }
            )
    }

    private fun createErrorConsumer(): Consumer<in Throwable> {
        return Consumer { t ->
            Debug.e("RxEvenetHdlr", "[ERROR] Error while processing events: $t")
        }
    }

    /**
     * once defaults to true. The returned Unsubscribe removes this detail; since details compare
     * by subscriber and once, an equal duplicate may be removed instead.
     */
    fun subscribe(event: Command, once: Boolean = true, subscriber: Subscriber): Unsubscribe {
        val subsr = SubscriberDetail(subscriber, once)
        _subscriberRegistryFlows.addSubscriber(event.toStringId(), subsr)
        val unsubscribe = object : Unsubscribe {
            override fun unsubscribe() {
                _subscriberRegistryFlows.removeSubscriber(event.toStringId(), subsr)
            }
        }
        return unsubscribe
    }

    private class SubscriberRegistry {
        val subscribersByEvent = mutableMapOf<String, MutableList<SubscriberDetail>>()

        fun addSubscriber(event: String, block: SubscriberDetail) {
            getOrCreateSubscribers(event).add(block)
        }

        fun hasEvent(event: String): Boolean {
            return subscribersByEvent.containsKey(event)
        }

        fun getOrCreateSubscribers(event: String): MutableList<SubscriberDetail> {
            return subscribersByEvent.getOrPut(event, { mutableListOf() })
        }

        fun getSubscribers(event: String): MutableList<SubscriberDetail>? {
            return subscribersByEvent[event]
        }

        fun copySubscribers(event: String): MutableList<SubscriberDetail>? {
            val subs = getSubscribers(event) ?: return null
            val subsCopy = mutableListOf<SubscriberDetail>()
            subsCopy.addAll(subs)
            return subsCopy
        }

        fun removeSubscriber(event: String, block: SubscriberDetail) {
            getOrCreateSubscribers(event).remove(block)
        }

        /**
         * Keys are collected first and removed afterwards so the map is not changed while its
         * entries are iterated.
         */
        fun removeEvents(events: List<String>) {
            val keysToRemoved = mutableListOf<String>()
            subscribersByEvent.entries.forEach {
                if (events.contains(it.key)) {
                    keysToRemoved.add(it.key)
                }
            }
            keysToRemoved.forEach {
                subscribersByEvent.remove(it)
            }
        }
    }

    /**
     * As a data class it compares by subscriber and once, which is what list removal relies on.
     */
    data class SubscriberDetail(val subscriber: Subscriber, val once: Boolean)

    companion object
}
