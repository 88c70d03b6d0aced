/*
 * Creates MultiSelectViewModel objects for Dagger, passing each one the Log that the stored
 * provider returns at the moment get() runs.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.viewmodel;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MultiSelectViewModel_Factory implements Factory<MultiSelectViewModel> {
  private final Provider<Log> logProvider;

  public MultiSelectViewModel_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public MultiSelectViewModel get() {
    // A new view model is constructed on every call. The Singleton metadata on the class does not
    // make this method reuse an earlier one.
    return newInstance(logProvider.get());
  }

  public static MultiSelectViewModel_Factory create(Provider<Log> logProvider) {
    return new MultiSelectViewModel_Factory(logProvider);
  }

  public static MultiSelectViewModel newInstance(Log log) {
    return new MultiSelectViewModel(log);
  }
}
