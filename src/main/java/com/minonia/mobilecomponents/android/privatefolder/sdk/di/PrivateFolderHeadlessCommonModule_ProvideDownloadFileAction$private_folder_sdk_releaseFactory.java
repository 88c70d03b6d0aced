/*
 * Exposes PrivateFolderDownloadFileAction as the DownloadFileAction type through the module's
 * provideDownloadFileAction$private_folder_sdk_release method. The factory stores only the module
 * and one provider. get() resolves the action and delegates to the static provide method, which
 * throws a NullPointerException if the module returns null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadFileAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unqualified and unscoped, so any plain request for DownloadFileAction gets whatever the module
 * returns on that call, with no instance kept here.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PrivateFolderHeadlessCommonModule_ProvideDownloadFileAction$private_folder_sdk_releaseFactory implements Factory<DownloadFileAction> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<PrivateFolderDownloadFileAction> downloadFileActionProvider;

  @Override
  public DownloadFileAction get() {
    return provideDownloadFileAction$private_folder_sdk_release(module, downloadFileActionProvider.get());
  }

  public PrivateFolderHeadlessCommonModule_ProvideDownloadFileAction$private_folder_sdk_releaseFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<PrivateFolderDownloadFileAction> downloadFileActionProvider) {
    this.module = module;
    this.downloadFileActionProvider = downloadFileActionProvider;
  }

  public static PrivateFolderHeadlessCommonModule_ProvideDownloadFileAction$private_folder_sdk_releaseFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<PrivateFolderDownloadFileAction> downloadFileActionProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideDownloadFileAction$private_folder_sdk_releaseFactory(module, downloadFileActionProvider);
  }

  /**
   * The method name, suffix included, matches the module's method, so renaming either side without
   * the other breaks this call.
   */
  public static DownloadFileAction provideDownloadFileAction$private_folder_sdk_release(
      PrivateFolderHeadlessCommonModule module,
      PrivateFolderDownloadFileAction downloadFileAction) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadFileAction$private_folder_sdk_release(downloadFileAction));
  }
}
