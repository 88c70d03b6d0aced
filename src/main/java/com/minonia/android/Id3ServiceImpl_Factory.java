/*
 * Supplies Id3ServiceImpl objects to Dagger by passing one Id3Authenticator, taken from the stored
 * provider, to the constructor through newInstance.
 */
package com.minonia.android;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Id3ServiceImpl_Factory implements Factory<Id3ServiceImpl> {
  private final Provider<Id3Authenticator> id3AuthenticatorProvider;

  public Id3ServiceImpl_Factory(Provider<Id3Authenticator> id3AuthenticatorProvider) {
    this.id3AuthenticatorProvider = id3AuthenticatorProvider;
  }

  /**
   * This factory holds no built service, so despite the singleton scope metadata each call
   * constructs another Id3ServiceImpl and asks the provider again.
   */
  @Override
  public Id3ServiceImpl get() {
    return newInstance(id3AuthenticatorProvider.get());
  }

  public static Id3ServiceImpl_Factory create(
      Provider<Id3Authenticator> id3AuthenticatorProvider) {
    return new Id3ServiceImpl_Factory(id3AuthenticatorProvider);
  }

  public static Id3ServiceImpl newInstance(Id3Authenticator id3Authenticator) {
    return new Id3ServiceImpl(id3Authenticator);
  }
}
