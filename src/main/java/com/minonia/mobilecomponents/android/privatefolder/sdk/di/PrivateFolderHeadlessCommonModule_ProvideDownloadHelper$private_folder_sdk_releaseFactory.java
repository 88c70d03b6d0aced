/*
 * Supplies the DownloadHelper binding: each get() resolves a PrivateFolderDownloadHelper from its
 * provider and hands it to the module's provide method, whose result is returned as the
 * DownloadHelper interface. The empty scope annotation marks the binding as unscoped, so nothing
 * here caches and every get() asks the module again.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.PrivateFolderDownloadHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideDownloadHelper$private_folder_sdk_releaseFactory implements Factory<DownloadHelper> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<PrivateFolderDownloadHelper> downloadHelperProvider;

  public PrivateFolderHeadlessCommonModule_ProvideDownloadHelper$private_folder_sdk_releaseFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<PrivateFolderDownloadHelper> downloadHelperProvider) {
    this.module = module;
    this.downloadHelperProvider = downloadHelperProvider;
  }

  @Override
  public DownloadHelper get() {
    // The dependency is resolved before the module runs, so if its provider throws, the module
    // method is never called.
    return provideDownloadHelper$private_folder_sdk_release(module, downloadHelperProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideDownloadHelper$private_folder_sdk_releaseFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<PrivateFolderDownloadHelper> downloadHelperProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideDownloadHelper$private_folder_sdk_releaseFactory(module, downloadHelperProvider);
  }

  public static DownloadHelper provideDownloadHelper$private_folder_sdk_release(
      PrivateFolderHeadlessCommonModule instance,
      PrivateFolderDownloadHelper downloadHelper) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null helper.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadHelper$private_folder_sdk_release(downloadHelper));
  }
}
