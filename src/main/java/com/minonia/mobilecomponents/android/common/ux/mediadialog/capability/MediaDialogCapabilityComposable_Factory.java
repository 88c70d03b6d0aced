/*
 * Builds MediaDialogCapabilityComposable for Dagger from a ViewModelFactory and a
 * CustomTypefaceSpan supplied by providers. get() resolves both on each call and delegates to
 * newInstance(), which is the plain constructor call; create() only captures the providers.
 */
package com.minonia.mobilecomponents.android.common.ux.mediadialog.capability;

import com.minonia.mobilecomponents.android.common.ux.util.CustomTypefaceSpan;
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaDialogCapabilityComposable_Factory implements Factory<MediaDialogCapabilityComposable> {
  // Both provider fields are set at construction and never replaced.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CustomTypefaceSpan> customTypefaceSpanProvider;

  public MediaDialogCapabilityComposable_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CustomTypefaceSpan> customTypefaceSpanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.customTypefaceSpanProvider = customTypefaceSpanProvider;
  }

  @Override
  public MediaDialogCapabilityComposable get() {
    // CustomTypefaceSpan is annotated @Singleton, so under a scoped binding every composable built
    // here gets the same span object, including its current mTypeface.
    return newInstance(viewModelFactoryProvider.get(), customTypefaceSpanProvider.get());
  }

  public static MediaDialogCapabilityComposable_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CustomTypefaceSpan> customTypefaceSpanProvider) {
    return new MediaDialogCapabilityComposable_Factory(viewModelFactoryProvider, customTypefaceSpanProvider);
  }

  public static MediaDialogCapabilityComposable newInstance(ViewModelFactory viewModelFactory,
      CustomTypefaceSpan customTypefaceSpan) {
    return new MediaDialogCapabilityComposable(viewModelFactory, customTypefaceSpan);
  }
}
