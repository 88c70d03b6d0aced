/*
 * Dagger factory that builds an OttRegistrationViewModel from the same four dependencies that the
 * view model factory takes: the registration model, a Log, an OttManageable and
 * LockFolderAnalytics. The providers are stored at construction, and each get resolves all of them
 * and calls the constructor through newInstance. The static newInstance lets callers build the
 * view model from values they already hold.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManageable;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.model.OttRegistrationModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OttRegistrationViewModel_Factory implements Factory<OttRegistrationViewModel> {
  private final Provider<OttRegistrationModel> ottRegistrationModelProvider;

  private final Provider<Log> logProvider;

  /**
   * The name differs from the sibling factory's ottManageableProvider, but the provided type,
   * OttManageable, is the same.
   */
  private final Provider<OttManageable> ottManagerProvider;

  private final Provider<LockFolderAnalytics> lockFolderAnalyticsProvider;

  public OttRegistrationViewModel_Factory(
      Provider<OttRegistrationModel> ottRegistrationModelProvider, Provider<Log> logProvider,
      Provider<OttManageable> ottManagerProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider) {
    this.ottRegistrationModelProvider = ottRegistrationModelProvider;
    this.logProvider = logProvider;
    this.ottManagerProvider = ottManagerProvider;
    this.lockFolderAnalyticsProvider = lockFolderAnalyticsProvider;
  }

  @Override
  public OttRegistrationViewModel get() {
    // Each call returns a new view model; this factory does not keep one across calls.
    return newInstance(ottRegistrationModelProvider.get(), logProvider.get(), ottManagerProvider.get(), lockFolderAnalyticsProvider.get());
  }

  public static OttRegistrationViewModel_Factory create(
      Provider<OttRegistrationModel> ottRegistrationModelProvider, Provider<Log> logProvider,
      Provider<OttManageable> ottManagerProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider) {
    return new OttRegistrationViewModel_Factory(ottRegistrationModelProvider, logProvider, ottManagerProvider, lockFolderAnalyticsProvider);
  }

  /**
   * The argument order must follow the OttRegistrationViewModel constructor: model, log, manager,
   * analytics.
   */
  public static OttRegistrationViewModel newInstance(OttRegistrationModel ottRegistrationModel,
      Log log, OttManageable ottManager, LockFolderAnalytics lockFolderAnalytics) {
    return new OttRegistrationViewModel(ottRegistrationModel, log, ottManager, lockFolderAnalytics);
  }
}
