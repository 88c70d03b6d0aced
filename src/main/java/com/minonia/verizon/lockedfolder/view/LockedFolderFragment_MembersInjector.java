/*
 * Fills the dependency fields of a LockedFolderFragment that already exists. A component builds
 * this injector through create, passing one Provider per dependency, and later calls injectMembers
 * on a fragment instance. That method asks each Provider for a value and hands it to a static
 * injectX method, which assigns the matching field directly. The static setters can also be called
 * on their own, and each InjectedFieldSignature annotation names the field its setter writes.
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Holds only Providers, not resolved values, so one injector can serve many fragment instances.
 * Each injection calls get() again, and whether that returns a new object or a shared one depends
 * on the binding, not on this class.
 */
@QualifierMetadata
@DaggerGenerated
public final class LockedFolderFragment_MembersInjector implements MembersInjector<LockedFolderFragment> {
  /**
   * Providers for the nine injected fields; each is read once per injectMembers call and, being
   * final, is never replaced after construction.
   */
  private final Provider<Log> logProvider;

  private final Provider<RootNavState> navStateProvider;

  private final Provider<ExitHandler> exitHandlerProvider;

  private final Provider<SolutionSdkManager> sdkManagerProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  private final Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider;

  private final Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider;

  /**
   * Named authStateProvider but typed AuthCheckHelper; it feeds the fragment's authState field
   * through injectAuthState.
   */
  private final Provider<AuthCheckHelper> authStateProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Stores the providers without calling get(), so building the injector resolves no dependency.
   */
  public LockedFolderFragment_MembersInjector(Provider<Log> logProvider,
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

  /**
   * Static factory equivalent to the constructor; returning MembersInjector lets callers hold only
   * the interface type.
   */
  public static MembersInjector<LockedFolderFragment> create(Provider<Log> logProvider,
      Provider<RootNavState> navStateProvider, Provider<ExitHandler> exitHandlerProvider,
      Provider<SolutionSdkManager> sdkManagerProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider,
      Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider,
      Provider<AuthCheckHelper> authStateProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new LockedFolderFragment_MembersInjector(logProvider, navStateProvider, exitHandlerProvider, sdkManagerProvider, privateFolderServiceProvider, vzPrivateFolderServiceProvider, privateFolderAuthSessionProvider, authStateProvider, preferenceManagerProvider);
  }

  /**
   * Resolves each provider and assigns its field in a fixed order, log first and preferenceManager
   * last. The fragment already exists when this runs, so its fields are unset during its
   * construction and any code that reads them must run after this call; if a provider's get()
   * throws, the fields later in the order stay unassigned.
   */
  @Override
  public void injectMembers(LockedFolderFragment instance) {
    injectLog(instance, logProvider.get());
    injectNavState(instance, navStateProvider.get());
    injectExitHandler(instance, exitHandlerProvider.get());
    injectSdkManager(instance, sdkManagerProvider.get());
    injectPrivateFolderService(instance, privateFolderServiceProvider.get());
    injectVzPrivateFolderService(instance, vzPrivateFolderServiceProvider.get());
    injectPrivateFolderAuthSession(instance, privateFolderAuthSessionProvider.get());
    injectAuthState(instance, authStateProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * Each injectX writes one field directly, so that field must be visible from this package; the
   * annotation's string records which field is written.
   */
  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderFragment.log")
  public static void injectLog(LockedFolderFragment instance, Log log) {
    // Plain assignment with no null check: a null returned by the provider is stored as is.
    instance.log = log;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderFragment.navState")
  public static void injectNavState(LockedFolderFragment instance, RootNavState navState) {
    instance.navState = navState;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderFragment.exitHandler")
  public static void injectExitHandler(LockedFolderFragment instance, ExitHandler exitHandler) {
    instance.exitHandler = exitHandler;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderFragment.sdkManager")
  public static void injectSdkManager(LockedFolderFragment instance, SolutionSdkManager sdkManager) {
    instance.sdkManager = sdkManager;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderFragment.privateFolderService")
  public static void injectPrivateFolderService(LockedFolderFragment instance,
      PrivateFolderService privateFolderService) {
    instance.privateFolderService = privateFolderService;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderFragment.vzPrivateFolderService")
  public static void injectVzPrivateFolderService(LockedFolderFragment instance,
      VzPrivateFolderService vzPrivateFolderService) {
    instance.vzPrivateFolderService = vzPrivateFolderService;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderFragment.privateFolderAuthSession")
  public static void injectPrivateFolderAuthSession(LockedFolderFragment instance,
      PrivateFolderAuthSession privateFolderAuthSession) {
    instance.privateFolderAuthSession = privateFolderAuthSession;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderFragment.authState")
  public static void injectAuthState(LockedFolderFragment instance, AuthCheckHelper authState) {
    instance.authState = authState;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderFragment.preferenceManager")
  public static void injectPreferenceManager(LockedFolderFragment instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
