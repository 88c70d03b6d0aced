/*
 * Supplies the ClientSyncConfigurable binding by passing a ClientSyncConfigurableImpl from the
 * graph to ClientSyncHelperModule.provideClientSyncConfigurable. get() resolves the impl provider
 * first, and then the static helper calls the module method and rejects a null result. The module
 * is held directly, not through a provider, so every call goes to the same module instance.
 */
package com.minonia.android.clientsync.di;

import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here; get() itself resolves the impl and calls the module
 * method again each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncHelperModule_ProvideClientSyncConfigurableFactory implements Factory<ClientSyncConfigurable> {
  private final ClientSyncHelperModule module;

  private final Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider;

  public ClientSyncHelperModule_ProvideClientSyncConfigurableFactory(ClientSyncHelperModule module,
      Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider) {
    this.module = module;
    this.clientSyncConfigurableImplProvider = clientSyncConfigurableImplProvider;
  }

  @Override
  public ClientSyncConfigurable get() {
    return provideClientSyncConfigurable(module, clientSyncConfigurableImplProvider.get());
  }

  public static ClientSyncHelperModule_ProvideClientSyncConfigurableFactory create(
      ClientSyncHelperModule module,
      Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider) {
    return new ClientSyncHelperModule_ProvideClientSyncConfigurableFactory(module, clientSyncConfigurableImplProvider);
  }

  public static ClientSyncConfigurable provideClientSyncConfigurable(
      ClientSyncHelperModule instance, ClientSyncConfigurableImpl clientSyncConfigurableImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches the caller as a ClientSyncConfigurable.
    return Preconditions.checkNotNullFromProvides(instance.provideClientSyncConfigurable(clientSyncConfigurableImpl));
  }
}
