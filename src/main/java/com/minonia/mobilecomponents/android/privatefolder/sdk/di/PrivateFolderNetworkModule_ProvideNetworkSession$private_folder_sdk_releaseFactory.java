/*
 * Supplies the general NetworkSession type from a PrivateFolderNetworkSession. get fetches the
 * session from its provider and passes it to the network module's
 * provideNetworkSession$private_folder_sdk_release method. Code that asks for NetworkSession
 * receives the module's return value, not the provider's object directly. Construction stores
 * references only, and nothing is created until get.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.android.network.core.NetworkSession;
import com.minonia.mobilecomponents.android.privatefolder.sdk.network.PrivateFolderNetworkSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrivateFolderNetworkModule_ProvideNetworkSession$private_folder_sdk_releaseFactory implements Factory<NetworkSession> {
  private final PrivateFolderNetworkModule module;

  private final Provider<PrivateFolderNetworkSession> privateFolderNetworkSessionProvider;

  public PrivateFolderNetworkModule_ProvideNetworkSession$private_folder_sdk_releaseFactory(
      PrivateFolderNetworkModule module,
      Provider<PrivateFolderNetworkSession> privateFolderNetworkSessionProvider) {
    this.module = module;
    this.privateFolderNetworkSessionProvider = privateFolderNetworkSessionProvider;
  }

  @Override
  public NetworkSession get() {
    // Each call queries the session provider again and calls the module again, because no result
    // is stored in this factory.
    return provideNetworkSession$private_folder_sdk_release(module, privateFolderNetworkSessionProvider.get());
  }

  public static PrivateFolderNetworkModule_ProvideNetworkSession$private_folder_sdk_releaseFactory create(
      PrivateFolderNetworkModule module,
      Provider<PrivateFolderNetworkSession> privateFolderNetworkSessionProvider) {
    return new PrivateFolderNetworkModule_ProvideNetworkSession$private_folder_sdk_releaseFactory(module, privateFolderNetworkSessionProvider);
  }

  public static NetworkSession provideNetworkSession$private_folder_sdk_release(
      PrivateFolderNetworkModule instance,
      PrivateFolderNetworkSession privateFolderNetworkSession) {
    // The module result is checked for null, and a null throws a NullPointerException rather than
    // producing an empty session binding.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkSession$private_folder_sdk_release(privateFolderNetworkSession));
  }
}
