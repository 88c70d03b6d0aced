/*
 * Creates Id3AuthorizationImpl instances from three injected dependencies: the private-folder
 * configuration, typed as the PrivateFolderConfigurable interface, an Id3Configurable and an
 * Id3Service. get() resolves each provider and passes the values to newInstance. The static create
 * and newInstance methods let callers build either the factory or the object without constructing
 * anything else. No scope is recorded and nothing is cached here, so each get() returns a new
 * object.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3;

import com.minonia.android.Id3Configurable;
import com.minonia.android.Id3Service;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Id3AuthorizationImpl_Factory implements Factory<Id3AuthorizationImpl> {
  private final Provider<PrivateFolderConfigurable> configurationProvider;

  private final Provider<Id3Configurable> id3ConfigurationProvider;

  private final Provider<Id3Service> id3ServiceProvider;

  public Id3AuthorizationImpl_Factory(Provider<PrivateFolderConfigurable> configurationProvider,
      Provider<Id3Configurable> id3ConfigurationProvider,
      Provider<Id3Service> id3ServiceProvider) {
    this.configurationProvider = configurationProvider;
    this.id3ConfigurationProvider = id3ConfigurationProvider;
    this.id3ServiceProvider = id3ServiceProvider;
  }

  @Override
  public Id3AuthorizationImpl get() {
    // Every call fetches fresh values from all three providers. Whether those values are shared
    // objects depends on how each provider is bound, not on this factory.
    return newInstance(configurationProvider.get(), id3ConfigurationProvider.get(), id3ServiceProvider.get());
  }

  public static Id3AuthorizationImpl_Factory create(
      Provider<PrivateFolderConfigurable> configurationProvider,
      Provider<Id3Configurable> id3ConfigurationProvider,
      Provider<Id3Service> id3ServiceProvider) {
    return new Id3AuthorizationImpl_Factory(configurationProvider, id3ConfigurationProvider, id3ServiceProvider);
  }

  public static Id3AuthorizationImpl newInstance(PrivateFolderConfigurable configuration,
      Id3Configurable id3Configuration, Id3Service id3Service) {
    return new Id3AuthorizationImpl(configuration, id3Configuration, id3Service);
  }
}
