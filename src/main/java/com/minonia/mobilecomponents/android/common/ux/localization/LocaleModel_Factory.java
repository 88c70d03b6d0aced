/*
 * Builds LocaleModel objects for Dagger by taking a types map and a LocalizedStrings from its two
 * providers each time get() runs and passing them to the LocaleModel constructor. create() only
 * wraps the providers, and newInstance() is the plain constructor call that get() goes through.
 */
package com.minonia.mobilecomponents.android.common.ux.localization;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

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
public final class LocaleModel_Factory implements Factory<LocaleModel> {
  private final Provider<Map<String, ?>> typesProvider;

  private final Provider<LocalizedStrings> localizedStringsProvider;

  public LocaleModel_Factory(Provider<Map<String, ?>> typesProvider,
      Provider<LocalizedStrings> localizedStringsProvider) {
    this.typesProvider = typesProvider;
    this.localizedStringsProvider = localizedStringsProvider;
  }

  @Override
  public LocaleModel get() {
    // Both providers are read on every call and nothing is cached here, so each LocaleModel gets
    // whatever the providers return at that moment.
    return newInstance(typesProvider.get(), localizedStringsProvider.get());
  }

  public static LocaleModel_Factory create(Provider<Map<String, ?>> typesProvider,
      Provider<LocalizedStrings> localizedStringsProvider) {
    return new LocaleModel_Factory(typesProvider, localizedStringsProvider);
  }

  public static LocaleModel newInstance(Map<String, ?> types,
      LocalizedStrings localizedStrings) {
    return new LocaleModel(types, localizedStrings);
  }
}
