/*
 * Dagger factory for the UsageManager binding: it passes a UsageManagerImpl from its provider to
 * ModelLibraryModule.provideUsageManager. The Singleton scope is only recorded as metadata, and
 * this factory caches nothing, so every get() calls the module again.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideUsageManagerFactory implements Factory<UsageManager> {
  private final ModelLibraryModule module;

  private final Provider<UsageManagerImpl> usageManagerProvider;

  public ModelLibraryModule_ProvideUsageManagerFactory(ModelLibraryModule module, Provider<UsageManagerImpl> usageManagerProvider) {
    this.module = module;
    this.usageManagerProvider = usageManagerProvider;
  }

  @Override
  public UsageManager get() {
    // A UsageManagerImpl is fetched from the provider before each module call.
    return provideUsageManager(module, usageManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideUsageManagerFactory create(ModelLibraryModule module, Provider<UsageManagerImpl> usageManagerProvider) {
    return new ModelLibraryModule_ProvideUsageManagerFactory(module, usageManagerProvider);
  }

  public static UsageManager provideUsageManager(ModelLibraryModule instance, UsageManagerImpl usageManager) {
    // A null returned by the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUsageManager(usageManager));
  }
}
