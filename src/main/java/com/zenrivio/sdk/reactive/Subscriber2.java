/*
 * Callbacks a subscriber receives: its subscription, items, an error, completion.
 */
package com.zenrivio.sdk.reactive;

public interface Subscriber2<T> {
    void onSubscribe(Subscription subscription);
    void onNext(T message);
    void onError(Throwable exception);
    void onComplete();
}
