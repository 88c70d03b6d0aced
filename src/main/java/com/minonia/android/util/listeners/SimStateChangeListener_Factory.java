/*
 * Dagger-generated factory for SimStateChangeListener, built from a Log, a NabUtil and a SimState.
 * The constructor keeps the three Providers. get() resolves them in that order and hands them to
 * newInstance, and create() wraps Providers without resolving them.
 */
package com.minonia.android.util.listeners;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SimStateChangeListener_Factory implements Factory<SimStateChangeListener> {
  private final Provider<Log> logProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<SimState> simStateProvider;

  public SimStateChangeListener_Factory(Provider<Log> logProvider,
      Provider<NabUtil> nabUtilProvider, Provider<SimState> simStateProvider) {
    this.logProvider = logProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.simStateProvider = simStateProvider;
  }

  @Override
  public SimStateChangeListener get() {
    // A new SimStateChangeListener is made per call; whether it gets the same SimState each time
    // depends on that Provider.
    return newInstance(logProvider.get(), nabUtilProvider.get(), simStateProvider.get());
  }

  public static SimStateChangeListener_Factory create(Provider<Log> logProvider,
      Provider<NabUtil> nabUtilProvider, Provider<SimState> simStateProvider) {
    return new SimStateChangeListener_Factory(logProvider, nabUtilProvider, simStateProvider);
  }

  /**
   * Lets callers build the listener from values they already hold, bypassing the Providers.
   */
  public static SimStateChangeListener newInstance(Log log, NabUtil nabUtil, SimState simState) {
    return new SimStateChangeListener(log, nabUtil, simState);
  }
}
