/*
 * Supplies the HttpApi binding: get() resolves a NetworkManager and passes it to the module, which
 * builds the HttpApi. The result is checked for null before it is returned.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so each get() yields whatever the module returns on that call, with a NetworkManager
 * obtained anew from its provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideHttpApi$private_folder_sdk_releaseFactory implements Factory<HttpApi> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideHttpApi$private_folder_sdk_releaseFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public HttpApi get() {
    // Delegates to the static method so the same null check applies whether the binding is used
    // through this factory or called directly.
    return provideHttpApi$private_folder_sdk_release(module, networkManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideHttpApi$private_folder_sdk_releaseFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideHttpApi$private_folder_sdk_releaseFactory(module, networkManagerProvider);
  }

  public static HttpApi provideHttpApi$private_folder_sdk_release(
      PrivateFolderHeadlessCommonModule instance, NetworkManager networkManager) {
    // A null HttpApi from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpApi$private_folder_sdk_release(networkManager));
  }
}
