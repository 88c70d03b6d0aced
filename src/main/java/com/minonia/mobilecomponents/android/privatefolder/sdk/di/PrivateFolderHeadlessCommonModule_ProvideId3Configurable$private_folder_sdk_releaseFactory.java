/*
 * Exposes a PrivateFolderId3Configuration as the Id3Configurable binding. get() resolves the
 * configuration, the module maps it to the interface, and checkNotNullFromProvides rejects a null
 * result with a NullPointerException.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.android.Id3Configurable;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderId3Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The binding is marked Singleton in metadata, but get() keeps nothing and calls the module each
 * time. Any single-instance guarantee comes from whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideId3Configurable$private_folder_sdk_releaseFactory implements Factory<Id3Configurable> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Supplies the concrete configuration and is queried once per get() call.
   */
  private final Provider<PrivateFolderId3Configuration> privateFolderId3ConfigurationProvider;

  public PrivateFolderHeadlessCommonModule_ProvideId3Configurable$private_folder_sdk_releaseFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<PrivateFolderId3Configuration> privateFolderId3ConfigurationProvider) {
    this.module = module;
    this.privateFolderId3ConfigurationProvider = privateFolderId3ConfigurationProvider;
  }

  @Override
  public Id3Configurable get() {
    // The configuration is fully resolved before the module method is entered.
    return provideId3Configurable$private_folder_sdk_release(module, privateFolderId3ConfigurationProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideId3Configurable$private_folder_sdk_releaseFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<PrivateFolderId3Configuration> privateFolderId3ConfigurationProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideId3Configurable$private_folder_sdk_releaseFactory(module, privateFolderId3ConfigurationProvider);
  }

  public static Id3Configurable provideId3Configurable$private_folder_sdk_release(
      PrivateFolderHeadlessCommonModule instance,
      PrivateFolderId3Configuration privateFolderId3Configuration) {
    // Callers receive the module's return value unchanged apart from the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideId3Configurable$private_folder_sdk_release(privateFolderId3Configuration));
  }
}
