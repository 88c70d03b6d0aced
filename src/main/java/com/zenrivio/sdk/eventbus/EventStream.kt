/*
 * Wraps a hot PublishSubject, so each observer gets only the events published after it subscribed.
 */
package com.zenrivio.sdk.eventbus

import com.zenrivio.sdk.i.Action2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

// Class to hold the RX stream
class EventStream<T : Action2> {
    private val subject = PublishSubject.create<T>()

    fun observe(): Observable<T> = subject

    fun publish(event: T) {
        subject.onNext(event)
    }
}
