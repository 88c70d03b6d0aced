/*
 * Builds SecurityProviderChecker instances for Dagger from log, dialog-factory and Google Play
 * services availability providers. get() resolves all three in constructor order and delegates to
 * newInstance(), which calls the constructor; no scope is recorded and nothing is kept, so every
 * get() constructs a new checker.
 */
package com.minonia.verizon.lockedfolder;

import com.google.android.gms.common.GoogleApiAvailability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecurityProviderChecker_Factory implements Factory<SecurityProviderChecker> {
  private final Provider<Log> logProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  /**
   * GoogleApiAvailability comes from Google Play services; because it arrives through a provider
   * instead of being looked up inside the checker, whichever binding supplies this provider
   * decides the instance used.
   */
  private final Provider<GoogleApiAvailability> availabilityProvider;

  public SecurityProviderChecker_Factory(Provider<Log> logProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<GoogleApiAvailability> availabilityProvider) {
    this.logProvider = logProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.availabilityProvider = availabilityProvider;
  }

  @Override
  public SecurityProviderChecker get() {
    return newInstance(logProvider.get(), dialogFactoryProvider.get(), availabilityProvider.get());
  }

  public static SecurityProviderChecker_Factory create(Provider<Log> logProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<GoogleApiAvailability> availabilityProvider) {
    return new SecurityProviderChecker_Factory(logProvider, dialogFactoryProvider, availabilityProvider);
  }

  /**
   * Builds a checker from already resolved dependencies, bypassing the providers entirely.
   */
  public static SecurityProviderChecker newInstance(Log log, DialogFactory dialogFactory,
      GoogleApiAvailability availability) {
    return new SecurityProviderChecker(log, dialogFactory, availability);
  }
}
