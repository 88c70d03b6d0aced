/*
 * Builds the AuthCheckHelper by combining a log, an OttManager, a PrivateFolderAuthSession, a
 * PreferenceManager and an AuthCheckListener. The Singleton scope recorded above marks the helper
 * as one shared object per component. The factory itself keeps nothing, though: every get() or
 * newInstance call constructs a new helper. VzPrivateFolderCapability_Factory and
 * LockedFolderLifeCycleObserver_Factory both take an AuthCheckHelper provider, and the scope is
 * what lets them see the same helper.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthCheckHelper_Factory implements Factory<AuthCheckHelper> {
  private final Provider<Log> logProvider;

  private final Provider<OttManager> ottManagerProvider;

  private final Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<AuthCheckListener> authCheckListenerProvider;

  public AuthCheckHelper_Factory(Provider<Log> logProvider, Provider<OttManager> ottManagerProvider,
      Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AuthCheckListener> authCheckListenerProvider) {
    this.logProvider = logProvider;
    this.ottManagerProvider = ottManagerProvider;
    this.privateFolderAuthSessionProvider = privateFolderAuthSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.authCheckListenerProvider = authCheckListenerProvider;
  }

  @Override
  public AuthCheckHelper get() {
    // Five providers are queried in constructor order. With the Singleton scope in effect this
    // path runs once per component; without it, it runs once per injection.
    return newInstance(logProvider.get(), ottManagerProvider.get(), privateFolderAuthSessionProvider.get(), preferenceManagerProvider.get(), authCheckListenerProvider.get());
  }

  public static AuthCheckHelper_Factory create(Provider<Log> logProvider,
      Provider<OttManager> ottManagerProvider,
      Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AuthCheckListener> authCheckListenerProvider) {
    return new AuthCheckHelper_Factory(logProvider, ottManagerProvider, privateFolderAuthSessionProvider, preferenceManagerProvider, authCheckListenerProvider);
  }

  /**
   * Direct construction path for callers that already hold all five dependencies. It bypasses any
   * scoping, so a helper built here is a separate instance from the shared one.
   */
  public static AuthCheckHelper newInstance(Log log, OttManager ottManager,
      PrivateFolderAuthSession privateFolderAuthSession, PreferenceManager preferenceManager,
      AuthCheckListener authCheckListener) {
    return new AuthCheckHelper(log, ottManager, privateFolderAuthSession, preferenceManager, authCheckListener);
  }
}
