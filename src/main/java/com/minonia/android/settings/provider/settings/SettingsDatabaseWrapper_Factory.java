/*
 * Builds SettingsDatabaseWrapper instances for Dagger. create stores three providers, and each get
 * call pulls a Log, a Context and a CoroutineContextProvider from them and passes them to
 * newInstance, which calls the wrapper's constructor directly.
 */
package com.minonia.android.settings.provider.settings;

import android.content.Context;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SettingsDatabaseWrapper_Factory implements Factory<SettingsDatabaseWrapper> {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<Log> logProvider;

    public SettingsDatabaseWrapper_Factory(Provider<Log> logProvider, Provider<Context> contextProvider, Provider<CoroutineContextProvider> coroutineContextProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public SettingsDatabaseWrapper get() {
        return newInstance(this.logProvider.get(), this.contextProvider.get(), this.coroutineContextProvider.get());
    }

    public static SettingsDatabaseWrapper_Factory create(Provider<Log> logProvider, Provider<Context> contextProvider, Provider<CoroutineContextProvider> coroutineContextProvider) {
        return new SettingsDatabaseWrapper_Factory(logProvider, contextProvider, coroutineContextProvider);
    }

    /**
     * The argument order log, context, coroutine context provider must match the wrapper's
     * constructor, because newInstance forwards them by position.
     */
    public static SettingsDatabaseWrapper newInstance(Log log, Context context, CoroutineContextProvider coroutineContextProvider) {
        return new SettingsDatabaseWrapper(log, context, coroutineContextProvider);
    }
}
