package com.android.mcafee.fw.eventbus.bus

import com.android.mcafee.eventsbus.Command
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Event bus over a publish subject: published commands go to the observers subscribed at that
 * moment.
 */
open class RxEventBus<T : Command> {

    protected val mBus: Subject<T> = PublishSubject.create<T>().toSerialized()

    open fun publish(event: T) {
        mBus.onNext(event)
    }

    open fun getObservable(): Observable<T> {
        return mBus
    }
}
