/*
 * Assembles the call MessageTypeParameters from a CallClientMessageStore, a call MessageStateStore
 * and two Integer page sizes, one for deletes and one for imports. get() resolves the two stores
 * from their providers but forwards both page-size providers unresolved.
 * ModelLibraryModule.provideCallMessageTypeParameters therefore receives Provider<Integer>
 * objects, and their values are read only when that code calls get() on them.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideCallMessageTypeParametersFactory implements Factory<MessageTypeParameters> {
  private final ModelLibraryModule module;

  private final Provider<CallClientMessageStore> callClientMessageStoreProvider;

  /**
   * Resolved on each get() call and passed second, after the client message store, which is the
   * order the module method takes them in.
   */
  private final Provider<MessageStateStore> callMessageSyncStateStoreProvider;

  /**
   * The delete and import page sizes share the type Provider<Integer>, so the constructor and
   * create() tell them apart only by argument order. Swapping them still compiles but exchanges
   * the two sizes.
   */
  private final Provider<Integer> callDeletePageSizeProvider;

  private final Provider<Integer> callImportPageSizeProvider;

  public ModelLibraryModule_ProvideCallMessageTypeParametersFactory(ModelLibraryModule module,
      Provider<CallClientMessageStore> callClientMessageStoreProvider,
      Provider<MessageStateStore> callMessageSyncStateStoreProvider,
      Provider<Integer> callDeletePageSizeProvider,
      Provider<Integer> callImportPageSizeProvider) {
    this.module = module;
    this.callClientMessageStoreProvider = callClientMessageStoreProvider;
    this.callMessageSyncStateStoreProvider = callMessageSyncStateStoreProvider;
    this.callDeletePageSizeProvider = callDeletePageSizeProvider;
    this.callImportPageSizeProvider = callImportPageSizeProvider;
  }

  @Override
  public MessageTypeParameters get() {
    // Nothing is cached: every call resolves both stores again and rebuilds the parameters through
    // the module.
    return provideCallMessageTypeParameters(module, callClientMessageStoreProvider.get(), callMessageSyncStateStoreProvider.get(), callDeletePageSizeProvider, callImportPageSizeProvider);
  }

  public static ModelLibraryModule_ProvideCallMessageTypeParametersFactory create(
      ModelLibraryModule module, Provider<CallClientMessageStore> callClientMessageStoreProvider,
      Provider<MessageStateStore> callMessageSyncStateStoreProvider,
      Provider<Integer> callDeletePageSizeProvider,
      Provider<Integer> callImportPageSizeProvider) {
    return new ModelLibraryModule_ProvideCallMessageTypeParametersFactory(module, callClientMessageStoreProvider, callMessageSyncStateStoreProvider, callDeletePageSizeProvider, callImportPageSizeProvider);
  }

  public static MessageTypeParameters provideCallMessageTypeParameters(ModelLibraryModule instance,
      CallClientMessageStore callClientMessageStore,
      MessageStateStore callMessageSyncStateStore, Provider<Integer> callDeletePageSize,
      Provider<Integer> callImportPageSize) {
    // Throws NullPointerException if the module returns null. The page-size providers are handed
    // over without being called, so a failing page-size provider surfaces later, not here.
    return Preconditions.checkNotNullFromProvides(instance.provideCallMessageTypeParameters(callClientMessageStore, callMessageSyncStateStore, callDeletePageSize, callImportPageSize));
  }
}
