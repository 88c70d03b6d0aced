/*
 * Binds PrivateFolderService by passing a PrivateFolderServiceImpl from its provider through the
 * module's providePrivateFolderService method. Construction only records the module and provider,
 * so the implementation is not resolved until get. The static providePrivateFolderService lets
 * callers that already hold an implementation run the same module call and null check without a
 * provider.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderServiceImpl;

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
public final class PrivateFolderHeadlessModule_ProvidePrivateFolderServiceFactory implements Factory<PrivateFolderService> {
  private final PrivateFolderHeadlessModule module;

  private final Provider<PrivateFolderServiceImpl> privateFolderServiceImplProvider;

  public PrivateFolderHeadlessModule_ProvidePrivateFolderServiceFactory(
      PrivateFolderHeadlessModule module,
      Provider<PrivateFolderServiceImpl> privateFolderServiceImplProvider) {
    this.module = module;
    this.privateFolderServiceImplProvider = privateFolderServiceImplProvider;
  }

  @Override
  public PrivateFolderService get() {
    // The provider is queried on every call and this factory stores nothing. Whether callers share
    // one service therefore depends on the provider and on any scoping applied outside this class.
    return providePrivateFolderService(module, privateFolderServiceImplProvider.get());
  }

  public static PrivateFolderHeadlessModule_ProvidePrivateFolderServiceFactory create(
      PrivateFolderHeadlessModule module,
      Provider<PrivateFolderServiceImpl> privateFolderServiceImplProvider) {
    return new PrivateFolderHeadlessModule_ProvidePrivateFolderServiceFactory(module, privateFolderServiceImplProvider);
  }

  public static PrivateFolderService providePrivateFolderService(PrivateFolderHeadlessModule instance,
      PrivateFolderServiceImpl privateFolderServiceImpl) {
    return Preconditions.checkNotNullFromProvides(instance.providePrivateFolderService(privateFolderServiceImpl));
  }
}
