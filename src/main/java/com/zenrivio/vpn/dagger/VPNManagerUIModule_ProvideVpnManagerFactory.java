/*
 * Provides the VPNManager by passing an Application, resolved from its Provider, to
 * VPNManagerUIModule.provideVpnManager. The Application is its only dependency.
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.zenrivio.vpn_sdk.interfaces.VPNManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNManagerUIModule_ProvideVpnManagerFactory implements Factory<VPNManager> {
  private final VPNManagerUIModule module;

  private final Provider<Application> applicationProvider;

  public VPNManagerUIModule_ProvideVpnManagerFactory(VPNManagerUIModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VPNManager get() {
    // The module method runs on every call, so repeated calls can return different VPNManager
    // objects unless the binding around this factory caches them.
    return provideVpnManager(module, applicationProvider.get());
  }

  public static VPNManagerUIModule_ProvideVpnManagerFactory create(VPNManagerUIModule module,
      Provider<Application> applicationProvider) {
    return new VPNManagerUIModule_ProvideVpnManagerFactory(module, applicationProvider);
  }

  public static VPNManager provideVpnManager(VPNManagerUIModule instance, Application application) {
    // A null returned by the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnManager(application));
  }
}
