/*
 * Builds AtpManager instances for Dagger. get() asks the stored provider for an AtpAuthManager,
 * hands it to the AtpManager constructor and returns a fresh object on every call.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi;

import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager;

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
public final class AtpManager_Factory implements Factory<AtpManager> {
  // The provider is kept unresolved, so the AtpAuthManager is fetched on each get() call rather
  // than when the factory is built.
  private final Provider<AtpAuthManager> atpAuthManagerProvider;

  public AtpManager_Factory(Provider<AtpAuthManager> atpAuthManagerProvider) {
    this.atpAuthManagerProvider = atpAuthManagerProvider;
  }

  @Override
  public AtpManager get() {
    return newInstance(atpAuthManagerProvider.get());
  }

  public static AtpManager_Factory create(Provider<AtpAuthManager> atpAuthManagerProvider) {
    return new AtpManager_Factory(atpAuthManagerProvider);
  }

  // Static path for callers that already hold an AtpAuthManager and need no provider lookup.
  public static AtpManager newInstance(AtpAuthManager atpAuthManager) {
    return new AtpManager(atpAuthManager);
  }
}
