/*
 * Fills three fields of a CustomLocalyticsInboxFragment with values from providers. create wraps
 * the providers in an injector. injectMembers then calls get() on each provider in the order
 * thumbnail service, date converter, view model, and hands each value to a static inject method
 * that assigns the field directly. Each injectMembers call fetches values from the providers
 * again, so whether fragments share instances depends on the providers supplied.
 */
package com.minonia.android.analytics.service.localytics.appInbox;

import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CustomLocalyticsInboxFragment_MembersInjector implements MembersInjector<CustomLocalyticsInboxFragment> {
  private final Provider<ThumbnailService> thumbnailServiceProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  private final Provider<CustomLocalyticsInboxViewModel> customLocalyticsInboxViewModelProvider;

  public CustomLocalyticsInboxFragment_MembersInjector(
      Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<CustomLocalyticsInboxViewModel> customLocalyticsInboxViewModelProvider) {
    this.thumbnailServiceProvider = thumbnailServiceProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
    this.customLocalyticsInboxViewModelProvider = customLocalyticsInboxViewModelProvider;
  }

  public static MembersInjector<CustomLocalyticsInboxFragment> create(
      Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<CustomLocalyticsInboxViewModel> customLocalyticsInboxViewModelProvider) {
    return new CustomLocalyticsInboxFragment_MembersInjector(thumbnailServiceProvider, stringToDateConverterProvider, customLocalyticsInboxViewModelProvider);
  }

  /**
   * Fields are overwritten on every call, so injecting the same fragment twice replaces all three
   * values. A provider that throws stops injection partway and leaves the later fields unset.
   */
  @Override
  public void injectMembers(CustomLocalyticsInboxFragment instance) {
    injectThumbnailService(instance, thumbnailServiceProvider.get());
    injectStringToDateConverter(instance, stringToDateConverterProvider.get());
    injectCustomLocalyticsInboxViewModel(instance, customLocalyticsInboxViewModelProvider.get());
  }

  /**
   * The annotation string names the exact field written below. That field must be non-private and
   * reachable from this package, because the method assigns it directly.
   */
  @InjectedFieldSignature("com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment.thumbnailService")
  public static void injectThumbnailService(CustomLocalyticsInboxFragment instance,
      ThumbnailService thumbnailService) {
    // There is no null check, so a null argument is stored as is.
    instance.thumbnailService = thumbnailService;
  }

  @InjectedFieldSignature("com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment.stringToDateConverter")
  public static void injectStringToDateConverter(CustomLocalyticsInboxFragment instance,
      StringToDateConverter stringToDateConverter) {
    instance.stringToDateConverter = stringToDateConverter;
  }

  @InjectedFieldSignature("com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment.customLocalyticsInboxViewModel")
  public static void injectCustomLocalyticsInboxViewModel(CustomLocalyticsInboxFragment instance,
      CustomLocalyticsInboxViewModel customLocalyticsInboxViewModel) {
    instance.customLocalyticsInboxViewModel = customLocalyticsInboxViewModel;
  }
}
