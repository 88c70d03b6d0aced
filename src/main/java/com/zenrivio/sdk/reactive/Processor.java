/*
 * Pipeline stage that consumes T items and publishes R items.
 */
package com.zenrivio.sdk.reactive;

public interface Processor<T, R> extends Publisher<R>, Subscriber2<T> {
}
