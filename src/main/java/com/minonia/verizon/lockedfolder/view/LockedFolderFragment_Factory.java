/*
 * Creates LockedFolderFragment objects through a no-argument constructor, then fills nine fields
 * through the static setters on LockedFolderFragment_MembersInjector. The fields cover logging,
 * root navigation state, exit handling, the SDK manager, two private-folder services, the auth
 * session, an auth-check helper and preferences. Each dependency is held as a Provider and
 * resolved only inside get(), so building this factory does not build any dependency. Every get()
 * yields a new fragment, and nothing here is cached.
 */
package com.minonia.verizon.lockedfolder.view;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState;
import com.minonia.verizon.lockedfolder.SolutionSdkManager;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderService;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LockedFolderFragment_Factory implements Factory<LockedFolderFragment> {
  private final Provider<Log> logProvider;

  private final Provider<RootNavState> navStateProvider;

  private final Provider<ExitHandler> exitHandlerProvider;

  private final Provider<SolutionSdkManager> sdkManagerProvider;

  // This service and vzPrivateFolderServiceProvider have distinct types and are resolved and
  // injected independently.
  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  private final Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider;

  private final Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider;

  // Named authStateProvider, but its type is Provider<AuthCheckHelper>; the value reaches the
  // fragment through injectAuthState.
  private final Provider<AuthCheckHelper> authStateProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  // Stores the nine providers without calling any of them, so no dependency is created until
  // get().
  public LockedFolderFragment_Factory(Provider<Log> logProvider,
      Provider<RootNavState> navStateProvider, Provider<ExitHandler> exitHandlerProvider,
      Provider<SolutionSdkManager> sdkManagerProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider,
      Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider,
      Provider<AuthCheckHelper> authStateProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.navStateProvider = navStateProvider;
    this.exitHandlerProvider = exitHandlerProvider;
    this.sdkManagerProvider = sdkManagerProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
    this.vzPrivateFolderServiceProvider = vzPrivateFolderServiceProvider;
    this.privateFolderAuthSessionProvider = privateFolderAuthSessionProvider;
    this.authStateProvider = authStateProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public LockedFolderFragment get() {
    // Until the nine setter calls below finish, every injected field on the fragment is unset.
    // Nothing in the fragment's constructor can use them.
    LockedFolderFragment instance = newInstance();
    // Providers are resolved one at a time. If one throws, the fields set so far stay on a
    // fragment that is never returned.
    LockedFolderFragment_MembersInjector.injectLog(instance, logProvider.get());
    LockedFolderFragment_MembersInjector.injectNavState(instance, navStateProvider.get());
    LockedFolderFragment_MembersInjector.injectExitHandler(instance, exitHandlerProvider.get());
    LockedFolderFragment_MembersInjector.injectSdkManager(instance, sdkManagerProvider.get());
    LockedFolderFragment_MembersInjector.injectPrivateFolderService(instance, privateFolderServiceProvider.get());
    LockedFolderFragment_MembersInjector.injectVzPrivateFolderService(instance, vzPrivateFolderServiceProvider.get());
    LockedFolderFragment_MembersInjector.injectPrivateFolderAuthSession(instance, privateFolderAuthSessionProvider.get());
    LockedFolderFragment_MembersInjector.injectAuthState(instance, authStateProvider.get());
    // The preference manager is the last field set, after which the fragment holds all nine
    // dependencies.
    LockedFolderFragment_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    return instance;
  }

  // Static entry point taking the nine providers in the same order as the constructor. Each has a
  // distinct type, so a mismatched order fails to compile.
  public static LockedFolderFragment_Factory create(Provider<Log> logProvider,
      Provider<RootNavState> navStateProvider, Provider<ExitHandler> exitHandlerProvider,
      Provider<SolutionSdkManager> sdkManagerProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider,
      Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider,
      Provider<AuthCheckHelper> authStateProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new LockedFolderFragment_Factory(logProvider, navStateProvider, exitHandlerProvider, sdkManagerProvider, privateFolderServiceProvider, vzPrivateFolderServiceProvider, privateFolderAuthSessionProvider, authStateProvider, preferenceManagerProvider);
  }

  // Returns a bare fragment with no fields set. Direct callers must inject the nine dependencies
  // themselves.
  public static LockedFolderFragment newInstance() {
    return new LockedFolderFragment();
  }
}
