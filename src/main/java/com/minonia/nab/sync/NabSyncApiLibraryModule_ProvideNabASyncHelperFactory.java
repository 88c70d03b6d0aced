/*
 * Supplies NabASyncHelper instances: get pulls a LooperUtils from its provider on each call and
 * passes it to the module method, which builds a new helper every time.
 */
package com.minonia.nab.sync;

import com.minonia.mockable.android.os.LooperUtils;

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
    "rawtypes"
})
public final class NabSyncApiLibraryModule_ProvideNabASyncHelperFactory implements Factory<NabASyncHelper> {
  private final NabSyncApiLibraryModule module;

  private final Provider<LooperUtils> looperUtilsProvider;

  public NabSyncApiLibraryModule_ProvideNabASyncHelperFactory(NabSyncApiLibraryModule module,
      Provider<LooperUtils> looperUtilsProvider) {
    this.module = module;
    this.looperUtilsProvider = looperUtilsProvider;
  }

  @Override
  public NabASyncHelper get() {
    // No caching here, so each get yields a fresh helper.
    return provideNabASyncHelper(module, looperUtilsProvider.get());
  }

  public static NabSyncApiLibraryModule_ProvideNabASyncHelperFactory create(
      NabSyncApiLibraryModule module, Provider<LooperUtils> looperUtilsProvider) {
    return new NabSyncApiLibraryModule_ProvideNabASyncHelperFactory(module, looperUtilsProvider);
  }

  // Static path for callers that already hold a LooperUtils; checkNotNullFromProvides throws if
  // the module method returns null.
  public static NabASyncHelper provideNabASyncHelper(NabSyncApiLibraryModule module,
      LooperUtils looperUtils) {
    return Preconditions.checkNotNullFromProvides(module.provideNabASyncHelper(looperUtils));
  }
}
