/*
 * Supplies the SortHelper binding from a SortHelperImpl. get() resolves the implementation through
 * its provider, passes it to the module's provideSortHelper$lockedfolder_sdk_release method, and
 * rejects null. The provider is not called until get(), and each call calls it again, since this
 * class stores no helper.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.mobilecomponents.android.privatefolder.ux.integration.SortHelper;
import com.minonia.verizon.lockedfolder.integration.SortHelperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideSortHelper$lockedfolder_sdk_releaseFactory implements Factory<SortHelper> {
  private final SolutionSdkProviderModule module;

  /**
   * Read lazily, on every get() call.
   */
  private final Provider<SortHelperImpl> sortHelperProvider;

  public SolutionSdkProviderModule_ProvideSortHelper$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module, Provider<SortHelperImpl> sortHelperProvider) {
    this.module = module;
    this.sortHelperProvider = sortHelperProvider;
  }

  @Override
  public SortHelper get() {
    return provideSortHelper$lockedfolder_sdk_release(module, sortHelperProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideSortHelper$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module, Provider<SortHelperImpl> sortHelperProvider) {
    return new SolutionSdkProviderModule_ProvideSortHelper$lockedfolder_sdk_releaseFactory(module, sortHelperProvider);
  }

  /**
   * sortHelperProvider here is a resolved SortHelperImpl, not a Provider, so callers that hold one
   * can use this method directly.
   */
  public static SortHelper provideSortHelper$lockedfolder_sdk_release(
      SolutionSdkProviderModule instance, SortHelperImpl sortHelperProvider) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideSortHelper$lockedfolder_sdk_release(sortHelperProvider));
  }
}
