/*
 * Provides the CloudAppLocalFileManager binding from two candidate implementations: a plain
 * local-file manager and a MediaStore-based one. get() does not resolve its inputs first; it hands
 * both providers, unresolved, to the module method. The module therefore decides which
 * implementation is created, if either, and when. The binding has no scope, so every get() calls
 * the module again, and the result is null-checked before it is returned.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppMediaStoreFileManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrivateFolderHeadlessCommonModule_ProvideCloudAppLocalFileManagerFactory implements Factory<CloudAppLocalFileManager> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider;

  // Held as a provider, like the local-file one, so nothing is constructed until the module asks
  // for it.
  private final Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideCloudAppLocalFileManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider,
      Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    this.module = module;
    this.localFileManagerProvider = localFileManagerProvider;
    this.mediaStoreFileManagerProvider = mediaStoreFileManagerProvider;
  }

  @Override
  public CloudAppLocalFileManager get() {
    // Neither provider's get() is called here, so this factory constructs no implementation
    // itself. Any construction happens inside the module method.
    return provideCloudAppLocalFileManager(module, localFileManagerProvider, mediaStoreFileManagerProvider);
  }

  public static PrivateFolderHeadlessCommonModule_ProvideCloudAppLocalFileManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider,
      Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideCloudAppLocalFileManagerFactory(module, localFileManagerProvider, mediaStoreFileManagerProvider);
  }

  public static CloudAppLocalFileManager provideCloudAppLocalFileManager(
      PrivateFolderHeadlessCommonModule instance,
      Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider,
      Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of letting null reach the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppLocalFileManager(localFileManagerProvider, mediaStoreFileManagerProvider));
  }
}
