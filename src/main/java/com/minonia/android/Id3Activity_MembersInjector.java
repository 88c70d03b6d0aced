/*
 * Fills the id3Authenticator and log fields of an existing Id3Activity from Dagger providers.
 * injectMembers pulls one value from each provider and hands it to the matching static setter,
 * which writes the field directly. The static setters can also be called on their own with values
 * obtained elsewhere.
 */
package com.minonia.android;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class Id3Activity_MembersInjector implements MembersInjector<Id3Activity> {
  private final Provider<Id3Authenticator> id3AuthenticatorProvider;

  private final Provider<Log> logProvider;

  public Id3Activity_MembersInjector(Provider<Id3Authenticator> id3AuthenticatorProvider,
      Provider<Log> logProvider) {
    this.id3AuthenticatorProvider = id3AuthenticatorProvider;
    this.logProvider = logProvider;
  }

  public static MembersInjector<Id3Activity> create(
      Provider<Id3Authenticator> id3AuthenticatorProvider, Provider<Log> logProvider) {
    return new Id3Activity_MembersInjector(id3AuthenticatorProvider, logProvider);
  }

  @Override
  public void injectMembers(Id3Activity instance) {
    // Both providers are asked again on every call, so the provider that was passed in decides
    // whether the activity gets a shared or a fresh authenticator. The authenticator field is
    // written before the log field.
    injectId3Authenticator(instance, id3AuthenticatorProvider.get());
    injectLog(instance, logProvider.get());
  }

  @InjectedFieldSignature("com.minonia.android.Id3Activity.id3Authenticator")
  public static void injectId3Authenticator(Id3Activity instance,
      Id3Authenticator id3Authenticator) {
    instance.id3Authenticator = id3Authenticator;
  }

  @InjectedFieldSignature("com.minonia.android.Id3Activity.log")
  public static void injectLog(Id3Activity instance, Log log) {
    instance.log = log;
  }
}
