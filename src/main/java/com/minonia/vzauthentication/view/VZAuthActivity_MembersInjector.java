/*
 * Dagger members injector for VZAuthActivity: injectMembers takes one value from each of six
 * providers and assigns it straight to the matching field of the activity. Each static inject
 * method does a single assignment and can be called on its own; the @InjectedFieldSignature on
 * each names the field it writes. The fields are written directly, so they must be visible from
 * this package. Whether a provider returns a shared or a fresh object depends on its binding, not
 * on this class.
 */
package com.minonia.vzauthentication.view;

import com.minonia.android.network.NetworkManager;
import com.minonia.authentication.api.AuthenticationView;
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt;
import com.minonia.vzauthentication.dependencies.IAuthInterface;
import com.minonia.vzauthentication.dependencies.VZAuthenticationUtil;
import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VZAuthActivity_MembersInjector implements MembersInjector<VZAuthActivity> {
  private final Provider<AuthenticationView> authenticationViewProvider;

  private final Provider<VZAuthenticationUtil> nabUtilProvider;

  private final Provider<ApplicationAuthenticationServiceExt> applicationAuthenticationServiceExtProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IAuthInterface> iAuthInterfaceProvider;

  // Only stores the six providers; none is asked for a value until injectMembers runs.
  public VZAuthActivity_MembersInjector(Provider<AuthenticationView> authenticationViewProvider, Provider<VZAuthenticationUtil> nabUtilProvider, Provider<ApplicationAuthenticationServiceExt> applicationAuthenticationServiceExtProvider, Provider<NetworkManager> networkManagerProvider, Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<IAuthInterface> iAuthInterfaceProvider) {
    this.authenticationViewProvider = authenticationViewProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.applicationAuthenticationServiceExtProvider = applicationAuthenticationServiceExtProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.iAuthInterfaceProvider = iAuthInterfaceProvider;
  }

  // Static factory equal to the constructor, taking the providers in the same order.
  public static MembersInjector<VZAuthActivity> create(Provider<AuthenticationView> authenticationViewProvider, Provider<VZAuthenticationUtil> nabUtilProvider, Provider<ApplicationAuthenticationServiceExt> applicationAuthenticationServiceExtProvider, Provider<NetworkManager> networkManagerProvider, Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<IAuthInterface> iAuthInterfaceProvider) {
    return new VZAuthActivity_MembersInjector(authenticationViewProvider, nabUtilProvider, applicationAuthenticationServiceExtProvider, networkManagerProvider, androidInjectorProvider, iAuthInterfaceProvider);
  }

  @Override
  public void injectMembers(VZAuthActivity instance) {
    // Each call asks every provider once, in this fixed order; a provider that throws leaves the
    // later fields unset.
    injectAuthenticationView(instance, authenticationViewProvider.get());
    injectNabUtil(instance, nabUtilProvider.get());
    injectApplicationAuthenticationServiceExt(instance, applicationAuthenticationServiceExtProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectIAuthInterface(instance, iAuthInterfaceProvider.get());
  }

  @InjectedFieldSignature("com.minonia.vzauthentication.view.VZAuthActivity.authenticationView")
  public static void injectAuthenticationView(VZAuthActivity instance, AuthenticationView authenticationView) {
    // Plain assignment with no null check; the value is stored exactly as given, null included.
    instance.authenticationView = authenticationView;
  }

  @InjectedFieldSignature("com.minonia.vzauthentication.view.VZAuthActivity.nabUtil")
  public static void injectNabUtil(VZAuthActivity instance, VZAuthenticationUtil nabUtil) {
    instance.nabUtil = nabUtil;
  }

  @InjectedFieldSignature("com.minonia.vzauthentication.view.VZAuthActivity.applicationAuthenticationServiceExt")
  public static void injectApplicationAuthenticationServiceExt(VZAuthActivity instance, ApplicationAuthenticationServiceExt applicationAuthenticationServiceExt) {
    instance.applicationAuthenticationServiceExt = applicationAuthenticationServiceExt;
  }

  @InjectedFieldSignature("com.minonia.vzauthentication.view.VZAuthActivity.networkManager")
  public static void injectNetworkManager(VZAuthActivity instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.minonia.vzauthentication.view.VZAuthActivity.androidInjector")
  public static void injectAndroidInjector(VZAuthActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  @InjectedFieldSignature("com.minonia.vzauthentication.view.VZAuthActivity.iAuthInterface")
  public static void injectIAuthInterface(VZAuthActivity instance, IAuthInterface iAuthInterface) {
    instance.iAuthInterface = iAuthInterface;
  }
}
