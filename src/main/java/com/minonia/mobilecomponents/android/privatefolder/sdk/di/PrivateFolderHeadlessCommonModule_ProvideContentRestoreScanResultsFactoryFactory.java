/*
 * Adapts a ContentRestoreScanResults.Factory into the ContentRestoreScanResultsFactory type by
 * passing the resolved nested factory through
 * PrivateFolderHeadlessCommonModule.provideContentRestoreScanResultsFactory. get() resolves the
 * provider and calls the static provide method, which throws a NullPointerException if the module
 * returns null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.android.features.restore.ContentRestoreScanResults;
import com.minonia.android.features.restore.ContentRestoreScanResultsFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded here, yet get() itself keeps no instance and calls the module on
 * every invocation. A single shared instance therefore depends on whatever holds this factory
 * applying that scope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PrivateFolderHeadlessCommonModule_ProvideContentRestoreScanResultsFactoryFactory implements Factory<ContentRestoreScanResultsFactory> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<ContentRestoreScanResults.Factory> contentRestoreScanResultsFactoryProvider;

  @Override
  public ContentRestoreScanResultsFactory get() {
    // Resolves the nested factory first, then hands it to the module; a failure in the provider
    // propagates before the module is called.
    return provideContentRestoreScanResultsFactory(module, contentRestoreScanResultsFactoryProvider.get());
  }

  public PrivateFolderHeadlessCommonModule_ProvideContentRestoreScanResultsFactoryFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<ContentRestoreScanResults.Factory> contentRestoreScanResultsFactoryProvider) {
    this.module = module;
    this.contentRestoreScanResultsFactoryProvider = contentRestoreScanResultsFactoryProvider;
  }

  public static PrivateFolderHeadlessCommonModule_ProvideContentRestoreScanResultsFactoryFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<ContentRestoreScanResults.Factory> contentRestoreScanResultsFactoryProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideContentRestoreScanResultsFactoryFactory(module, contentRestoreScanResultsFactoryProvider);
  }

  public static ContentRestoreScanResultsFactory provideContentRestoreScanResultsFactory(
      PrivateFolderHeadlessCommonModule module,
      ContentRestoreScanResults.Factory contentRestoreScanResultsFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideContentRestoreScanResultsFactory(contentRestoreScanResultsFactory));
  }
}
