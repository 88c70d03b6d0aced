/*
 * Supplies the PlayListApi binding: get() resolves a NetworkManager, the module builds the
 * PlayListApi from it, and a null result is rejected with a NullPointerException.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so every get() resolves the NetworkManager anew and asks the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvidePlayListApi$private_folder_sdk_releaseFactory implements Factory<PlayListApi> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Queried once per get(); its value is passed on and not kept.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvidePlayListApi$private_folder_sdk_releaseFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public PlayListApi get() {
    // Routes through the static method so direct callers and this factory share the same null
    // check.
    return providePlayListApi$private_folder_sdk_release(module, networkManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvidePlayListApi$private_folder_sdk_releaseFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvidePlayListApi$private_folder_sdk_releaseFactory(module, networkManagerProvider);
  }

  public static PlayListApi providePlayListApi$private_folder_sdk_release(
      PrivateFolderHeadlessCommonModule instance, NetworkManager networkManager) {
    // The module's return value reaches the caller unchanged once it is known not to be null.
    return Preconditions.checkNotNullFromProvides(instance.providePlayListApi$private_folder_sdk_release(networkManager));
  }
}
