/*
 * Dagger-generated factory that builds a ThreadHelper from a Log provider. The empty ScopeMetadata
 * marks it unscoped, so get resolves the Log provider and constructs a new ThreadHelper on every
 * call.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThreadHelper_Factory implements Factory<ThreadHelper> {
    private final Provider<Log> logProvider;

    public ThreadHelper_Factory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    @Override
    public ThreadHelper get() {
        return newInstance(logProvider.get());
    }

    public static ThreadHelper_Factory create(Provider<Log> logProvider) {
        return new ThreadHelper_Factory(logProvider);
    }

    // Lets callers construct a ThreadHelper with an already resolved Log, skipping the provider.
    public static ThreadHelper newInstance(Log log) {
        return new ThreadHelper(log);
    }
}
