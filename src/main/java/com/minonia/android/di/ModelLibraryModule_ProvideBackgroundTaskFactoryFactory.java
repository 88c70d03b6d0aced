/*
 * Binds the BackgroundTaskFactory interface to the value
 * ModelLibraryModule.provideBackgroundTaskFactory returns for a BackgroundTaskFactoryImpl. get()
 * obtains the implementation from backgroundTaskFactoryProvider and hands it to the module. The
 * binding is recorded as singleton-scoped and unqualified.
 */
package com.minonia.android.di;

import com.minonia.android.features.workmanager.BackgroundTaskFactoryImpl;
import com.minonia.android.workmanager.factory.BackgroundTaskFactory;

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
public final class ModelLibraryModule_ProvideBackgroundTaskFactoryFactory implements Factory<BackgroundTaskFactory> {
  private final ModelLibraryModule module;

  // Supplies the concrete implementation; it is queried on every get() because this class holds no
  // instance.
  private final Provider<BackgroundTaskFactoryImpl> backgroundTaskFactoryProvider;

  public ModelLibraryModule_ProvideBackgroundTaskFactoryFactory(ModelLibraryModule module,
      Provider<BackgroundTaskFactoryImpl> backgroundTaskFactoryProvider) {
    this.module = module;
    this.backgroundTaskFactoryProvider = backgroundTaskFactoryProvider;
  }

  @Override
  public BackgroundTaskFactory get() {
    // The implementation is resolved first and only then passed to the module, so the module never
    // sees an unresolved provider.
    return provideBackgroundTaskFactory(module, backgroundTaskFactoryProvider.get());
  }

  public static ModelLibraryModule_ProvideBackgroundTaskFactoryFactory create(
      ModelLibraryModule module,
      Provider<BackgroundTaskFactoryImpl> backgroundTaskFactoryProvider) {
    return new ModelLibraryModule_ProvideBackgroundTaskFactoryFactory(module, backgroundTaskFactoryProvider);
  }

  public static BackgroundTaskFactory provideBackgroundTaskFactory(ModelLibraryModule instance,
      BackgroundTaskFactoryImpl backgroundTaskFactoryImpl) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundTaskFactory(backgroundTaskFactoryImpl));
  }
}
