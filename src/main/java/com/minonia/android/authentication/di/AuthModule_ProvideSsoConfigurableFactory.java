/*
 * Supplies the SsoConfigurable binding by passing SsoConfigurableImpl through
 * AuthModule.provideSsoConfigurable. It takes the same implementation type as the "sso"
 * AtpConfiguration factory, but it has no qualifier, so it answers plain SsoConfigurable requests.
 * get asks the provider on each call. Whether both bindings end up with one object is left to the
 * provider passed in.
 */
package com.minonia.android.authentication.di;

import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthModule_ProvideSsoConfigurableFactory implements Factory<SsoConfigurable> {
  private final AuthModule module;

  private final Provider<SsoConfigurableImpl> ssoConfigurableImplProvider;

  public AuthModule_ProvideSsoConfigurableFactory(AuthModule module,
      Provider<SsoConfigurableImpl> ssoConfigurableImplProvider) {
    this.module = module;
    this.ssoConfigurableImplProvider = ssoConfigurableImplProvider;
  }

  @Override
  public SsoConfigurable get() {
    return provideSsoConfigurable(module, ssoConfigurableImplProvider.get());
  }

  public static AuthModule_ProvideSsoConfigurableFactory create(AuthModule module,
      Provider<SsoConfigurableImpl> ssoConfigurableImplProvider) {
    return new AuthModule_ProvideSsoConfigurableFactory(module, ssoConfigurableImplProvider);
  }

  public static SsoConfigurable provideSsoConfigurable(AuthModule instance,
      SsoConfigurableImpl impl) {
    // A null from the module method causes a NullPointerException here, before any caller sees it.
    return Preconditions.checkNotNullFromProvides(instance.provideSsoConfigurable(impl));
  }
}
