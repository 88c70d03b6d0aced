/*
 * Supplies a LegacyDataProvider by calling UpgradeModule.provideLegacyProvider with the
 * Application and an MMSSecureKeyStore. Both providers and the module are stored at construction.
 * Each get fetches the two arguments, Application first, then the key store, and passes them to
 * the static helper, which makes the module call and rejects a null result.
 */
package com.android.mcafee.upgrade.dagger;

import android.app.Application;

import com.android.mcafee.upgrade.provider.LegacyDataProvider;
import com.zenrivio.android.security.store.MMSSecureKeyStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpgradeModule_ProvideLegacyProviderFactory implements Factory<LegacyDataProvider> {
  private final UpgradeModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider;

  public UpgradeModule_ProvideLegacyProviderFactory(UpgradeModule module,
      Provider<Application> applicationProvider,
      Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.mmsSecureKeyStoreProvider = mmsSecureKeyStoreProvider;
  }

  @Override
  public LegacyDataProvider get() {
    // Arguments are evaluated left to right, so the Application provider runs before the key store
    // provider; if either throws, the module method is not called.
    return provideLegacyProvider(module, applicationProvider.get(), mmsSecureKeyStoreProvider.get());
  }

  public static UpgradeModule_ProvideLegacyProviderFactory create(UpgradeModule module,
      Provider<Application> applicationProvider,
      Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider) {
    return new UpgradeModule_ProvideLegacyProviderFactory(module, applicationProvider, mmsSecureKeyStoreProvider);
  }

  public static LegacyDataProvider provideLegacyProvider(UpgradeModule instance,
      Application application, MMSSecureKeyStore mmsSecureKeyStore) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyProvider(application, mmsSecureKeyStore));
  }
}
