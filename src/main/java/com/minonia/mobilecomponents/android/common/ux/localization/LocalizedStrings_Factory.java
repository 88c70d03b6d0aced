/*
 * Supplies LocalizedStrings to Dagger from a Log, a ConfigurationSdk and a named language-region
 * String provider. The log and SDK are resolved on each get(), but the language-region provider is
 * passed on unresolved so LocalizedStrings can read the value itself.
 */
package com.minonia.mobilecomponents.android.common.ux.localization;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here; get() still builds a new object on each call, so one
 * shared instance comes from the component that wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocalizedStrings_Factory implements Factory<LocalizedStrings> {
  private final Provider<Log> logProvider;

  private final Provider<ConfigurationSdk> configurationSdkProvider;

  private final Provider<String> languageRegionProvider;

  public LocalizedStrings_Factory(Provider<Log> logProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<String> languageRegionProvider) {
    this.logProvider = logProvider;
    this.configurationSdkProvider = configurationSdkProvider;
    this.languageRegionProvider = languageRegionProvider;
  }

  @Override
  public LocalizedStrings get() {
    // languageRegionProvider is passed without calling get(), so no language-region string is read
    // while the object is being built.
    return newInstance(logProvider.get(), configurationSdkProvider.get(), languageRegionProvider);
  }

  public static LocalizedStrings_Factory create(Provider<Log> logProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<String> languageRegionProvider) {
    return new LocalizedStrings_Factory(logProvider, configurationSdkProvider, languageRegionProvider);
  }

  public static LocalizedStrings newInstance(Log log, ConfigurationSdk configurationSdk,
      Provider<String> languageRegionProvider) {
    return new LocalizedStrings(log, configurationSdk, languageRegionProvider);
  }
}
