/*
 * Builds MessagesService instances by assisted injection: nine dependencies come from providers
 * held by the factory, and two values, the message counts and the restore time range, come from
 * the caller of get. It does not implement Dagger's Factory interface because get needs those
 * runtime arguments; MessagesService_Factory_Impl exposes it through MessagesService.Factory.
 * create only stores the providers, and every provider is resolved inside get on each call.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

/**
 * No scope is recorded, so the factory keeps no instance and each get call builds a new
 * MessagesService.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagesService_Factory {
  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider;

  private final Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Back-up receives a list of transfer objects, while restore receives a single one.
  private final Provider<List<DataClassTransfer>> dataClassTransferBackUpProvider;

  private final Provider<DataClassTransfer> dataClassTransferRestoreProvider;

  public MessagesService_Factory(Provider<MessageManager> messageManagerProvider,
      Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider,
      Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<List<DataClassTransfer>> dataClassTransferBackUpProvider,
      Provider<DataClassTransfer> dataClassTransferRestoreProvider) {
    this.messageManagerProvider = messageManagerProvider;
    this.mmBackUpObserverStoreProvider = mmBackUpObserverStoreProvider;
    this.mmRestoreObserverStoreProvider = mmRestoreObserverStoreProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.dataClassTransferBackUpProvider = dataClassTransferBackUpProvider;
    this.dataClassTransferRestoreProvider = dataClassTransferRestoreProvider;
  }

  // Resolves every provider again on each call, then passes the resolved values and the two
  // caller-supplied arguments on in constructor order; whether a dependency is shared across calls
  // depends on its own provider.
  public MessagesService get(MessagesCounts messagesCounts, RestoreTimeRange restoreTimeRange) {
    return newInstance(messageManagerProvider.get(), mmBackUpObserverStoreProvider.get(), mmRestoreObserverStoreProvider.get(), rcsFeatureVerifierProvider.get(), mmConfigurableProvider.get(), logProvider.get(), coroutineContextProvider.get(), dataClassTransferBackUpProvider.get(), dataClassTransferRestoreProvider.get(), messagesCounts, restoreTimeRange
        );
  }

  public static MessagesService_Factory create(Provider<MessageManager> messageManagerProvider,
      Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider,
      Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<List<DataClassTransfer>> dataClassTransferBackUpProvider,
      Provider<DataClassTransfer> dataClassTransferRestoreProvider) {
    return new MessagesService_Factory(messageManagerProvider, mmBackUpObserverStoreProvider, mmRestoreObserverStoreProvider, rcsFeatureVerifierProvider, mmConfigurableProvider, logProvider, coroutineContextProvider, dataClassTransferBackUpProvider, dataClassTransferRestoreProvider);
  }

  // Plain constructor call with every value already resolved, so no providers are involved.
  public static MessagesService newInstance(MessageManager messageManager,
      MmBackUpObserverStore mmBackUpObserverStore, MmRestoreObserverStore mmRestoreObserverStore,
      RcsFeatureVerifier rcsFeatureVerifier, MmConfigurable mmConfigurable, Log log,
      CoroutineContextProvider coroutineContextProvider,
      List<DataClassTransfer> dataClassTransferBackUp,
      DataClassTransfer dataClassTransferRestore, MessagesCounts messagesCounts,
      RestoreTimeRange restoreTimeRange) {
    return new MessagesService(messageManager, mmBackUpObserverStore, mmRestoreObserverStore, rcsFeatureVerifier, mmConfigurable, log, coroutineContextProvider, dataClassTransferBackUp, dataClassTransferRestore, messagesCounts, restoreTimeRange);
  }
}
