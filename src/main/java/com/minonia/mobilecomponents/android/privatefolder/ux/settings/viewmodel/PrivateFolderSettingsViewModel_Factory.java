/*
 * Builds PrivateFolderSettingsViewModel instances for Dagger from a Log provider and a
 * PrivateFolderSettingsModel provider. The constructor only stores the two providers. Each get()
 * call asks both providers for a value and passes the results to newInstance, so no instance is
 * kept here and every call constructs a fresh view model.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.model.PrivateFolderSettingsModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderSettingsViewModel_Factory implements Factory<PrivateFolderSettingsViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderSettingsModel> modelProvider;

  public PrivateFolderSettingsViewModel_Factory(Provider<Log> logProvider,
      Provider<PrivateFolderSettingsModel> modelProvider) {
    this.logProvider = logProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PrivateFolderSettingsViewModel get() {
    return newInstance(logProvider.get(), modelProvider.get());
  }

  public static PrivateFolderSettingsViewModel_Factory create(Provider<Log> logProvider,
      Provider<PrivateFolderSettingsModel> modelProvider) {
    return new PrivateFolderSettingsViewModel_Factory(logProvider, modelProvider);
  }

  /**
   * Static path that skips the providers so callers can pass a Log and a model directly; get()
   * also goes through this method.
   */
  public static PrivateFolderSettingsViewModel newInstance(Log log,
      PrivateFolderSettingsModel model) {
    return new PrivateFolderSettingsViewModel(log, model);
  }
}
