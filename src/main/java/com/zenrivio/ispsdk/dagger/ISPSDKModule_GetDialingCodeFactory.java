/*
 * Exposes the String returned by ISPSDKModule.getDialingCode as an injectable value. get() fetches
 * the current Application from its provider and calls the module method through the static
 * getDialingCode helper. That helper rejects a null result through
 * Preconditions.checkNotNullFromProvides by throwing a NullPointerException.
 */
package com.zenrivio.ispsdk.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ISPSDKModule_GetDialingCodeFactory implements Factory<String> {
  // The module is stored directly, so every get() reuses this one module instance but calls its
  // method again.
  private final ISPSDKModule module;

  private final Provider<Application> applicationProvider;

  public ISPSDKModule_GetDialingCodeFactory(ISPSDKModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return getDialingCode(module, applicationProvider.get());
  }

  public static ISPSDKModule_GetDialingCodeFactory create(ISPSDKModule module,
      Provider<Application> applicationProvider) {
    return new ISPSDKModule_GetDialingCodeFactory(module, applicationProvider);
  }

  public static String getDialingCode(ISPSDKModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.getDialingCode(app));
  }
}
