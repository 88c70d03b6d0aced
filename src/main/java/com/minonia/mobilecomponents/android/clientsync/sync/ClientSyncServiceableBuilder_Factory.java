/*
 * Supplies ClientSyncServiceableBuilder objects to a Dagger graph by keeping one Provider per
 * constructor dependency and building the object when asked. create() packs the five providers
 * into a factory, and get() then resolves the log, the configuration service and the resumable
 * builder. It passes those three values, together with the two providers it leaves unresolved, to
 * newInstance(), which calls the constructor. Because the legacy builder and the feature manager
 * stay as Provider objects, ClientSyncServiceableBuilder itself decides when, and whether, to
 * obtain them.
 */
package com.minonia.mobilecomponents.android.clientsync.sync;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncSNCConfigurationService;
import com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncServiceBuilder;
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncServiceBuilder;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier and scope metadata are empty, so the binding has no qualifier and no scope.
 * Nothing here caches a result, and every get() constructs a new ClientSyncServiceableBuilder.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClientSyncServiceableBuilder_Factory implements Factory<ClientSyncServiceableBuilder> {
    /**
     * The fields hold the providers rather than resolved values, so each get() asks the eager
     * providers again instead of reusing an earlier answer.
     */
    private final Provider<Log> logProvider;
    private final Provider<ClientSyncSNCConfigurationService> clientSyncSNCConfigurationServiceProvider;
    private final Provider<LegacyClientSyncServiceBuilder> legacyClientSyncServiceBuilderProvider;
    private final Provider<ResumableClientSyncServiceBuilder> resumableClientSyncServiceBuilderProvider;
    private final Provider<FeatureManager> featureManagerProvider;

    /**
     * The constructor only stores its arguments and checks none of them. A null provider among the
     * eager three fails with a NullPointerException at the first get(). A null in the two deferred
     * slots is passed on unchanged.
     */
    public ClientSyncServiceableBuilder_Factory(Provider<Log> logProvider,
                                                Provider<ClientSyncSNCConfigurationService> clientSyncSNCConfigurationServiceProvider,
                                                Provider<LegacyClientSyncServiceBuilder> legacyClientSyncServiceBuilderProvider,
                                                Provider<ResumableClientSyncServiceBuilder> resumableClientSyncServiceBuilderProvider,
                                                Provider<FeatureManager> featureManagerProvider) {
        this.logProvider = logProvider;
        this.clientSyncSNCConfigurationServiceProvider = clientSyncSNCConfigurationServiceProvider;
        this.legacyClientSyncServiceBuilderProvider = legacyClientSyncServiceBuilderProvider;
        this.resumableClientSyncServiceBuilderProvider = resumableClientSyncServiceBuilderProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public ClientSyncServiceableBuilder get() {
        // Arguments are evaluated left to right, so the log, configuration and resumable-builder
        // providers are queried in that order before construction starts. The legacy-builder and
        // feature-manager providers go through as objects, which defers their creation to the
        // built instance.
        return newInstance(logProvider.get(), clientSyncSNCConfigurationServiceProvider.get(),
                legacyClientSyncServiceBuilderProvider, resumableClientSyncServiceBuilderProvider.get(),
                featureManagerProvider);
    }

    /**
     * This static entry point does the same as the constructor, for wiring code that wants a
     * factory without naming the constructor.
     */
    public static ClientSyncServiceableBuilder_Factory create(Provider<Log> logProvider,
                                                              Provider<ClientSyncSNCConfigurationService> clientSyncSNCConfigurationServiceProvider,
                                                              Provider<LegacyClientSyncServiceBuilder> legacyClientSyncServiceBuilderProvider,
                                                              Provider<ResumableClientSyncServiceBuilder> resumableClientSyncServiceBuilderProvider,
                                                              Provider<FeatureManager> featureManagerProvider) {
        return new ClientSyncServiceableBuilder_Factory(logProvider,
                clientSyncSNCConfigurationServiceProvider, legacyClientSyncServiceBuilderProvider,
                resumableClientSyncServiceBuilderProvider, featureManagerProvider);
    }

    /**
     * Builds directly from already-resolved values for callers that bypass the factory. The
     * argument order must match the ClientSyncServiceableBuilder constructor, which takes two
     * Provider parameters in the second and fifth deferred positions.
     */
    public static ClientSyncServiceableBuilder newInstance(Log log,
                                                           ClientSyncSNCConfigurationService clientSyncSNCConfigurationService,
                                                           Provider<LegacyClientSyncServiceBuilder> legacyClientSyncServiceBuilderProvider,
                                                           ResumableClientSyncServiceBuilder resumableClientSyncServiceBuilder,
                                                           Provider<FeatureManager> featureManagerProvider) {
        return new ClientSyncServiceableBuilder(log, clientSyncSNCConfigurationService, legacyClientSyncServiceBuilderProvider,
                                                resumableClientSyncServiceBuilder, featureManagerProvider);
    }
}
