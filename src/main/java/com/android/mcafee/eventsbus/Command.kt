package com.android.mcafee.eventsbus

import com.android.mcafee.eventsbus.events.EventResult
import com.android.mcafee.fw.eventbus.scheduler.EventBusExecutor

open class Command {

    private var mNotification: Notification? = null;

    enum class Priority {
        LOWEST,
        LOW,
        BAKGROUND,
        DEFAULT,
        HIGH,
        HIGHEST;

        companion object Factory {
            fun getPriority(ordinal: Int): Priority {
                val priorities = values()
                for (priority in priorities) {
                    if (ordinal == priority.ordinal)
                        return priority
                }
                // An out-of-range ordinal, such as one read from a stored event, falls back to
                // DEFAULT instead of throwing.
                return DEFAULT
            }
        }
    }

    /**
     * Publishes this [Command], either right away or on the shared
     * executor, depending on [postingStyle]
     */
    fun publish(postingStyle: NotificationQueue.PostingStyle = NotificationQueue.PostingStyle.NOW) {
        // Any style other than NOW publishes later on the shared executor. NOW publishes on the
        // calling thread.
        if (NotificationQueue.PostingStyle.NOW != postingStyle) {
            EventBusExecutor.instance.getSharedExecutor().submit(Runnable {
                internalPublish()
            })
        } else {
            internalPublish()
        }
    }

    /**
     * Notifies the event to the notification Queue all the subscribers
     * to the event
     */
    private fun internalPublish() {
        // Throws ClassCastException if this Command is not an Event.
        EventsManager.instance.publish(this as Event)
    }

    open fun <ResultEvent : EventResult> run(result: ResultEvent, resultBlock: Subscriber) {

        val localSubscribe = object : Subscriber {
            override fun onHandle(event: Event) {

            }

            override fun notifyEventReceived(command: Command) {
                resultBlock.notifyEventReceived(command)
            }
        }
        // Subscribes before publishing, so a result published synchronously during publish is
        // still caught. onHandle is ignored and only notifyEventReceived is forwarded.
        Command.subscribe(result, localSubscribe)
        this.publish(NotificationQueue.PostingStyle.NOW)
    }

    /**
     * All subscribers who wants to listen to an event
     * [Subscriber] has to call this function and
     * we add those to the events queue
     */
    fun subscribe(block: Subscriber, once: Boolean = true): Unsubscribe {
        return Factory.subscribe(this, block, once)
    }

    open fun toNotification(): Any? {
        return Notification(this.toStringId())
    }

    fun toStringId(): String {
        // qualifiedName is null for anonymous or local classes, which yields the string "null".
        return this::class.qualifiedName.toString()
    }

    companion object Factory {

        /**
         * Publishes [command]; the same as calling [Command.publish] on it.
         */
        fun publish(command: Command, postingStyle: NotificationQueue.PostingStyle = NotificationQueue.PostingStyle.NOW) {
            command.publish(postingStyle)
        }

        fun <T : Command> subscribe(command: T, block: Subscriber, once: Boolean = true): Unsubscribe {

            return EventsManager.instance.subscribe(command, block, once)
        }
    }
}
