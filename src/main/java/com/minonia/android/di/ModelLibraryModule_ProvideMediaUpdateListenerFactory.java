/*
 * Builds a MediaUpdateListener from a LocalMediaManager through
 * ModelLibraryModule.provideMediaUpdateListener. The manager comes from an injected provider at
 * the moment an instance is requested. The upload listener factory takes the same
 * LocalMediaManager input but yields a different binding type.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.minonia.android.assetscanner.integration.MediaUpdateListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: nothing here limits the binding to one instance, and each request goes through the
 * module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMediaUpdateListenerFactory implements Factory<MediaUpdateListener> {
  private final ModelLibraryModule module;

  // Source of the LocalMediaManager handed to the module; it is only queried inside get.
  private final Provider<LocalMediaManager> localMediaManagerProvider;

  public ModelLibraryModule_ProvideMediaUpdateListenerFactory(ModelLibraryModule module,
      Provider<LocalMediaManager> localMediaManagerProvider) {
    this.module = module;
    this.localMediaManagerProvider = localMediaManagerProvider;
  }

  @Override
  public MediaUpdateListener get() {
    // The provider is asked for the manager on every call, before the module method runs.
    return provideMediaUpdateListener(module, localMediaManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideMediaUpdateListenerFactory create(
      ModelLibraryModule module, Provider<LocalMediaManager> localMediaManagerProvider) {
    return new ModelLibraryModule_ProvideMediaUpdateListenerFactory(module, localMediaManagerProvider);
  }

  public static MediaUpdateListener provideMediaUpdateListener(ModelLibraryModule module,
      LocalMediaManager localMediaManager) {
    // Null from the module is rejected with a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(module.provideMediaUpdateListener(localMediaManager));
  }
}
