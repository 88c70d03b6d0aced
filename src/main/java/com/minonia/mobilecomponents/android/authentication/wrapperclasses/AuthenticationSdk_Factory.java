/*
 * Supplies AuthenticationSdk objects backed by an AuthenticationManager, which is resolved from
 * the stored provider on each get() call and passed straight to the constructor.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AuthenticationSdk_Factory implements Factory<AuthenticationSdk> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public AuthenticationSdk_Factory(Provider<AuthenticationManager> authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  /**
   * Every call constructs a new AuthenticationSdk, and any sharing of the AuthenticationManager
   * between those objects comes from the provider, not from this class.
   */
  @Override
  public AuthenticationSdk get() {
    return newInstance(authenticationManagerProvider.get());
  }

  public static AuthenticationSdk_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new AuthenticationSdk_Factory(authenticationManagerProvider);
  }

  /**
   * Usable outside the injection graph when an AuthenticationManager is already at hand.
   */
  public static AuthenticationSdk newInstance(AuthenticationManager authenticationManager) {
    return new AuthenticationSdk(authenticationManager);
  }
}
