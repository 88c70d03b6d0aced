/*
 * Builds CustomTypefaceSpan for Dagger from a Context and an AssetFontNames taken from providers.
 * get() always constructs a new span; the Singleton scope recorded in the metadata is applied by
 * the component, not here. newInstance() is the constructor call used both by get() and by direct
 * callers.
 */
package com.minonia.mobilecomponents.android.common.ux.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class CustomTypefaceSpan_Factory implements Factory<CustomTypefaceSpan> {
  private final Provider<Context> contextProvider;

  private final Provider<AssetFontNames> fontNamesProvider;

  public CustomTypefaceSpan_Factory(Provider<Context> contextProvider,
      Provider<AssetFontNames> fontNamesProvider) {
    this.contextProvider = contextProvider;
    this.fontNamesProvider = fontNamesProvider;
  }

  @Override
  public CustomTypefaceSpan get() {
    // The span later calls getAssets() on this Context to load fonts, so the Context must stay
    // usable for as long as the span loads fonts.
    return newInstance(contextProvider.get(), fontNamesProvider.get());
  }

  public static CustomTypefaceSpan_Factory create(Provider<Context> contextProvider,
      Provider<AssetFontNames> fontNamesProvider) {
    return new CustomTypefaceSpan_Factory(contextProvider, fontNamesProvider);
  }

  public static CustomTypefaceSpan newInstance(Context context, AssetFontNames fontNames) {
    return new CustomTypefaceSpan(context, fontNames);
  }
}
