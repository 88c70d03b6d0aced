/*
 * Fills the two injected manager fields of an ActionOnBandwidthResetScheduledTaskTriggered from
 * Dagger providers. Dagger builds this class with one provider per field, either directly or
 * through create. Each injectMembers call asks each provider for a value and passes it to a static
 * setter that assigns the field. Whether two injections share a manager depends on how each
 * provider is scoped.
 */
package com.zenrivio.vpn.scheduler.action;

import com.zenrivio.vpn.VPNBandWidthResetManager;
import com.zenrivio.vpn.VPNBandwidthExpiredManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionOnBandwidthResetScheduledTaskTriggered; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionOnBandwidthResetScheduledTaskTriggered_MembersInjector implements MembersInjector<ActionOnBandwidthResetScheduledTaskTriggered> {
  /**
   * Supplies the value assigned to mVPNExpiredManger. get() is called once per injected instance.
   */
  private final Provider<VPNBandwidthExpiredManager> mVPNExpiredMangerProvider;
  private final Provider<VPNBandWidthResetManager> mVpnResetManagerProvider;

  /**
   * Takes the providers, not the values, so nothing is resolved until injectMembers runs.
   */
  public ActionOnBandwidthResetScheduledTaskTriggered_MembersInjector(Provider<VPNBandwidthExpiredManager> mVPNExpiredMangerProvider, Provider<VPNBandWidthResetManager> mVpnResetManagerProvider) {
    this.mVPNExpiredMangerProvider = mVPNExpiredMangerProvider;
    this.mVpnResetManagerProvider = mVpnResetManagerProvider;
  }

  public static MembersInjector<ActionOnBandwidthResetScheduledTaskTriggered> create(Provider<VPNBandwidthExpiredManager> mVPNExpiredMangerProvider, Provider<VPNBandWidthResetManager> mVpnResetManagerProvider) {
    return new ActionOnBandwidthResetScheduledTaskTriggered_MembersInjector(mVPNExpiredMangerProvider, mVpnResetManagerProvider);
  }

  @Override
  public void injectMembers(ActionOnBandwidthResetScheduledTaskTriggered instance) {
    // Sets the expired manager first and then the reset manager. If a provider's get() throws, the
    // fields after it stay unset.
    injectMVPNExpiredManger(instance, mVPNExpiredMangerProvider.get());
    injectMVpnResetManager(instance, mVpnResetManagerProvider.get());
  }

  /**
   * Static, so a component can set this one field without building an injector. The annotation
   * records the target field name for Dagger's checks.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.scheduler.action.ActionOnBandwidthResetScheduledTaskTriggered.mVPNExpiredManger")
  public static void injectMVPNExpiredManger(ActionOnBandwidthResetScheduledTaskTriggered instance, VPNBandwidthExpiredManager mVPNExpiredManger) {
    instance.mVPNExpiredManger = mVPNExpiredManger;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.scheduler.action.ActionOnBandwidthResetScheduledTaskTriggered.mVpnResetManager")
  public static void injectMVpnResetManager(ActionOnBandwidthResetScheduledTaskTriggered instance, VPNBandWidthResetManager mVpnResetManager) {
    instance.mVpnResetManager = mVpnResetManager;
  }
}
