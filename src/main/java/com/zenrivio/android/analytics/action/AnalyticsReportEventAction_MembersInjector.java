/*
 * Supplies an AnalyticsReportEventAction with its two dependencies for Dagger. The injector holds
 * one provider for ExternalDataProvider and one for ReportManager; injectMembers pulls a value
 * from each and writes it into the matching field through a static setter, which can also be
 * called directly with a ready-made value.
 */
package com.zenrivio.android.analytics.action;

import com.zenrivio.android.analytics.providers.ExternalDataProvider;
import com.zenrivio.android.analytics.report.ReportManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsReportEventAction_MembersInjector implements MembersInjector<AnalyticsReportEventAction> {
  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<ReportManager> reportManagerProvider;

  public AnalyticsReportEventAction_MembersInjector(
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<ReportManager> reportManagerProvider) {
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.reportManagerProvider = reportManagerProvider;
  }

  public static MembersInjector<AnalyticsReportEventAction> create(
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<ReportManager> reportManagerProvider) {
    return new AnalyticsReportEventAction_MembersInjector(externalDataProviderProvider, reportManagerProvider);
  }

  @Override
  public void injectMembers(AnalyticsReportEventAction instance) {
    // The external data provider is fetched and set before the report manager, so if the first
    // provider's get throws, the reportManager field is left unset.
    injectExternalDataProvider(instance, externalDataProviderProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.android.analytics.action.AnalyticsReportEventAction.externalDataProvider")
  public static void injectExternalDataProvider(AnalyticsReportEventAction instance,
      ExternalDataProvider externalDataProvider) {
    instance.externalDataProvider = externalDataProvider;
  }

  // Writes the field directly with no check, so a null argument is stored as null.
  @InjectedFieldSignature("com.zenrivio.android.analytics.action.AnalyticsReportEventAction.reportManager")
  public static void injectReportManager(AnalyticsReportEventAction instance,
      ReportManager reportManager) {
    instance.reportManager = reportManager;
  }
}
