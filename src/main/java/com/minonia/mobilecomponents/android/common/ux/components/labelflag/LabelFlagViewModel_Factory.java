/*
 * Dagger factory for LabelFlagViewModel, whose only dependency is a Log: get() takes one from the
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.minonia.mobilecomponents.android.common.ux.components.labelflag;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LabelFlagViewModel_Factory implements Factory<LabelFlagViewModel> {
  private final Provider<Log> logProvider;

  public LabelFlagViewModel_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public LabelFlagViewModel get() {
    // The provider is asked again on every get(), so each view model receives whatever Log that
    // binding yields.
    return newInstance(logProvider.get());
  }

  public static LabelFlagViewModel_Factory create(Provider<Log> logProvider) {
    return new LabelFlagViewModel_Factory(logProvider);
  }

  public static LabelFlagViewModel newInstance(Log log) {
    return new LabelFlagViewModel(log);
  }
}
