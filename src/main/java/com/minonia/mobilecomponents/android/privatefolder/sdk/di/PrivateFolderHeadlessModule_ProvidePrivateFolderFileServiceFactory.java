/*
 * Supplies a PrivateFolderFileService for Dagger by asking a PrivateFolderFileServiceImpl provider
 * for an instance and handing it to the module's providePrivateFolderFileService method, whose
 * result becomes the bound interface. The constructor and create only store the module and
 * provider, so nothing is built until get runs. Each get call pulls a fresh value from the
 * provider and calls the module again, because this class keeps no result of its own.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileServiceImpl;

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
public final class PrivateFolderHeadlessModule_ProvidePrivateFolderFileServiceFactory implements Factory<PrivateFolderFileService> {
  private final PrivateFolderHeadlessModule module;

  private final Provider<PrivateFolderFileServiceImpl> privateFolderFileServiceProvider;

  public PrivateFolderHeadlessModule_ProvidePrivateFolderFileServiceFactory(
      PrivateFolderHeadlessModule module,
      Provider<PrivateFolderFileServiceImpl> privateFolderFileServiceProvider) {
    this.module = module;
    this.privateFolderFileServiceProvider = privateFolderFileServiceProvider;
  }

  @Override
  public PrivateFolderFileService get() {
    return providePrivateFolderFileService(module, privateFolderFileServiceProvider.get());
  }

  public static PrivateFolderHeadlessModule_ProvidePrivateFolderFileServiceFactory create(
      PrivateFolderHeadlessModule module,
      Provider<PrivateFolderFileServiceImpl> privateFolderFileServiceProvider) {
    return new PrivateFolderHeadlessModule_ProvidePrivateFolderFileServiceFactory(module, privateFolderFileServiceProvider);
  }

  public static PrivateFolderFileService providePrivateFolderFileService(
      PrivateFolderHeadlessModule instance, PrivateFolderFileServiceImpl privateFolderFileService) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null, so a null service never reaches the code that injects it.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateFolderFileService(privateFolderFileService));
  }
}
