/*
 * Supplies ISPSdk by calling the no-argument ISPSDKModule.getISPSdk on every get(), and throws a
 * NullPointerException if it returns null.
 */
package com.zenrivio.ispsdk.dagger;

import com.zenrivio.ispsdk.ISPSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ISPSDKModule_GetISPSdkFactory implements Factory<ISPSdk> {
  private final ISPSDKModule module;

  // Takes the module itself rather than a provider, because getISPSdk needs no other dependency.
  public ISPSDKModule_GetISPSdkFactory(ISPSDKModule module) {
    this.module = module;
  }

  @Override
  public ISPSdk get() {
    return getISPSdk(module);
  }

  public static ISPSDKModule_GetISPSdkFactory create(ISPSDKModule module) {
    return new ISPSDKModule_GetISPSdkFactory(module);
  }

  public static ISPSdk getISPSdk(ISPSDKModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getISPSdk());
  }
}
