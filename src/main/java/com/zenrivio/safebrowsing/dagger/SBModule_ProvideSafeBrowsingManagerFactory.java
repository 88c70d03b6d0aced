/*
 * Supplies the SafeBrowsing instance by passing the Application from its provider to the module's
 * provideSafeBrowsingManager. Unlike the other module factories here, it has no null check: both
 * get and the static helper are marked @Nullable, and whatever the module returns, null included,
 * goes straight to the caller.
 */
package com.zenrivio.safebrowsing.dagger;

import android.app.Application;

import com.zenrivio.sdk.sb.SafeBrowsing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SBModule_ProvideSafeBrowsingManagerFactory implements Factory<SafeBrowsing> {
  private final SBModule module;

  private final Provider<Application> applicationProvider;

  public SBModule_ProvideSafeBrowsingManagerFactory(SBModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  @Nullable
  public SafeBrowsing get() {
    // Asks the Application provider on each call and returns the module's result unchanged.
    return provideSafeBrowsingManager(module, applicationProvider.get());
  }

  public static SBModule_ProvideSafeBrowsingManagerFactory create(SBModule module,
      Provider<Application> applicationProvider) {
    return new SBModule_ProvideSafeBrowsingManagerFactory(module, applicationProvider);
  }

  // A null return is allowed here, so every consumer of SafeBrowsing from this factory has to
  // handle null.
  @Nullable
  public static SafeBrowsing provideSafeBrowsingManager(SBModule instance,
      Application application) {
    return instance.provideSafeBrowsingManager(application);
  }
}
