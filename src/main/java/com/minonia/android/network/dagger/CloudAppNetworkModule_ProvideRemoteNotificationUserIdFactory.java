/*
 * Supplies a String user id to Dagger, computed by CloudAppNetworkModule from an
 * AuthenticationManager. get() obtains the manager from its provider and calls the static
 * provideRemoteNotificationUserId. That static method delegates to the module method of the same
 * name and passes the result through a null check. create builds the factory from the module and
 * the manager provider.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.authentication.atp.AuthenticationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The String is bound under a javax.inject.Named qualifier, which keeps it apart from other String
 * bindings. With no scope recorded, every get() asks the module again.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppNetworkModule_ProvideRemoteNotificationUserIdFactory
        implements Factory<String> {
  private final CloudAppNetworkModule module;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public CloudAppNetworkModule_ProvideRemoteNotificationUserIdFactory(CloudAppNetworkModule module,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public String get() {
    return provideRemoteNotificationUserId(module, authenticationManagerProvider.get());
  }

  public static CloudAppNetworkModule_ProvideRemoteNotificationUserIdFactory create(
      CloudAppNetworkModule module,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new CloudAppNetworkModule_ProvideRemoteNotificationUserIdFactory(module, authenticationManagerProvider);
  }

  public static String provideRemoteNotificationUserId(CloudAppNetworkModule instance,
      AuthenticationManager authenticationManager) {
    // A null user id from the module is turned into a NullPointerException here, so injection
    // never receives null; an empty string is allowed through.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteNotificationUserId(authenticationManager));
  }
}
