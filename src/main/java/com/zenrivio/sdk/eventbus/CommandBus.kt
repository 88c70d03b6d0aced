package com.zenrivio.sdk.eventbus

import com.android.mcafee.eventsbus.Command
import io.reactivex.rxjava3.subjects.PublishSubject

// Class that is responsible for publishing the commands to the stream
open class CommandBus<T : Command> {
    val subject = PublishSubject.create<T>()

    /**
     * Delivers synchronously on the caller's thread, and only to current subscribers of subject.
     */
    open fun publish(command: T) {
        subject.onNext(command)
    }
}
