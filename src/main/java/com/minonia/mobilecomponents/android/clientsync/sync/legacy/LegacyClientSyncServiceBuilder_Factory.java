/*
 * Supplies LegacyClientSyncServiceBuilder objects to a Dagger graph from seven providers, one per
 * constructor dependency. create() stores the providers in a factory, and each get() resolves six
 * of them: log, intent factory, local broadcast manager, full-sync and changes call builders, and
 * repositories reader. It hands those values to newInstance(), which invokes the constructor. The
 * repositories writer builder is passed as its Provider, so the legacy service builder obtains
 * writer builders itself at whatever point it needs them, possibly more than once.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.legacy;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilder;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilder;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier and scope metadata are empty, so the binding is unscoped. Each get() therefore
 * produces a distinct LegacyClientSyncServiceBuilder through the constructor call in
 * newInstance().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LegacyClientSyncServiceBuilder_Factory implements Factory<LegacyClientSyncServiceBuilder> {
    /**
     * The providers are kept rather than their values. A dependency that changes between calls is
     * seen fresh on the next get(), subject to the provider's own caching.
     */
    private final Provider<Log> logProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    private final Provider<DvFullSyncCallBuilder> dvFullSyncCallBuilderProvider;
    private final Provider<DvChangesCallBuilder> dvChangesCallBuilderProvider;
    private final Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider;
    private final Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider;

    /**
     * The constructor assigns the seven providers without validation. The same dependency list
     * appears in the resumable variant, which adds only a retry handler.
     */
    public LegacyClientSyncServiceBuilder_Factory(Provider<Log> logProvider,
                                                  Provider<IntentFactory> intentFactoryProvider,
                                                  Provider<LocalBroadcastManager> localBroadcastManagerProvider,
                                                  Provider<DvFullSyncCallBuilder> dvFullSyncCallBuilderProvider,
                                                  Provider<DvChangesCallBuilder> dvChangesCallBuilderProvider,
                                                  Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider,
                                                  Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider) {
        this.logProvider = logProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.dvFullSyncCallBuilderProvider = dvFullSyncCallBuilderProvider;
        this.dvChangesCallBuilderProvider = dvChangesCallBuilderProvider;
        this.syncRepositoriesWriterBuilderProvider = syncRepositoriesWriterBuilderProvider;
        this.syncRepositoriesReaderProvider = syncRepositoriesReaderProvider;
    }

    @Override
    public LegacyClientSyncServiceBuilder get() {
        // Evaluation is left to right, so the six eager providers are queried in parameter order
        // before the builder exists. If one of them throws, no builder is made and later providers
        // are not called. syncRepositoriesWriterBuilderProvider is forwarded unresolved, leaving
        // its timing to the builder.
        return newInstance(logProvider.get(), intentFactoryProvider.get(),
                localBroadcastManagerProvider.get(), dvFullSyncCallBuilderProvider.get(),
                dvChangesCallBuilderProvider.get(), syncRepositoriesWriterBuilderProvider,
                syncRepositoriesReaderProvider.get());
    }

    /**
     * This static factory method matches the constructor. Wiring code uses it to obtain a Factory
     * that can itself serve as a Provider for other factories.
     */
    public static LegacyClientSyncServiceBuilder_Factory create(Provider<Log> logProvider,
                                                                Provider<IntentFactory> intentFactoryProvider,
                                                                Provider<LocalBroadcastManager> localBroadcastManagerProvider,
                                                                Provider<DvFullSyncCallBuilder> dvFullSyncCallBuilderProvider,
                                                                Provider<DvChangesCallBuilder> dvChangesCallBuilderProvider,
                                                                Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider,
                                                                Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider) {
        return new LegacyClientSyncServiceBuilder_Factory(logProvider,
                intentFactoryProvider, localBroadcastManagerProvider, dvFullSyncCallBuilderProvider,
                dvChangesCallBuilderProvider, syncRepositoriesWriterBuilderProvider,
                syncRepositoriesReaderProvider);
    }

    /**
     * Accepts resolved values for every dependency except the writer-builder slot, which must stay
     * a Provider because the constructor declares it that way. Swapping positions would not
     * compile, since every parameter type is distinct.
     */
    public static LegacyClientSyncServiceBuilder newInstance(Log log,
                                                             IntentFactory intentFactory,
                                                             LocalBroadcastManager localBroadcastManager,
                                                             DvFullSyncCallBuilder dvFullSyncCallBuilder,
                                                             DvChangesCallBuilder dvChangesCallBuilder,
                                                             Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider,
                                                             SyncRepositoriesReader syncRepositoriesReader) {
        return new LegacyClientSyncServiceBuilder(log, intentFactory, localBroadcastManager,
                dvFullSyncCallBuilder, dvChangesCallBuilder, syncRepositoriesWriterBuilderProvider,
                syncRepositoriesReader);
    }
}
