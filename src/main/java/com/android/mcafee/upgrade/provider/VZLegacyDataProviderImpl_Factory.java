/*
 * Builds a VZLegacyDataProviderImpl straight from its constructor, using the Application and an
 * MMSSecureKeyStore. The two providers are stored at construction; each get fetches both values
 * and passes them to newInstance, which can also be called alone with ready values.
 */
package com.android.mcafee.upgrade.provider;

import android.app.Application;

import com.zenrivio.android.security.store.MMSSecureKeyStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VZLegacyDataProviderImpl_Factory implements Factory<VZLegacyDataProviderImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider;

  public VZLegacyDataProviderImpl_Factory(Provider<Application> applicationProvider,
      Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.mmsSecureKeyStoreProvider = mmsSecureKeyStoreProvider;
  }

  @Override
  public VZLegacyDataProviderImpl get() {
    // Application is fetched before the key store because arguments are evaluated left to right.
    return newInstance(applicationProvider.get(), mmsSecureKeyStoreProvider.get());
  }

  public static VZLegacyDataProviderImpl_Factory create(Provider<Application> applicationProvider,
      Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider) {
    return new VZLegacyDataProviderImpl_Factory(applicationProvider, mmsSecureKeyStoreProvider);
  }

  public static VZLegacyDataProviderImpl newInstance(Application application,
      MMSSecureKeyStore mmsSecureKeyStore) {
    // A new object is constructed on every call, and no null check is needed since a constructor
    // cannot yield null.
    return new VZLegacyDataProviderImpl(application, mmsSecureKeyStore);
  }
}
