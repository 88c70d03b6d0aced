/*
 * Supplies an MMSSecureKeyStore by calling UpgradeModule.provideMMSKeyStore with the Application.
 * The module and the Application provider are kept from construction, and each get fetches the
 * Application and calls the static helper.
 */
package com.android.mcafee.upgrade.dagger;

import android.app.Application;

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
public final class UpgradeModule_ProvideMMSKeyStoreFactory implements Factory<MMSSecureKeyStore> {
  private final UpgradeModule module;

  private final Provider<Application> applicationProvider;

  public UpgradeModule_ProvideMMSKeyStoreFactory(UpgradeModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MMSSecureKeyStore get() {
    // The Application is requested on every get; this class holds no cached key store.
    return provideMMSKeyStore(module, applicationProvider.get());
  }

  public static UpgradeModule_ProvideMMSKeyStoreFactory create(UpgradeModule module,
      Provider<Application> applicationProvider) {
    return new UpgradeModule_ProvideMMSKeyStoreFactory(module, applicationProvider);
  }

  public static MMSSecureKeyStore provideMMSKeyStore(UpgradeModule instance,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMMSKeyStore(application));
  }
}
