/*
 * Supplies RepositorySyncTriggerImpl objects to Dagger. The factory holds a Log provider, and each
 * get() pulls a Log from it and passes it to the constructor through newInstance.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositorySyncTriggerImpl_Factory implements Factory<RepositorySyncTriggerImpl> {
  private final Provider<Log> logProvider;

  public RepositorySyncTriggerImpl_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public RepositorySyncTriggerImpl get() {
    // Builds a new object on every call. Any reuse implied by the singleton scope metadata has to
    // come from whatever wraps this factory, not from here.
    return newInstance(logProvider.get());
  }

  public static RepositorySyncTriggerImpl_Factory create(Provider<Log> logProvider) {
    return new RepositorySyncTriggerImpl_Factory(logProvider);
  }

  public static RepositorySyncTriggerImpl newInstance(Log log) {
    return new RepositorySyncTriggerImpl(log);
  }
}
