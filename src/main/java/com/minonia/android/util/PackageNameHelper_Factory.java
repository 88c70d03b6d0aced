/*
 * Dagger factory for PackageNameHelper: each get call reads a Log, a Context and a Build from the
 * three providers. It passes them to newInstance in that order, and newInstance calls the
 * constructor with them. The factory caches no instance; the singleton scope appears only in the
 * annotation metadata.
 */
package com.minonia.android.util;

import android.content.Context;

import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PackageNameHelper_Factory implements Factory<PackageNameHelper> {
    private final Provider<Log> logProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Build> buildProvider;

    public PackageNameHelper_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
            Provider<Build> buildProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.buildProvider = buildProvider;
    }

    @Override
    public PackageNameHelper get() {
        return newInstance(logProvider.get(), contextProvider.get(), buildProvider.get());
    }

    /**
     * Only stores the providers; none of them is asked for a value until get runs.
     */
    public static PackageNameHelper_Factory create(Provider<Log> logProvider,
            Provider<Context> contextProvider, Provider<Build> buildProvider) {
        return new PackageNameHelper_Factory(logProvider, contextProvider, buildProvider);
    }

    /**
     * Builds the helper directly from the given arguments, without going through providers.
     */
    public static PackageNameHelper newInstance(Log log, Context context, Build build) {
        return new PackageNameHelper(log, context, build);
    }
}
