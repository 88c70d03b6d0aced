/*
 * Delivers one Command to the listed subscribers. They are emitted from an Observable subscribed
 * on RxJava's io scheduler, so notifyEventReceived runs in list order on a background thread
 * instead of the caller's. The caller gets nothing back to wait on or cancel.
 */
package com.android.mcafee.executor.subscibe

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.fw.eventbus.debug.Debug
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

object SubscribersExecutor {

    private fun getIoScheduler(): Scheduler =  Schedulers.io()

    /**
     * Returns immediately. The Disposable handed to onSubscribe is ignored, so the delivery cannot
     * be cancelled.
     */
    fun  execute(subscribers: List<Subscriber>, event: Command) {
        Debug.d("SubscribeExecutor", "execute called :${subscribers.size}")
        Observable.fromIterable(subscribers)
            .subscribeOn(getIoScheduler())
            .subscribe(object : Observer<Subscriber> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(subscriber: Subscriber) {
                    subscriber.notifyEventReceived(event)
                }

                // The error is only logged. Nothing is retried, and nothing reaches the caller,
                // who has already returned.
                override fun onError(e: Throwable) {
                    Debug.e("SubscribeExecutor","onError called :${e.message}")
                }
            })
    }
}
