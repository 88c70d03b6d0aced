/*
 * Supplies the CustomTypefaceSpanContract binding. get takes a CustomTypefaceSpan from its
 * provider and passes it through the module's provide method. The ScopeMetadata records
 * javax.inject.Singleton, so sharing one span across injections depends on the component caching
 * this factory's result. The factory itself holds no instance and calls the module method on every
 * get.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

import com.minonia.mobilecomponents.android.common.ux.contracts.CustomTypefaceSpanContract;
import com.minonia.mobilecomponents.android.common.ux.util.CustomTypefaceSpan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CommonUxLibraryModule_ProvideCustomTypefaceSpan$common_ux_releaseFactory implements Factory<CustomTypefaceSpanContract> {
  private final CommonUxLibraryModule module;

  private final Provider<CustomTypefaceSpan> customTypefaceSpanProvider;

  public CommonUxLibraryModule_ProvideCustomTypefaceSpan$common_ux_releaseFactory(
      CommonUxLibraryModule module,
      Provider<CustomTypefaceSpan> customTypefaceSpanProvider) {
    this.module = module;
    this.customTypefaceSpanProvider = customTypefaceSpanProvider;
  }

  @Override
  public CustomTypefaceSpanContract get() {
    // The concrete span is requested before the module call. Callers see only the contract type
    // that the module method returns.
    return provideCustomTypefaceSpan$common_ux_release(module, customTypefaceSpanProvider.get());
  }

  public static CommonUxLibraryModule_ProvideCustomTypefaceSpan$common_ux_releaseFactory create(
      CommonUxLibraryModule module,
      Provider<CustomTypefaceSpan> customTypefaceSpanProvider) {
    return new CommonUxLibraryModule_ProvideCustomTypefaceSpan$common_ux_releaseFactory(module, customTypefaceSpanProvider);
  }

  public static CustomTypefaceSpanContract provideCustomTypefaceSpan$common_ux_release(
      CommonUxLibraryModule instance, CustomTypefaceSpan customTypefaceSpan) {
    // A null return throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomTypefaceSpan$common_ux_release(customTypefaceSpan));
  }
}
