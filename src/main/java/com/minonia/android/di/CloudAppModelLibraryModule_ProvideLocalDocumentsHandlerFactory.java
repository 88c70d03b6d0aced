/*
 * Binds LocalDocumentsHandler to CloudAppLocalDocumentsHandler. get() asks its provider for the
 * concrete handler, hands it to CloudAppModelLibraryModule.provideLocalDocumentsHandler, and
 * returns the result once it has passed a null check. The binding is marked Singleton, but that
 * mark is only metadata, and every get() call here reaches the provider and the module again.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideLocalDocumentsHandlerFactory implements Factory<LocalDocumentsHandler> {
  private final CloudAppModelLibraryModule module;

  /**
   * Concrete handler source; its get() runs before the module method on each call.
   */
  private final Provider<CloudAppLocalDocumentsHandler> cloudAppLocalDocumentsHandlerProvider;

  public CloudAppModelLibraryModule_ProvideLocalDocumentsHandlerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalDocumentsHandler> cloudAppLocalDocumentsHandlerProvider) {
    this.module = module;
    this.cloudAppLocalDocumentsHandlerProvider = cloudAppLocalDocumentsHandlerProvider;
  }

  @Override
  public LocalDocumentsHandler get() {
    return provideLocalDocumentsHandler(module, cloudAppLocalDocumentsHandlerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideLocalDocumentsHandlerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalDocumentsHandler> cloudAppLocalDocumentsHandlerProvider) {
    return new CloudAppModelLibraryModule_ProvideLocalDocumentsHandlerFactory(module, cloudAppLocalDocumentsHandlerProvider);
  }

  /**
   * Usable without a factory instance when the module and the handler are already at hand; it
   * performs the same null check as get().
   */
  public static LocalDocumentsHandler provideLocalDocumentsHandler(
      CloudAppModelLibraryModule instance,
      CloudAppLocalDocumentsHandler cloudAppLocalDocumentsHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDocumentsHandler(cloudAppLocalDocumentsHandler));
  }
}
