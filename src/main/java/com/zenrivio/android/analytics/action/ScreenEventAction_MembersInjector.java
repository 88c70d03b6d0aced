/*
 * Injects a ReportManager into ScreenEventAction for Dagger; injectMembers pulls from the stored
 * provider and delegates to the static setter, which can also be used on its own to set the field
 * to a chosen value.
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
public final class ScreenEventAction_MembersInjector implements MembersInjector<ScreenEventAction> {
  private final Provider<ReportManager> reportManagerProvider;

  public ScreenEventAction_MembersInjector(Provider<ReportManager> reportManagerProvider) {
    this.reportManagerProvider = reportManagerProvider;
  }

  public static MembersInjector<ScreenEventAction> create(
      Provider<ReportManager> reportManagerProvider) {
    return new ScreenEventAction_MembersInjector(reportManagerProvider);
  }

  @Override
  public void injectMembers(ScreenEventAction instance) {
    // The provider is read at injection time, not when the injector is built, so a provider that
    // cannot yet supply a ReportManager fails only here.
    injectReportManager(instance, reportManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.android.analytics.action.ScreenEventAction.reportManager")
  public static void injectReportManager(ScreenEventAction instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }
}
