/*
 * Supplies a possibly null string from the security module's getKeyMaterial, computed from the
 * application resolved on each get() call.
 */
package com.android.fw.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class SecurityModule_GetKeyMaterialFactory implements Factory<String> {
  private final SecurityModule module;

  private final Provider<Application> applicationProvider;

  public SecurityModule_GetKeyMaterialFactory(SecurityModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  @Nullable
  public String get() {
    // The application is taken from its provider on every call, so nothing is cached here.
    return getKeyMaterial(module, applicationProvider.get());
  }

  public static SecurityModule_GetKeyMaterialFactory create(SecurityModule module,
      Provider<Application> applicationProvider) {
    return new SecurityModule_GetKeyMaterialFactory(module, applicationProvider);
  }

  @Nullable
  public static String getKeyMaterial(SecurityModule instance, Application application) {
    // Unlike the other security module factories, there is no null check, so a null return passes
    // straight through as the @Nullable annotation allows.
    return instance.getKeyMaterial(application);
  }
}
