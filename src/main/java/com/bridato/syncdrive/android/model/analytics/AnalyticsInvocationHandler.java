/*
 * Acts as the InvocationHandler for AnalyticsService calls. Each call becomes an Event that is
 * queued on the analytics executor and run against the target service there. Building and
 * submitting the Event happen under one lock, so concurrent callers hand their events to the
 * executor one at a time. Void methods return to the caller at once without waiting. Methods with
 * a result block until the executor has run them, then return the value or rethrow the failure.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class AnalyticsInvocationHandler implements InvocationHandler {

    private static final String LOG_TAG = "Analytics";

    private final Log log;
    private final ExecutorService executorService;
    private final AnalyticsService target;
    private final ReentrantLock lock = new ReentrantLock();

    @Inject
    public AnalyticsInvocationHandler(Log log,
            @Named("analytics_executor") ExecutorService executorService,
            @Named("analytics-service") AnalyticsService target) {
        this.log = log;
        this.executorService = executorService;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Event event;
        Future<?> future;

        // Holding the lock across creation and submit makes the submit order match the order in
        // which callers got the lock; the lock is released before waiting on the result, so a
        // blocked caller does not hold up others.
        lock.lock();
        try {
            event = new Event(log, target, method, args);
            log.i(LOG_TAG, "queuing event: %s", event);
            future = executorService.submit(event);
        } finally {
            lock.unlock();
        }
        try {
            // For a void method this returns null at once, so a failure in such a call surfaces
            // only on the executor, not to the caller.
            return event.getResult(future);
        } catch (InterruptedException e) {
            log.e(LOG_TAG, "event execution failed: %s", e, event);
            throw e;
        } catch (ExecutionException e) {
            log.e(LOG_TAG, "event execution failed: %s", e, event);
            // The cause rethrown is whatever Event.call threw, typically the
            // InvocationTargetException that Method.invoke wraps around an exception from the
            // target.
            throw e.getCause();
        }
    }

    /**
     * Raw Callable that replays one intercepted call, with its original Method and arguments, on
     * the target service.
     */
    public static final class Event implements Callable {
        private final Log log;
        private final AnalyticsService analytics;
        private final Method method;
        private final Object[] args;

        public Event(Log log, AnalyticsService analytics, Method method, Object[] args) {
            this.log = log;
            this.analytics = analytics;
            this.method = method;
            this.args = args;
        }

        @Override
        public Object call() throws IllegalAccessException, InvocationTargetException {
            log.i(LOG_TAG, "executing event: %s", this);
            return method.invoke(analytics, args);
        }

        public Object getResult(Future<?> future) throws InterruptedException, ExecutionException {
            // The void.class check decides whether to wait; e.g. a void tagEvent returns null
            // without ever calling future.get().
            return void.class.equals(method.getReturnType()) ? null : future.get();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(method.getReturnType().getSimpleName());
            sb.append(" ");
            sb.append(method.getName());
            sb.append("(");
            // args is null for methods without parameters, so the guard then prints only the
            // parentheses; a two-argument tagEvent prints as void tagEvent(a, b), using each
            // argument's toString.
            for (int i = 0; args != null && i < args.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(args[i]);
            }
            sb.append(")");
            return sb.toString();
        }
    }
}
