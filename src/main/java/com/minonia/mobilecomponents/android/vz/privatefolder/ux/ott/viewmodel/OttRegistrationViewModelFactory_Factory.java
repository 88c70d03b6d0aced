/*
 * Dagger factory that builds an OttRegistrationViewModelFactory from four dependencies: the
 * registration model, a Log, an OttManageable and LockFolderAnalytics. The providers are stored at
 * construction. Each get resolves all four in that order and hands them to newInstance, which
 * calls the constructor. The built object is what the activity injector receives under the name
 * ott-registration-view-model, when the module binds it that way.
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
public final class OttRegistrationViewModelFactory_Factory implements Factory<OttRegistrationViewModelFactory> {
  private final Provider<OttRegistrationModel> ottRegistrationModelProvider;

  private final Provider<Log> logProvider;

  private final Provider<OttManageable> ottManageableProvider;

  private final Provider<LockFolderAnalytics> lockFolderAnalyticsProvider;

  /**
   * Only stores the four providers; no dependency is created until get runs.
   */
  public OttRegistrationViewModelFactory_Factory(
      Provider<OttRegistrationModel> ottRegistrationModelProvider, Provider<Log> logProvider,
      Provider<OttManageable> ottManageableProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider) {
    this.ottRegistrationModelProvider = ottRegistrationModelProvider;
    this.logProvider = logProvider;
    this.ottManageableProvider = ottManageableProvider;
    this.lockFolderAnalyticsProvider = lockFolderAnalyticsProvider;
  }

  @Override
  public OttRegistrationViewModelFactory get() {
    // Builds a new factory object on every call, with each dependency resolved through its
    // provider at that moment.
    return newInstance(ottRegistrationModelProvider.get(), logProvider.get(), ottManageableProvider.get(), lockFolderAnalyticsProvider.get());
  }

  public static OttRegistrationViewModelFactory_Factory create(
      Provider<OttRegistrationModel> ottRegistrationModelProvider, Provider<Log> logProvider,
      Provider<OttManageable> ottManageableProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider) {
    return new OttRegistrationViewModelFactory_Factory(ottRegistrationModelProvider, logProvider, ottManageableProvider, lockFolderAnalyticsProvider);
  }

  /**
   * The argument order must follow the OttRegistrationViewModelFactory constructor: model, log,
   * manager, analytics.
   */
  public static OttRegistrationViewModelFactory newInstance(
      OttRegistrationModel ottRegistrationModel, Log log, OttManageable ottManageable,
      LockFolderAnalytics lockFolderAnalytics) {
    return new OttRegistrationViewModelFactory(ottRegistrationModel, log, ottManageable, lockFolderAnalytics);
  }
}
