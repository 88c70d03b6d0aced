/*
 * Builds NopNabSyncManager objects from a single NabASyncHelper dependency, calling get() on that
 * provider anew for each manager created.
 */
package com.minonia.verizon.lockedfolder.nop;

import com.minonia.nab.sync.NabASyncHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopNabSyncManager_Factory implements Factory<NopNabSyncManager> {
  private final Provider<NabASyncHelper> nabASyncHelperProvider;

  public NopNabSyncManager_Factory(Provider<NabASyncHelper> nabASyncHelperProvider) {
    this.nabASyncHelperProvider = nabASyncHelperProvider;
  }

  @Override
  public NopNabSyncManager get() {
    return newInstance(nabASyncHelperProvider.get());
  }

  /**
   * Unlike the argument-free factories in this package, there is no shared instance here, because
   * each factory is tied to the provider it was given. Every call therefore returns a new factory.
   */
  public static NopNabSyncManager_Factory create(
      Provider<NabASyncHelper> nabASyncHelperProvider) {
    return new NopNabSyncManager_Factory(nabASyncHelperProvider);
  }

  public static NopNabSyncManager newInstance(NabASyncHelper nabASyncHelper) {
    return new NopNabSyncManager(nabASyncHelper);
  }
}
