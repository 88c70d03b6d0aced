/*
 * Builds the RCS MessageTypeParameters by passing a client message store, a sync state store and
 * two page-size providers to ModelLibraryModule.provideRcsMessageTypeParameters. The constructor
 * and create() only keep references, and nothing is resolved until get(). get() resolves the two
 * stores immediately. It forwards the delete and import page sizes as Provider<Integer> objects,
 * so their values are read only when, and if, the module method calls get() on them. A null result
 * from the module is rejected by checkNotNullFromProvides.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore;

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
public final class ModelLibraryModule_ProvideRcsMessageTypeParametersFactory implements Factory<MessageTypeParameters> {
  private final ModelLibraryModule module;

  private final Provider<RcsClientMessageStore> rcsClientMessageStoreProvider;

  private final Provider<MessageStateStore> rcsMessageSyncStateStoreProvider;

  // Held as a provider rather than an Integer, so the page size can be read later than
  // construction. This class itself never resolves it.
  private final Provider<Integer> rcsDeletePageSizeProvider;

  private final Provider<Integer> rcsImportPageSizeProvider;

  public ModelLibraryModule_ProvideRcsMessageTypeParametersFactory(ModelLibraryModule module,
      Provider<RcsClientMessageStore> rcsClientMessageStoreProvider,
      Provider<MessageStateStore> rcsMessageSyncStateStoreProvider,
      Provider<Integer> rcsDeletePageSizeProvider, Provider<Integer> rcsImportPageSizeProvider) {
    this.module = module;
    this.rcsClientMessageStoreProvider = rcsClientMessageStoreProvider;
    this.rcsMessageSyncStateStoreProvider = rcsMessageSyncStateStoreProvider;
    this.rcsDeletePageSizeProvider = rcsDeletePageSizeProvider;
    this.rcsImportPageSizeProvider = rcsImportPageSizeProvider;
  }

  @Override
  public MessageTypeParameters get() {
    // Each call builds a new parameters object from freshly obtained stores, because the Singleton
    // scope in the metadata is not applied inside this class.
    return provideRcsMessageTypeParameters(module, rcsClientMessageStoreProvider.get(), rcsMessageSyncStateStoreProvider.get(), rcsDeletePageSizeProvider, rcsImportPageSizeProvider);
  }

  public static ModelLibraryModule_ProvideRcsMessageTypeParametersFactory create(
      ModelLibraryModule module, Provider<RcsClientMessageStore> rcsClientMessageStoreProvider,
      Provider<MessageStateStore> rcsMessageSyncStateStoreProvider,
      Provider<Integer> rcsDeletePageSizeProvider, Provider<Integer> rcsImportPageSizeProvider) {
    return new ModelLibraryModule_ProvideRcsMessageTypeParametersFactory(module, rcsClientMessageStoreProvider, rcsMessageSyncStateStoreProvider, rcsDeletePageSizeProvider, rcsImportPageSizeProvider);
  }

  public static MessageTypeParameters provideRcsMessageTypeParameters(ModelLibraryModule instance,
      RcsClientMessageStore rcsClientMessageStore, MessageStateStore rcsMessageSyncStateStore,
      Provider<Integer> rcsDeletePageSize, Provider<Integer> rcsImportPageSize) {
    // checkNotNullFromProvides returns the module's value unchanged, or throws
    // NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideRcsMessageTypeParameters(rcsClientMessageStore, rcsMessageSyncStateStore, rcsDeletePageSize, rcsImportPageSize));
  }
}
