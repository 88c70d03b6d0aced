package com.android.mcafee.fw.eventbus.bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Bus that carries the actions mapped from events to the executor subscribed to it.
 */
class RxActionBus<T : Any> {

    private val mBus: Subject<T> = PublishSubject.create<T>().toSerialized()

    fun publish(action: T) {
        mBus.onNext(action)
    }

    fun getObservable(): Observable<T> {
        return mBus
    }
}
