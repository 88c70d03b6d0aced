/*
 * Fills the two injectable fields of an existing LocaleChangedBroadcastReceiver, an object that
 * Dagger does not construct itself. injectMembers() resolves LocalizedStrings at once but stores
 * the named language-region provider unresolved. The static inject methods write the fields
 * directly and can be called on their own.
 */
package com.minonia.mobilecomponents.android.common.ux.localization.receiver;

import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedStrings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocaleChangedBroadcastReceiver_MembersInjector implements MembersInjector<LocaleChangedBroadcastReceiver> {
  private final Provider<LocalizedStrings> localizedStringsProvider;

  private final Provider<String> languageRegionProvider;

  public LocaleChangedBroadcastReceiver_MembersInjector(
      Provider<LocalizedStrings> localizedStringsProvider,
      Provider<String> languageRegionProvider) {
    this.localizedStringsProvider = localizedStringsProvider;
    this.languageRegionProvider = languageRegionProvider;
  }

  public static MembersInjector<LocaleChangedBroadcastReceiver> create(
      Provider<LocalizedStrings> localizedStringsProvider,
      Provider<String> languageRegionProvider) {
    return new LocaleChangedBroadcastReceiver_MembersInjector(localizedStringsProvider, languageRegionProvider);
  }

  // Must run before the receiver uses either field, because nothing else in this class sets them.
  @Override
  public void injectMembers(LocaleChangedBroadcastReceiver instance) {
    injectLocalizedStrings(instance, localizedStringsProvider.get());
    // The provider object is stored rather than its value, so the string is resolved each time the
    // receiver calls get() on it, not once here.
    injectLanguageRegionProvider(instance, languageRegionProvider);
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.localization.receiver.LocaleChangedBroadcastReceiver.localizedStrings")
  public static void injectLocalizedStrings(LocaleChangedBroadcastReceiver instance,
      LocalizedStrings localizedStrings) {
    instance.localizedStrings = localizedStrings;
  }

  // The name qualifier selects which String binding feeds this field.
  @Named("localized-language-region")
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.localization.receiver.LocaleChangedBroadcastReceiver.languageRegionProvider")
  public static void injectLanguageRegionProvider(LocaleChangedBroadcastReceiver instance,
      Provider<String> languageRegionProvider) {
    instance.languageRegionProvider = languageRegionProvider;
  }
}
