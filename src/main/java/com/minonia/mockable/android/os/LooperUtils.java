/*
 * Forwards Looper and Process static calls through an instance. On a given thread, prepare() must
 * come before loop(), which then blocks while it dispatches messages.
 */
package com.minonia.mockable.android.os;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LooperUtils {

    @Inject
    public LooperUtils() {
    }

    public Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    public void loop() {
        Looper.loop();
    }

    /**
     * Returns null on a thread that has not called prepare().
     */
    public Looper myLooper() {
        return Looper.myLooper();
    }

    /**
     * The parameters arrive callback first but are passed to Handler in looper, callback order.
     */
    public Handler newHandler(Handler.Callback callback, Looper loop) {
        return new Handler(loop, callback);
    }

    public void prepare() {
        Looper.prepare();
    }

    public void prepareMainLooper() {
        Looper.prepareMainLooper();
    }

    public void setThreadPriority(final int prio) {
        android.os.Process.setThreadPriority(prio);
    }
}
