/*
 * Supplies the AtpConfiguration qualified as "sso", backed by SsoConfigurableImpl, through
 * AuthModule.provideAtpConfigurationSSO. It has the same shape as the "atp" factory: the
 * constructor stores the module and provider, and get resolves the implementation on each call.
 * The static method does the module call and the null check. Only the qualifier tells the two
 * apart, since both return AtpConfiguration.
 */
package com.minonia.android.authentication.di;

import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthModule_ProvideAtpConfigurationSSOFactory implements Factory<AtpConfiguration> {
  private final AuthModule module;

  private final Provider<SsoConfigurableImpl> ssoConfigurableImplProvider;

  public AuthModule_ProvideAtpConfigurationSSOFactory(AuthModule module,
      Provider<SsoConfigurableImpl> ssoConfigurableImplProvider) {
    this.module = module;
    this.ssoConfigurableImplProvider = ssoConfigurableImplProvider;
  }

  @Override
  public AtpConfiguration get() {
    return provideAtpConfigurationSSO(module, ssoConfigurableImplProvider.get());
  }

  public static AuthModule_ProvideAtpConfigurationSSOFactory create(AuthModule module,
      Provider<SsoConfigurableImpl> ssoConfigurableImplProvider) {
    return new AuthModule_ProvideAtpConfigurationSSOFactory(module, ssoConfigurableImplProvider);
  }

  public static AtpConfiguration provideAtpConfigurationSSO(AuthModule instance,
      SsoConfigurableImpl impl) {
    // A null from the module method raises a NullPointerException rather than reaching the class
    // that asked for the "sso" configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideAtpConfigurationSSO(impl));
  }
}
