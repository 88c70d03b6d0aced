/*
 * Dagger factory that supplies UriUtils from a converter provider. get resolves the converter on
 * each call and constructs the instance through newInstance. No qualifier applies, and the
 * recorded singleton scope is enforced by the component holding the factory.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.util.CloudAppConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UriUtils_Factory implements Factory<UriUtils> {
  private final Provider<CloudAppConverter> converterProvider;

  public UriUtils_Factory(Provider<CloudAppConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public UriUtils get() {
    // A new UriUtils is made on every call; any singleton caching happens outside this factory.
    return newInstance(converterProvider.get());
  }

  public static UriUtils_Factory create(Provider<CloudAppConverter> converterProvider) {
    return new UriUtils_Factory(converterProvider);
  }

  public static UriUtils newInstance(CloudAppConverter converter) {
    return new UriUtils(converter);
  }
}
