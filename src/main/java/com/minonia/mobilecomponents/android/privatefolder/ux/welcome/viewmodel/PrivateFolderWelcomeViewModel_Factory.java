/*
 * Creates PrivateFolderWelcomeViewModel instances for Dagger from a Log provider and a
 * PrivateFolderWelcomeModel provider. Each get() resolves both providers and passes the values to
 * newInstance. Because the scope metadata is empty and no instance is stored, every call produces
 * a new view model.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.model.PrivateFolderWelcomeModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderWelcomeViewModel_Factory implements Factory<PrivateFolderWelcomeViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderWelcomeModel> modelProvider;

  public PrivateFolderWelcomeViewModel_Factory(Provider<Log> logProvider,
      Provider<PrivateFolderWelcomeModel> modelProvider) {
    this.logProvider = logProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PrivateFolderWelcomeViewModel get() {
    // Java evaluates arguments left to right, so the Log is resolved before the model; both
    // lookups run on whichever thread calls get().
    return newInstance(logProvider.get(), modelProvider.get());
  }

  public static PrivateFolderWelcomeViewModel_Factory create(Provider<Log> logProvider,
      Provider<PrivateFolderWelcomeModel> modelProvider) {
    return new PrivateFolderWelcomeViewModel_Factory(logProvider, modelProvider);
  }

  public static PrivateFolderWelcomeViewModel newInstance(Log log,
      PrivateFolderWelcomeModel model) {
    return new PrivateFolderWelcomeViewModel(log, model);
  }
}
