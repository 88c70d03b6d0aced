/*
 * Creates PlaceHolderDateFormatter objects for Dagger from a default format String and the
 * LocalizedStrings instance, both taken from providers when get() runs. create() stores the
 * providers, and newInstance() does the construction that get() uses.
 */
package com.minonia.mobilecomponents.android.common.ux.localization.placeholder.formatters;

import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedStrings;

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
public final class PlaceHolderDateFormatter_Factory implements Factory<PlaceHolderDateFormatter> {
  // The String binding carries no qualifier, so which string this yields depends on the binding
  // the component passes to create().
  private final Provider<String> defaultFormatProvider;

  private final Provider<LocalizedStrings> localizedStringsProvider;

  public PlaceHolderDateFormatter_Factory(Provider<String> defaultFormatProvider,
      Provider<LocalizedStrings> localizedStringsProvider) {
    this.defaultFormatProvider = defaultFormatProvider;
    this.localizedStringsProvider = localizedStringsProvider;
  }

  @Override
  public PlaceHolderDateFormatter get() {
    // Both values are fetched on every call and nothing is cached, so each formatter gets the
    // providers' current results.
    return newInstance(defaultFormatProvider.get(), localizedStringsProvider.get());
  }

  public static PlaceHolderDateFormatter_Factory create(
      Provider<String> defaultFormatProvider,
      Provider<LocalizedStrings> localizedStringsProvider) {
    return new PlaceHolderDateFormatter_Factory(defaultFormatProvider, localizedStringsProvider);
  }

  public static PlaceHolderDateFormatter newInstance(String defaultFormat,
      LocalizedStrings localizedStrings) {
    return new PlaceHolderDateFormatter(defaultFormat, localizedStrings);
  }
}
