/*
 * Dagger factory that builds MessageTypeParameters from four providers. get resolves the two
 * stores at call time but passes the page-size providers on unresolved, matching the constructor's
 * parameter types. create only stores the providers, and newInstance calls the constructor
 * directly with values that are already resolved.
 */
package com.minonia.mobilecomponents.android.messageminder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageTypeParameters_Factory implements Factory<MessageTypeParameters> {
  private final Provider<ClientMessageStore> clientMessageStoreProvider;

  private final Provider<MessageStateStore> messageStateStoreProvider;

  private final Provider<Integer> deletePageSizeProvider;

  private final Provider<Integer> importPageSizeProvider;

  public MessageTypeParameters_Factory(Provider<ClientMessageStore> clientMessageStoreProvider,
      Provider<MessageStateStore> messageStateStoreProvider,
      Provider<Integer> deletePageSizeProvider, Provider<Integer> importPageSizeProvider) {
    this.clientMessageStoreProvider = clientMessageStoreProvider;
    this.messageStateStoreProvider = messageStateStoreProvider;
    this.deletePageSizeProvider = deletePageSizeProvider;
    this.importPageSizeProvider = importPageSizeProvider;
  }

  @Override
  public MessageTypeParameters get() {
    // Each call resolves the store providers again and builds a new MessageTypeParameters; whether
    // the stores themselves are new depends on those providers.
    return newInstance(clientMessageStoreProvider.get(), messageStateStoreProvider.get(), deletePageSizeProvider, importPageSizeProvider
        );
  }

  public static MessageTypeParameters_Factory create(
      Provider<ClientMessageStore> clientMessageStoreProvider,
      Provider<MessageStateStore> messageStateStoreProvider,
      Provider<Integer> deletePageSizeProvider, Provider<Integer> importPageSizeProvider) {
    return new MessageTypeParameters_Factory(clientMessageStoreProvider, messageStateStoreProvider, deletePageSizeProvider, importPageSizeProvider);
  }

  public static MessageTypeParameters newInstance(ClientMessageStore clientMessageStore,
      MessageStateStore messageStateStore, Provider<Integer> deletePageSizeProvider,
      Provider<Integer> importPageSizeProvider) {
    return new MessageTypeParameters(clientMessageStore, messageStateStore, deletePageSizeProvider, importPageSizeProvider);
  }
}
