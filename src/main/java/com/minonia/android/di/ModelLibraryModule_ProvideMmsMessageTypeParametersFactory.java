/*
 * Builds the MMS MessageTypeParameters by passing a client message store, a sync state store and
 * two page-size providers to ModelLibraryModule.provideMmsMessageTypeParameters. The constructor
 * and create() only keep references, and nothing is resolved until get(). get() resolves the two
 * stores immediately. It forwards the delete and import page sizes as Provider<Integer> objects,
 * so their values are read only when, and if, the module method calls get() on them. A null result
 * from the module is rejected by checkNotNullFromProvides.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideMmsMessageTypeParametersFactory implements Factory<MessageTypeParameters> {
  private final ModelLibraryModule module;

  private final Provider<MmsClientMessageStore> mmsClientMessageStoreProvider;

  private final Provider<MessageStateStore> mmsMessageSyncStateStoreProvider;

  // Held as a provider rather than an Integer, so the page size can be read later than
  // construction. This class itself never resolves it.
  private final Provider<Integer> mmsDeletePageSizeProvider;

  private final Provider<Integer> mmsImportPageSizeProvider;

  public ModelLibraryModule_ProvideMmsMessageTypeParametersFactory(ModelLibraryModule module,
      Provider<MmsClientMessageStore> mmsClientMessageStoreProvider,
      Provider<MessageStateStore> mmsMessageSyncStateStoreProvider,
      Provider<Integer> mmsDeletePageSizeProvider, Provider<Integer> mmsImportPageSizeProvider) {
    this.module = module;
    this.mmsClientMessageStoreProvider = mmsClientMessageStoreProvider;
    this.mmsMessageSyncStateStoreProvider = mmsMessageSyncStateStoreProvider;
    this.mmsDeletePageSizeProvider = mmsDeletePageSizeProvider;
    this.mmsImportPageSizeProvider = mmsImportPageSizeProvider;
  }

  @Override
  public MessageTypeParameters get() {
    // Each call builds a new parameters object from freshly obtained stores, because the Singleton
    // scope in the metadata is not applied inside this class.
    return provideMmsMessageTypeParameters(module, mmsClientMessageStoreProvider.get(), mmsMessageSyncStateStoreProvider.get(), mmsDeletePageSizeProvider, mmsImportPageSizeProvider);
  }

  public static ModelLibraryModule_ProvideMmsMessageTypeParametersFactory create(
      ModelLibraryModule module, Provider<MmsClientMessageStore> mmsClientMessageStoreProvider,
      Provider<MessageStateStore> mmsMessageSyncStateStoreProvider,
      Provider<Integer> mmsDeletePageSizeProvider, Provider<Integer> mmsImportPageSizeProvider) {
    return new ModelLibraryModule_ProvideMmsMessageTypeParametersFactory(module, mmsClientMessageStoreProvider, mmsMessageSyncStateStoreProvider, mmsDeletePageSizeProvider, mmsImportPageSizeProvider);
  }

  public static MessageTypeParameters provideMmsMessageTypeParameters(ModelLibraryModule instance,
      MmsClientMessageStore mmsClientMessageStore, MessageStateStore mmsMessageSyncStateStore,
      Provider<Integer> mmsDeletePageSize, Provider<Integer> mmsImportPageSize) {
    // checkNotNullFromProvides returns the module's value unchanged, or throws
    // NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideMmsMessageTypeParameters(mmsClientMessageStore, mmsMessageSyncStateStore, mmsDeletePageSize, mmsImportPageSize));
  }
}
