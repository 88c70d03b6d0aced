/*
 * Creates LockedFolderLifeCycleObserver objects from a log, an ExitHelper, an AuthCheckHelper and
 * a PreferenceManager. No scope is recorded, so each get() returns a new observer. The
 * AuthCheckHelper it receives comes from a binding whose factory records Singleton scope. That
 * lets observers work with the same helper instance as other users of that binding within one
 * component.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit.ExitHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LockedFolderLifeCycleObserver_Factory implements Factory<LockedFolderLifeCycleObserver> {
  private final Provider<Log> logProvider;

  private final Provider<ExitHelper> exitHelperProvider;

  /**
   * Despite its name, this provider yields the AuthCheckHelper itself, which newInstance passes as
   * the observer's third argument.
   */
  private final Provider<AuthCheckHelper> authStateProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public LockedFolderLifeCycleObserver_Factory(Provider<Log> logProvider,
      Provider<ExitHelper> exitHelperProvider, Provider<AuthCheckHelper> authStateProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.exitHelperProvider = exitHelperProvider;
    this.authStateProvider = authStateProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public LockedFolderLifeCycleObserver get() {
    // Dependencies are fetched in order: log, exit helper, auth helper, then preference manager.
    return newInstance(logProvider.get(), exitHelperProvider.get(), authStateProvider.get(), preferenceManagerProvider.get());
  }

  public static LockedFolderLifeCycleObserver_Factory create(Provider<Log> logProvider,
      Provider<ExitHelper> exitHelperProvider, Provider<AuthCheckHelper> authStateProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new LockedFolderLifeCycleObserver_Factory(logProvider, exitHelperProvider, authStateProvider, preferenceManagerProvider);
  }

  /**
   * Builds the observer without consulting any provider, so the caller decides which
   * AuthCheckHelper instance it gets.
   */
  public static LockedFolderLifeCycleObserver newInstance(Log log, ExitHelper exitHelper,
      AuthCheckHelper authStateProvider, PreferenceManager preferenceManager) {
    return new LockedFolderLifeCycleObserver(log, exitHelper, authStateProvider, preferenceManager);
  }
}
