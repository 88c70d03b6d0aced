/*
 * Gives a CachedEventAction its ReportManager for Dagger: create stores a ReportManager provider,
 * and injectMembers takes one value from it and writes it into the instance's reportManager field
 * through the static setter.
 */
package com.zenrivio.android.analytics.action;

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
public final class CachedEventAction_MembersInjector implements MembersInjector<CachedEventAction> {
  private final Provider<ReportManager> reportManagerProvider;

  public CachedEventAction_MembersInjector(Provider<ReportManager> reportManagerProvider) {
    this.reportManagerProvider = reportManagerProvider;
  }

  public static MembersInjector<CachedEventAction> create(
      Provider<ReportManager> reportManagerProvider) {
    return new CachedEventAction_MembersInjector(reportManagerProvider);
  }

  @Override
  public void injectMembers(CachedEventAction instance) {
    // One get per injection, so two injected instances may share a ReportManager or not, depending
    // on how the provider is scoped.
    injectReportManager(instance, reportManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.android.analytics.action.CachedEventAction.reportManager")
  public static void injectReportManager(CachedEventAction instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }
}
