/*
 * Fills three fields of an already constructed VPNService: injectMembers fetches a VPNManagerUI,
 * an AppStateManager and an AppNotificationManager from their providers and assigns them through
 * the static inject methods, in that order. The service sees these fields as unset until
 * injectMembers has run, so it must not use them earlier, such as in its constructor.
 */
package com.zenrivio.vpn;

import com.android.mcafee.notification.AppNotificationManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNService_MembersInjector implements MembersInjector<VPNService> {
  private final Provider<VPNManagerUI> vpnManagerUIProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppNotificationManager> appNotificationManagerProvider;

  public VPNService_MembersInjector(Provider<VPNManagerUI> vpnManagerUIProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppNotificationManager> appNotificationManagerProvider) {
    this.vpnManagerUIProvider = vpnManagerUIProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.appNotificationManagerProvider = appNotificationManagerProvider;
  }

  public static MembersInjector<VPNService> create(Provider<VPNManagerUI> vpnManagerUIProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppNotificationManager> appNotificationManagerProvider) {
    return new VPNService_MembersInjector(vpnManagerUIProvider, appStateManagerProvider, appNotificationManagerProvider);
  }

  /**
   * Each call asks the providers again, so injecting twice can replace the fields with other
   * instances, depending on the providers' scope.
   */
  @Override
  public void injectMembers(VPNService instance) {
    injectMVPNManager(instance, vpnManagerUIProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectMAppNotificationManager(instance, appNotificationManagerProvider.get());
  }

  /**
   * The field is named mVPNManager but is typed VPNManagerUI, not the SDK's VPNManager interface;
   * direct assignment from here requires the field not to be private.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.VPNService.mVPNManager")
  public static void injectMVPNManager(VPNService instance, VPNManagerUI mVPNManager) {
    instance.mVPNManager = mVPNManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.VPNService.appStateManager")
  public static void injectAppStateManager(VPNService instance, AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.VPNService.mAppNotificationManager")
  public static void injectMAppNotificationManager(VPNService instance,
      AppNotificationManager mAppNotificationManager) {
    instance.mAppNotificationManager = mAppNotificationManager;
  }
}
