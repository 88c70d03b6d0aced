/*
 * Handle a subscriber uses to request a quantity of items or cancel.
 */
package com.zenrivio.sdk.reactive;

public interface Subscription {
    void request(long quantity);
    void cancel();
}
