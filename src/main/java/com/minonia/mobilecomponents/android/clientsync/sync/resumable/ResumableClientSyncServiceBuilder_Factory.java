/*
 * Supplies ResumableClientSyncServiceBuilder objects to a Dagger graph from eight providers, one
 * per constructor parameter. The list mirrors the legacy builder's factory with a SyncRetryHandler
 * added last. create() stores the providers, and get() resolves seven of them before calling
 * newInstance(), which calls the constructor. The repositories writer builder alone stays a
 * Provider, so the resumable service builder can fetch writer builders lazily or repeatedly.
 * ClientSyncServiceableBuilder_Factory asks this factory's kind of builder for one instance per
 * get().
 */
package com.minonia.mobilecomponents.android.clientsync.sync.resumable;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder;
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry.SyncRetryHandler;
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
 * The qualifier and scope metadata are empty, so nothing scopes the result. Each get() returns a
 * new ResumableClientSyncServiceBuilder.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ResumableClientSyncServiceBuilder_Factory implements Factory<ResumableClientSyncServiceBuilder> {
    /**
     * Each field holds a provider rather than a value, so all dependency lookups happen inside
     * get() and none happen at construction.
     */
    private final Provider<Log> logProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    private final Provider<DvFullSyncCallBuilder> dvFullSyncCallBuilderProvider;
    private final Provider<DvChangesCallBuilder> dvChangesCallBuilderProvider;
    private final Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider;
    private final Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider;
    /**
     * This is the only dependency that the legacy variant lacks. It is resolved eagerly, like the
     * other non-writer dependencies.
     */
    private final Provider<SyncRetryHandler> syncRetryHandlerProvider;

    /**
     * The constructor stores the eight providers in declaration order with no null checks. A null
     * provider is noticed only when get() dereferences it, and never for the writer-builder slot,
     * which is forwarded as is.
     */
    public ResumableClientSyncServiceBuilder_Factory(Provider<Log> logProvider,
                                                     Provider<IntentFactory> intentFactoryProvider,
                                                     Provider<LocalBroadcastManager> localBroadcastManagerProvider,
                                                     Provider<DvFullSyncCallBuilder> dvFullSyncCallBuilderProvider,
                                                     Provider<DvChangesCallBuilder> dvChangesCallBuilderProvider,
                                                     Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider,
                                                     Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider,
                                                     Provider<SyncRetryHandler> syncRetryHandlerProvider) {
        this.logProvider = logProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.dvFullSyncCallBuilderProvider = dvFullSyncCallBuilderProvider;
        this.dvChangesCallBuilderProvider = dvChangesCallBuilderProvider;
        this.syncRepositoriesWriterBuilderProvider = syncRepositoriesWriterBuilderProvider;
        this.syncRepositoriesReaderProvider = syncRepositoriesReaderProvider;
        this.syncRetryHandlerProvider = syncRetryHandlerProvider;
    }

    @Override
    public ResumableClientSyncServiceBuilder get() {
        // Arguments are evaluated left to right, so the retry handler is requested last, after the
        // reader. A failure in any earlier provider means the retry handler provider is never
        // asked. syncRepositoriesWriterBuilderProvider is handed over unresolved, unlike its
        // neighbours.
        return newInstance(logProvider.get(), intentFactoryProvider.get(),
                localBroadcastManagerProvider.get(), dvFullSyncCallBuilderProvider.get(),
                dvChangesCallBuilderProvider.get(), syncRepositoriesWriterBuilderProvider,
                syncRepositoriesReaderProvider.get(), syncRetryHandlerProvider.get());
    }

    /**
     * This static factory method matches the constructor. It lets wiring code build the factory
     * and use it wherever a Provider<ResumableClientSyncServiceBuilder> is expected.
     */
    public static ResumableClientSyncServiceBuilder_Factory create(Provider<Log> logProvider,
                                                                   Provider<IntentFactory> intentFactoryProvider,
                                                                   Provider<LocalBroadcastManager> localBroadcastManagerProvider,
                                                                   Provider<DvFullSyncCallBuilder> dvFullSyncCallBuilderProvider,
                                                                   Provider<DvChangesCallBuilder> dvChangesCallBuilderProvider,
                                                                   Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider,
                                                                   Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider,
                                                                   Provider<SyncRetryHandler> syncRetryHandlerProvider) {
        return new ResumableClientSyncServiceBuilder_Factory(logProvider, intentFactoryProvider,
                localBroadcastManagerProvider, dvFullSyncCallBuilderProvider,
                dvChangesCallBuilderProvider, syncRepositoriesWriterBuilderProvider,
                syncRepositoriesReaderProvider, syncRetryHandlerProvider);
    }

    /**
     * Builds from resolved values for callers outside the provider graph. Only the sixth parameter
     * remains a Provider, matching the constructor's signature.
     */
    public static ResumableClientSyncServiceBuilder newInstance(Log log,
                                                                IntentFactory intentFactory,
                                                                LocalBroadcastManager localBroadcastManager,
                                                                DvFullSyncCallBuilder dvFullSyncCallBuilder,
                                                                DvChangesCallBuilder dvChangesCallBuilder,
                                                                Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider,
                                                                SyncRepositoriesReader syncRepositoriesReader,
                                                                SyncRetryHandler syncRetryHandler) {
        // Argument order follows the ResumableClientSyncServiceBuilder constructor, with the retry
        // handler at the end. Adding a dependency there requires the same position in the fields,
        // create(), get() and this method.
        return new ResumableClientSyncServiceBuilder(log, intentFactory, localBroadcastManager,
                dvFullSyncCallBuilder, dvChangesCallBuilder, syncRepositoriesWriterBuilderProvider,
                syncRepositoriesReader, syncRetryHandler);
    }
}
