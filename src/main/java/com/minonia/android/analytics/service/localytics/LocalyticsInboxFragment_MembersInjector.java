/*
 * Dagger's members injector for LocalyticsInboxFragment's two @Inject fields. It keeps one
 * provider per field. injectMembers fetches a ThumbnailService and a StringToDateConverter and
 * passes each to a static setter that writes the field directly. Other generated code can call
 * those setters with instances it already holds, without building an injector.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalyticsInboxFragment_MembersInjector implements MembersInjector<LocalyticsInboxFragment> {
  // get() is called once on each injectMembers call.
  private final Provider<ThumbnailService> thumbnailServiceProvider;

  // Fetched in the same way as the thumbnail service, one get() per injection.
  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  public LocalyticsInboxFragment_MembersInjector(Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    this.thumbnailServiceProvider = thumbnailServiceProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
  }

  public static MembersInjector<LocalyticsInboxFragment> create(
      Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    return new LocalyticsInboxFragment_MembersInjector(thumbnailServiceProvider, stringToDateConverterProvider);
  }

  // Fields are set in the order thumbnail service, then date converter; neither assignment reads
  // the other.
  @Override
  public void injectMembers(LocalyticsInboxFragment instance) {
    injectThumbnailService(instance, thumbnailServiceProvider.get());
    injectStringToDateConverter(instance, stringToDateConverterProvider.get());
  }

  @InjectedFieldSignature("com.minonia.android.analytics.service.localytics.LocalyticsInboxFragment.thumbnailService")
  public static void injectThumbnailService(LocalyticsInboxFragment instance,
      ThumbnailService thumbnailService) {
    // A plain Java assignment works because the lateinit property's backing field is public.
    instance.thumbnailService = thumbnailService;
  }

  @InjectedFieldSignature("com.minonia.android.analytics.service.localytics.LocalyticsInboxFragment.stringToDateConverter")
  public static void injectStringToDateConverter(LocalyticsInboxFragment instance,
      StringToDateConverter stringToDateConverter) {
    // Writing a non-null value marks the lateinit property as initialized. If the provider
    // returned null, the failure would come only later, when Kotlin code reads the property.
    instance.stringToDateConverter = stringToDateConverter;
  }
}
