/*
 * Dagger factory for ATPAuthenticationManagerImpl, holding one Provider per constructor
 * dependency. get() resolves each provider at call time and passes the values to newInstance,
 * which calls the manager's constructor. The one exception is the AuthenticationListener provider,
 * which is passed through unresolved so the manager resolves it at each auth outcome. The metadata
 * annotations record the Singleton scope and the Named qualifier. The factory itself builds a new
 * manager on every get(), so keeping a single instance is left to whatever holds this factory.
 */
package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ATPAuthenticationManagerImpl_Factory implements Factory<ATPAuthenticationManagerImpl> {
    private final Provider<AtpHelper> atpHelperProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<Log> logProvider;

    /**
     * Kept as a Provider and passed on as one, matching the manager's constructor parameter.
     */
    private final Provider<AuthenticationListener> authenticationListenerProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    private final Provider<TextUtils> textUtilsProvider;

    /**
     * Fully qualified ThreadUtils type; the manager uses it to test for thread interruption during
     * auth.
     */
    private final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

    private final Provider<AuthFallback> authFallbackProvider;

    private final Provider<AuthenticationSdk> authenticationSdkProvider;

    /**
     * Must be bound under the Named("atp") qualifier that the manager's constructor parameter
     * carries.
     */
    private final Provider<AtpConfiguration> atpConfigurationProvider;

    private final Provider<AtpCondition> atpConditionProvider;

    private final Provider<SncConfigFetcher> sncConfigFetcherProvider;

    private final Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider;

    /**
     * Each Provider has a distinct type argument, so a reordered argument list fails to compile
     * instead of quietly miswiring dependencies.
     */
    public ATPAuthenticationManagerImpl_Factory(Provider<AtpHelper> atpHelperProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
            Provider<AuthenticationListener> authenticationListenerProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<TextUtils> textUtilsProvider, Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
            Provider<AuthFallback> authFallbackProvider,
            Provider<AuthenticationSdk> authenticationSdkProvider,
            Provider<AtpConfiguration> atpConfigurationProvider,
            Provider<AtpCondition> atpConditionProvider,
            Provider<SncConfigFetcher> sncConfigFetcherProvider,
            Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider) {
        this.atpHelperProvider = atpHelperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.logProvider = logProvider;
        this.authenticationListenerProvider = authenticationListenerProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.authFallbackProvider = authFallbackProvider;
        this.authenticationSdkProvider = authenticationSdkProvider;
        this.atpConfigurationProvider = atpConfigurationProvider;
        this.atpConditionProvider = atpConditionProvider;
        this.sncConfigFetcherProvider = sncConfigFetcherProvider;
        this.atpAuthAnalyticsEventProvider = atpAuthAnalyticsEventProvider;
    }

    @Override
    public ATPAuthenticationManagerImpl get() {
        return newInstance(atpHelperProvider.get(), apiConfigManagerProvider.get(), logProvider.get(), authenticationListenerProvider, authenticationStorageProvider.get(), textUtilsProvider.get(), threadUtilsProvider.get(), authFallbackProvider.get(), authenticationSdkProvider.get(), atpConfigurationProvider.get(), atpConditionProvider.get(), sncConfigFetcherProvider.get(), atpAuthAnalyticsEventProvider.get());
    }

    /**
     * Static entry point that only wraps the given providers; no dependency is resolved until
     * get() is called.
     */
    public static ATPAuthenticationManagerImpl_Factory create(
            Provider<AtpHelper> atpHelperProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
            Provider<AuthenticationListener> authenticationListenerProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<TextUtils> textUtilsProvider, Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
            Provider<AuthFallback> authFallbackProvider,
            Provider<AuthenticationSdk> authenticationSdkProvider,
            Provider<AtpConfiguration> atpConfigurationProvider,
            Provider<AtpCondition> atpConditionProvider,
            Provider<SncConfigFetcher> sncConfigFetcherProvider,
            Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider) {
        return new ATPAuthenticationManagerImpl_Factory(atpHelperProvider, apiConfigManagerProvider, logProvider, authenticationListenerProvider, authenticationStorageProvider, textUtilsProvider, threadUtilsProvider, authFallbackProvider, authenticationSdkProvider, atpConfigurationProvider, atpConditionProvider, sncConfigFetcherProvider, atpAuthAnalyticsEventProvider);
    }

    /**
     * Builds a manager straight from ready dependencies, bypassing providers; the argument order
     * must match the manager's constructor.
     */
    public static ATPAuthenticationManagerImpl newInstance(AtpHelper atpHelper,
            ApiConfigManager apiConfigManager, Log log,
            Provider<AuthenticationListener> authenticationListenerProvider,
            AuthenticationStorage authenticationStorage, TextUtils textUtils,
            com.minonia.mockable.java.lang.ThreadUtils threadUtils, AuthFallback authFallback,
            AuthenticationSdk authenticationSdk, AtpConfiguration atpConfiguration,
            AtpCondition atpCondition, SncConfigFetcher sncConfigFetcher,
            AtpAuthAnalyticsEvent atpAuthAnalyticsEvent) {
        return new ATPAuthenticationManagerImpl(atpHelper, apiConfigManager, log, authenticationListenerProvider, authenticationStorage, textUtils, threadUtils, authFallback, authenticationSdk, atpConfiguration, atpCondition, sncConfigFetcher, atpAuthAnalyticsEvent);
    }
}
