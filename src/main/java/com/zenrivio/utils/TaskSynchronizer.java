/*
 * A FutureTask completed by hand: set and setException are made public so another thread can
 * supply the result or failure that get() blocks on.
 */
package com.zenrivio.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class TaskSynchronizer<V> extends FutureTask<V> {
    /**
     * If run() is ever called, FutureTask catches this exception and get() reports it as an
     * ExecutionException.
     */
    private static final class ThrowingCallable<V> implements Callable<V> {
        @Override
        public final V call() {
            throw new UnsupportedOperationException();
        }
    }

    public TaskSynchronizer() {
        super(new ThrowingCallable<V>());
    }

    @Override
    public final void set(final V result) {
        super.set(result);
    }

    @Override
    public final void setException(final Throwable throwable) {
        super.setException(throwable);
    }
}
