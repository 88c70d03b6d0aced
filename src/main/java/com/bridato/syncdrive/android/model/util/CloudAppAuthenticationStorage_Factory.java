/*
 * Builds CloudAppAuthenticationStorage objects for Dagger. The constructor or create() keeps three
 * providers, get() takes one value from each and passes them to newInstance(), which calls the
 * storage constructor directly.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope here is only recorded as metadata: get() itself builds a new storage object
 * on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppAuthenticationStorage_Factory implements Factory<CloudAppAuthenticationStorage> {
    private final Provider<PreferenceManager> preferenceManagerProvider;

    private final Provider<Log> logProvider;

    private final Provider<SystemUtils> systemUtilsProvider;

    public CloudAppAuthenticationStorage_Factory(
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<Log> logProvider,
            Provider<SystemUtils> systemUtilsProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.logProvider = logProvider;
        this.systemUtilsProvider = systemUtilsProvider;
    }

    @Override
    public CloudAppAuthenticationStorage get() {
        // Providers are read in constructor parameter order (preferences, log, system utils), each
        // once per call, so every call may receive different provider values.
        return newInstance(preferenceManagerProvider.get(), logProvider.get(), systemUtilsProvider.get());
    }

    public static CloudAppAuthenticationStorage_Factory create(
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<Log> logProvider,
            Provider<SystemUtils> systemUtilsProvider) {
        return new CloudAppAuthenticationStorage_Factory(preferenceManagerProvider, logProvider, systemUtilsProvider);
    }

    /**
     * Skips the providers, so callers such as tests can pass ready-made dependencies.
     */
    public static CloudAppAuthenticationStorage newInstance(
            PreferenceManager preferenceManager, Log log, SystemUtils systemUtils) {
        return new CloudAppAuthenticationStorage(preferenceManager, log, systemUtils);
    }
}
