/*
 * Provides the CloudAppFileController binding by passing a CloudAppFileControllerImpl into the
 * module's provideCloudAppFileController method. get() resolves the impl from its provider and
 * delegates to the static helper, which calls the module and throws NullPointerException on a null
 * result. The factory holds the module object and the provider but no produced value. The
 * Singleton scope is only annotation metadata, so each get() calls the module method again.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrivateFolderHeadlessCommonModule_ProvideCloudAppFileControllerFactory implements Factory<CloudAppFileController> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<CloudAppFileControllerImpl> fileControllerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideCloudAppFileControllerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    this.module = module;
    this.fileControllerProvider = fileControllerProvider;
  }

  @Override
  public CloudAppFileController get() {
    return provideCloudAppFileController(module, fileControllerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideCloudAppFileControllerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideCloudAppFileControllerFactory(module, fileControllerProvider);
  }

  public static CloudAppFileController provideCloudAppFileController(
      PrivateFolderHeadlessCommonModule instance,
      CloudAppFileControllerImpl fileControllerImpl) {
    // Static, so code that holds a module and an impl can get the null-checked result without
    // building this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppFileController(fileControllerImpl));
  }
}
