/*
 * Supplies a Named-qualified FolderItemTransferObservable that
 * ModelLibraryModule.provideMediaUploadListener derives from a LocalMediaManager. The factory
 * resolves the manager from its provider, passes it to the module and null-checks the result.
 * Static create and provide methods expose the same wiring for use with or without a provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This binding carries both Singleton scope and a Named qualifier, so requests must use the
 * matching name. The scope is only recorded here and no instance is kept by the class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMediaUploadListenerFactory implements Factory<FolderItemTransferObservable> {
  private final ModelLibraryModule module;

  // This provider feeds the same kind of input as the MediaUpdateListener factory, but the result
  // is bound as a transfer observable instead.
  private final Provider<LocalMediaManager> localMediaManagerProvider;

  public ModelLibraryModule_ProvideMediaUploadListenerFactory(ModelLibraryModule module,
      Provider<LocalMediaManager> localMediaManagerProvider) {
    this.module = module;
    this.localMediaManagerProvider = localMediaManagerProvider;
  }

  @Override
  public FolderItemTransferObservable get() {
    // The manager is resolved first, then the module runs. Repeated calls repeat both steps.
    return provideMediaUploadListener(module, localMediaManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideMediaUploadListenerFactory create(
      ModelLibraryModule module, Provider<LocalMediaManager> localMediaManagerProvider) {
    return new ModelLibraryModule_ProvideMediaUploadListenerFactory(module, localMediaManagerProvider);
  }

  public static FolderItemTransferObservable provideMediaUploadListener(ModelLibraryModule module,
      LocalMediaManager localMediaManager) {
    // A null observable from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMediaUploadListener(localMediaManager));
  }
}
