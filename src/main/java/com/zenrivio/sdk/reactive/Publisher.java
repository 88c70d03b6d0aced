/*
 * Source of T items that subscribers register with to receive them.
 */
package com.zenrivio.sdk.reactive;

public interface Publisher<T> {
    void subscribe(Subscriber2<? super T> subscriber);
}
