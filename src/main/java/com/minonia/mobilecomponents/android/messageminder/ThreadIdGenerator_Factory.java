/*
 * Builds ThreadIdGenerator instances from a Context provider: create() only wraps the provider,
 * get() resolves a Context at call time and hands it to newInstance, which calls the constructor
 * directly.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ThreadIdGenerator_Factory implements Factory<ThreadIdGenerator> {
    private final Provider<Context> contextProvider;

    @Override
    public ThreadIdGenerator get() {
        // A new generator is built on every call, since this factory keeps no instance; the
        // Singleton scope is only recorded in ScopeMetadata.
        return newInstance(this.contextProvider.get());
    }

    public ThreadIdGenerator_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ThreadIdGenerator_Factory create(Provider<Context> provider) {
        return new ThreadIdGenerator_Factory(provider);
    }

    public static ThreadIdGenerator newInstance(Context context) {
        return new ThreadIdGenerator(context);
    }
}
