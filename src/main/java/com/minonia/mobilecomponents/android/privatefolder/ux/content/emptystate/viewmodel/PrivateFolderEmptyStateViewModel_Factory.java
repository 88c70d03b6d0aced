/*
 * Builds PrivateFolderEmptyStateViewModel objects for Dagger. The view model's only dependency is
 * a Log, fetched from the stored provider on each get() call and passed to newInstance.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.viewmodel;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderEmptyStateViewModel_Factory implements Factory<PrivateFolderEmptyStateViewModel> {
  private final Provider<Log> logProvider;

  public PrivateFolderEmptyStateViewModel_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public PrivateFolderEmptyStateViewModel get() {
    return newInstance(logProvider.get());
  }

  public static PrivateFolderEmptyStateViewModel_Factory create(Provider<Log> logProvider) {
    return new PrivateFolderEmptyStateViewModel_Factory(logProvider);
  }

  /**
   * Direct construction path that takes a ready Log and bypasses the provider. get() also goes
   * through here, so both routes build the view model the same way.
   */
  public static PrivateFolderEmptyStateViewModel newInstance(Log log) {
    return new PrivateFolderEmptyStateViewModel(log);
  }
}
