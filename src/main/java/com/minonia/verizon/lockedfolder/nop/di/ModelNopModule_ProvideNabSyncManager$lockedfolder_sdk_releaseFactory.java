/*
 * Produces the NabSyncManager binding: get() takes a NopNabSyncManager from its provider and
 * passes it through ModelNopModule.provideNabSyncManager$lockedfolder_sdk_release. The static
 * create() and the public static provide method are two entry points onto that same path, one
 * building a factory and one calling the module directly.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.nab.sync.NabSyncManager;
import com.minonia.verizon.lockedfolder.nop.NopNabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked singleton-scoped with no qualifier, so the binding is keyed on the plain NabSyncManager
 * type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideNabSyncManager$lockedfolder_sdk_releaseFactory implements Factory<NabSyncManager> {
  private final ModelNopModule module;

  private final Provider<NopNabSyncManager> nopNabSyncManagerProvider;

  public ModelNopModule_ProvideNabSyncManager$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<NopNabSyncManager> nopNabSyncManagerProvider) {
    this.module = module;
    this.nopNabSyncManagerProvider = nopNabSyncManagerProvider;
  }

  @Override
  public NabSyncManager get() {
    // The order is fixed: the provider is resolved first, then the module method runs with that
    // value.
    return provideNabSyncManager$lockedfolder_sdk_release(module, nopNabSyncManagerProvider.get());
  }

  public static ModelNopModule_ProvideNabSyncManager$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopNabSyncManager> nopNabSyncManagerProvider) {
    return new ModelNopModule_ProvideNabSyncManager$lockedfolder_sdk_releaseFactory(module, nopNabSyncManagerProvider);
  }

  public static NabSyncManager provideNabSyncManager$lockedfolder_sdk_release(ModelNopModule instance,
      NopNabSyncManager nopNabSyncManager) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNabSyncManager$lockedfolder_sdk_release(nopNabSyncManager));
  }
}
