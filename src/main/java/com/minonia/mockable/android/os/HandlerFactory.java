/*
 * Builds android.os.Handler objects, one overload per Handler constructor, and passes the
 * arguments through unchanged.
 */
package com.minonia.mockable.android.os;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A delegate for {@link android.os.Handler} class.
 */
@Singleton
public class HandlerFactory {

    public Handler create(
            final Looper looper) {
        return new Handler(looper);
    }

    public Handler create(
            final Handler.Callback callback) {
        // With no Looper argument, this overload and create() bind to the calling thread's Looper
        // and throw if that thread has none.
        return new Handler(callback);
    }

    public Handler create() {
        return new Handler();
    }

    public Handler create(
            final Looper looper, Handler.Callback callback) {
        return new Handler(looper, callback);
    }

    @Inject
    public HandlerFactory() {
    }
}
