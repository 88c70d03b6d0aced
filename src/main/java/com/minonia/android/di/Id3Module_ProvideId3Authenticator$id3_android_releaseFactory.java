/*
 * Binds the Id3Authenticator interface to an Id3AuthenticatorImpl through Id3Module. Each get()
 * obtains the implementation from its provider, passes it to the module's provide method and
 * returns the non-null result, throwing NullPointerException otherwise. The component creates this
 * factory with create, giving it the module and the implementation provider.
 */
package com.minonia.android.di;

import com.minonia.android.Id3Authenticator;
import com.minonia.android.Id3AuthenticatorImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope appears only as metadata, and this class keeps no instance between get()
 * calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Id3Module_ProvideId3Authenticator$id3_android_releaseFactory implements Factory<Id3Authenticator> {
  private final Id3Module module;

  private final Provider<Id3AuthenticatorImpl> id3AuthenticatorProvider;

  public Id3Module_ProvideId3Authenticator$id3_android_releaseFactory(Id3Module module,
      Provider<Id3AuthenticatorImpl> id3AuthenticatorProvider) {
    this.module = module;
    this.id3AuthenticatorProvider = id3AuthenticatorProvider;
  }

  @Override
  public Id3Authenticator get() {
    return provideId3Authenticator$id3_android_release(module, id3AuthenticatorProvider.get());
  }

  public static Id3Module_ProvideId3Authenticator$id3_android_releaseFactory create(
      Id3Module module, Provider<Id3AuthenticatorImpl> id3AuthenticatorProvider) {
    return new Id3Module_ProvideId3Authenticator$id3_android_releaseFactory(module, id3AuthenticatorProvider);
  }

  // Static form for a caller that already holds an Id3AuthenticatorImpl and needs no Provider.
  public static Id3Authenticator provideId3Authenticator$id3_android_release(Id3Module instance,
      Id3AuthenticatorImpl id3Authenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideId3Authenticator$id3_android_release(id3Authenticator));
  }
}
