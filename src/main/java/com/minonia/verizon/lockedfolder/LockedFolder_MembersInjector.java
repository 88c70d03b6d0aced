/*
 * Fills the sdkManager and analyticsService fields of an already constructed LockedFolder from two
 * providers. injectMembers() fetches a value from each provider and hands it to the static inject
 * methods, which assign the fields directly, so those fields must stay visible within the package.
 */
package com.minonia.verizon.lockedfolder;

import com.minonia.android.analytics.api.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LockedFolder_MembersInjector implements MembersInjector<LockedFolder> {
  private final Provider<SolutionSdkManager> sdkManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LockedFolder_MembersInjector(Provider<SolutionSdkManager> sdkManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<LockedFolder> create(
      Provider<SolutionSdkManager> sdkManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LockedFolder_MembersInjector(sdkManagerProvider, analyticsServiceProvider);
  }

  /**
   * Sets sdkManager before analyticsService; each call asks both providers again, so injecting the
   * same instance twice replaces both fields with whatever the providers now return.
   */
  @Override
  public void injectMembers(LockedFolder instance) {
    injectSdkManager(instance, sdkManagerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Static and public, so code already holding a SolutionSdkManager can set the field directly
   * without going through a provider.
   */
  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.LockedFolder.sdkManager")
  public static void injectSdkManager(LockedFolder instance, SolutionSdkManager sdkManager) {
    instance.sdkManager = sdkManager;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.LockedFolder.analyticsService")
  public static void injectAnalyticsService(LockedFolder instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
