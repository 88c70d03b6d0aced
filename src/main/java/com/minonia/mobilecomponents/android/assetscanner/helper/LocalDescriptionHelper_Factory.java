/*
 * Dagger Factory that creates LocalDescriptionHelper instances from a Storage provider. get()
 * obtains a Storage from the provider each time it is called and passes it to newInstance, which
 * invokes the injected constructor; create only wraps the provider.
 */
package com.minonia.mobilecomponents.android.assetscanner.helper;

import com.minonia.mobilecomponents.android.storage.Storage;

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
public final class LocalDescriptionHelper_Factory implements Factory<LocalDescriptionHelper> {
  private final Provider<Storage> storageProvider;

  public LocalDescriptionHelper_Factory(Provider<Storage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public LocalDescriptionHelper get() {
    return newInstance(storageProvider.get());
  }

  public static LocalDescriptionHelper_Factory create(Provider<Storage> storageProvider) {
    return new LocalDescriptionHelper_Factory(storageProvider);
  }

  public static LocalDescriptionHelper newInstance(Storage storage) {
    return new LocalDescriptionHelper(storage);
  }
}
