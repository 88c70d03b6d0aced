/*
 * Supplies the SMS MessageTypeParameters, Named and recorded as Singleton-scoped, from a client
 * message store, a message state store and two page sizes. get() resolves both stores to instances
 * but passes the delete and import page size providers on unresolved, so the module decides when
 * those integers are read. Every result passes through a null check before it is returned.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideSmsMessageTypeParametersFactory
    implements Factory<MessageTypeParameters> {
  private final ModelLibraryModule module;

  private final Provider<SmsClientMessageStore> smsClientMessageStoreProvider;

  private final Provider<MessageStateStore> smsMessageSyncStateStoreProvider;

  /**
   * Both page size providers share the type Provider<Integer>, so the compiler cannot catch them
   * being swapped; only the order of parameters and fields keeps delete before import.
   */
  private final Provider<Integer> smsDeletePageSizeProvider;

  private final Provider<Integer> smsImportPageSizeProvider;

  public ModelLibraryModule_ProvideSmsMessageTypeParametersFactory(
      ModelLibraryModule module,
      Provider<SmsClientMessageStore> smsClientMessageStoreProvider,
      Provider<MessageStateStore> smsMessageSyncStateStoreProvider,
      Provider<Integer> smsDeletePageSizeProvider,
      Provider<Integer> smsImportPageSizeProvider) {
    this.module = module;
    this.smsClientMessageStoreProvider = smsClientMessageStoreProvider;
    this.smsMessageSyncStateStoreProvider = smsMessageSyncStateStoreProvider;
    this.smsDeletePageSizeProvider = smsDeletePageSizeProvider;
    this.smsImportPageSizeProvider = smsImportPageSizeProvider;
  }

  @Override
  public MessageTypeParameters get() {
    // Order is client store, state store, delete page size, then import page size; swapping the
    // last two would still compile and would silently exchange the values.
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsMessageTypeParameters(
            smsClientMessageStoreProvider.get(),
            smsMessageSyncStateStoreProvider.get(),
            smsDeletePageSizeProvider,
            smsImportPageSizeProvider));
  }

  public static ModelLibraryModule_ProvideSmsMessageTypeParametersFactory create(
      ModelLibraryModule module,
      Provider<SmsClientMessageStore> smsClientMessageStoreProvider,
      Provider<MessageStateStore> smsMessageSyncStateStoreProvider,
      Provider<Integer> smsDeletePageSizeProvider,
      Provider<Integer> smsImportPageSizeProvider) {
    return new ModelLibraryModule_ProvideSmsMessageTypeParametersFactory(
        module,
        smsClientMessageStoreProvider,
        smsMessageSyncStateStoreProvider,
        smsDeletePageSizeProvider,
        smsImportPageSizeProvider);
  }

  /**
   * Same module call as get() for callers that already hold both stores; the page sizes stay as
   * providers here as well.
   */
  public static MessageTypeParameters provideSmsMessageTypeParameters(
      ModelLibraryModule module,
      SmsClientMessageStore smsClientMessageStore,
      MessageStateStore smsMessageSyncStateStore,
      Provider<Integer> smsDeletePageSizeProvider,
      Provider<Integer> smsImportPageSizeProvider) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsMessageTypeParameters(
            smsClientMessageStore,
            smsMessageSyncStateStore,
            smsDeletePageSizeProvider,
            smsImportPageSizeProvider));
  }
}
