/*
 * Dagger factory for Converter: get reads a Context and a Log from its providers on every call and
 * passes them to newInstance, which calls the constructor. get keeps no instance itself; the
 * singleton scope is only recorded in the annotation metadata.
 */
package com.minonia.android.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class Converter_Factory implements Factory<Converter> {
    private final Provider<Context> contextProvider;

    private final Provider<Log> logProvider;

    public Converter_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
    }

    @Override
    public Converter get() {
        return newInstance(contextProvider.get(), logProvider.get());
    }

    /**
     * Only wraps the two providers; nothing is resolved until get is called.
     */
    public static Converter_Factory create(Provider<Context> contextProvider,
            Provider<Log> logProvider) {
        return new Converter_Factory(contextProvider, logProvider);
    }

    public static Converter newInstance(Context context, Log log) {
        return new Converter(context, log);
    }
}
