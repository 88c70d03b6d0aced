/*
 * Routes commands to listeners through two buses: a queued bus that holds commands while it is
 * suspended, and a direct bus that emits at once. subscribe stores listeners by the command's
 * string id, each with a once flag. dispatch checks the queued bus's suspended flag first. While
 * that flag is set, an SdkEvent also goes to the direct bus and its id is posted to the handler
 * executor. Every command, special or not, then goes to the queued bus.
 */
package com.zenrivio.sdk.eventbus

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.EventListener
import com.android.mcafee.eventsbus.EventSubscription
import com.android.mcafee.fw.eventbus.debug.LoggerDelegate
import com.zenrivio.sdk.f.BaseComponent
import com.zenrivio.sdk.e.SdkEvent
import com.zenrivio.sdk.e.SdkSimpleEvent

class EventDispatcher<T : Command> {
    private val subscriberMap = SubscriberMap()
    private lateinit var handlerExecutor: BaseComponent
    private val queuedBus = QueuedCommandBus<T>()
    private val directBus = CommandBus<T>()

    fun subscribe(command: Command, once: Boolean, listener: EventListener): EventSubscription {
        val subscriberDetail = SubscriberDetail(listener, once)
        // Listeners for the same id share one list, and duplicates are not checked, so subscribing
        // twice adds two entries.
        val events = subscriberMap.getOrCreateSubscribers(command.toStringId())
        events.add(subscriberDetail)
        return object : EventSubscription{}
    }

    fun dispatch(command: T) {
        if (queuedBus.isSuspended() && command is SdkEvent) {
            LoggerDelegate.debug(TAG, "Processing special Event During suspend:$command")
            directBus.publish(command)
            if (command is SdkSimpleEvent) {
                LoggerDelegate.debug(TAG, "processEvent exec special event suspend")
                queuedBus.suspend()
            }
            LoggerDelegate.debug(TAG, "processEvent post to executor " + command.toStringId())
            // handlerExecutor is lateinit, so it must be assigned before any SdkEvent arrives
            // during suspend, or this line throws UninitializedPropertyAccessException.
            handlerExecutor.post(command = command.toStringId())
        }
        queuedBus.publish(command)
    }
    class SubscriberMap {
        private val subscribers = mutableMapOf<String, MutableList<SubscriberDetail>>()
        fun getOrCreateSubscribers(id: String): MutableList<SubscriberDetail> {
            var toRet = subscribers[id]
            if(toRet == null) {
                toRet  = mutableListOf()
                subscribers[id] = toRet
            }
            return toRet
        }
    }

    data class SubscriberDetail(private val subscriber: EventListener, private val once: Boolean)

    private companion object {
        const val TAG = "RxEvenetHdlr"
    }
}
