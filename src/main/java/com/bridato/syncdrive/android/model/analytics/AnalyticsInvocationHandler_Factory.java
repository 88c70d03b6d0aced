/*
 * Dagger factory for AnalyticsInvocationHandler. It resolves the log, the executor and the target
 * service, the last two being the ones the constructor marks with Named qualifiers. Every
 * dependency is resolved with get() before construction, and each get() call builds a fresh
 * handler with its own lock.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked"})
public final class AnalyticsInvocationHandler_Factory implements Factory<AnalyticsInvocationHandler> {
    private final Provider<Log> logProvider;

    private final Provider<ExecutorService> executorServiceProvider;

    private final Provider<AnalyticsService> targetProvider;

    public AnalyticsInvocationHandler_Factory(Provider<Log> logProvider,
            Provider<ExecutorService> executorServiceProvider,
            Provider<AnalyticsService> targetProvider) {
        this.logProvider = logProvider;
        this.executorServiceProvider = executorServiceProvider;
        this.targetProvider = targetProvider;
    }

    @Override
    public AnalyticsInvocationHandler get() {
        return newInstance(logProvider.get(), executorServiceProvider.get(), targetProvider.get());
    }

    public static AnalyticsInvocationHandler_Factory create(Provider<Log> logProvider,
            Provider<ExecutorService> executorServiceProvider,
            Provider<AnalyticsService> targetProvider) {
        return new AnalyticsInvocationHandler_Factory(logProvider, executorServiceProvider, targetProvider);
    }

    public static AnalyticsInvocationHandler newInstance(Log log,
            ExecutorService executorService,
            AnalyticsService target) {
        // No qualifier check happens here, so the caller must pass the analytics executor and the
        // analytics-service target in that order.
        return new AnalyticsInvocationHandler(log, executorService, target);
    }
}
