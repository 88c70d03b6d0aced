/*
 * Sets the reportManager field of a CardEventAction for Dagger: the injector keeps a ReportManager
 * provider from create or its constructor, and injectMembers reads one value from it and passes it
 * to the static setter.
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
public final class CardEventAction_MembersInjector implements MembersInjector<CardEventAction> {
  private final Provider<ReportManager> reportManagerProvider;

  public CardEventAction_MembersInjector(Provider<ReportManager> reportManagerProvider) {
    this.reportManagerProvider = reportManagerProvider;
  }

  public static MembersInjector<CardEventAction> create(
      Provider<ReportManager> reportManagerProvider) {
    return new CardEventAction_MembersInjector(reportManagerProvider);
  }

  @Override
  public void injectMembers(CardEventAction instance) {
    injectReportManager(instance, reportManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.android.analytics.action.CardEventAction.reportManager")
  public static void injectReportManager(CardEventAction instance, ReportManager reportManager) {
    // A plain field write with no check, so a null ReportManager is stored as is and a second
    // injection overwrites the first value.
    instance.reportManager = reportManager;
  }
}
