/*
 * Dagger factory that builds NetworkImpl from a Reachability provider and an MmConfigurable
 * provider. get resolves both and calls the constructor through newInstance, while create only
 * stores the providers. The factory keeps no instance itself, so each get returns a new
 * NetworkImpl; the Singleton scope in the annotation is not applied here.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkImpl_Factory implements Factory<NetworkImpl> {
  private final Provider<Reachability> reachabilityProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  public NetworkImpl_Factory(Provider<Reachability> reachabilityProvider,
      Provider<MmConfigurable> mmConfigurableProvider) {
    this.reachabilityProvider = reachabilityProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
  }

  @Override
  public NetworkImpl get() {
    // Both providers are resolved again on every call.
    return newInstance(reachabilityProvider.get(), mmConfigurableProvider.get());
  }

  public static NetworkImpl_Factory create(Provider<Reachability> reachabilityProvider,
      Provider<MmConfigurable> mmConfigurableProvider) {
    return new NetworkImpl_Factory(reachabilityProvider, mmConfigurableProvider);
  }

  public static NetworkImpl newInstance(Reachability reachability,
      MmConfigurable mmConfigurable) {
    return new NetworkImpl(reachability, mmConfigurable);
  }
}
