/*
 * Supplies the AtpConfiguration qualified as "atp" by routing AtpAuthConfigurableImpl through
 * AuthModule's matching method. create stores the module and the implementation's provider, and
 * get resolves the implementation each time it is called. The static provideAtpAuthConfiguration
 * calls the module and rejects a null result. The qualifier and scope appear only as metadata, and
 * the name "atp" itself is not stored in this class.
 */
package com.minonia.android.authentication.di;

import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl;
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
public final class AuthModule_ProvideAtpAuthConfigurationFactory implements Factory<AtpConfiguration> {
  private final AuthModule module;

  private final Provider<AtpAuthConfigurableImpl> atpAuthConfigurableImplProvider;

  public AuthModule_ProvideAtpAuthConfigurationFactory(AuthModule module,
      Provider<AtpAuthConfigurableImpl> atpAuthConfigurableImplProvider) {
    this.module = module;
    this.atpAuthConfigurableImplProvider = atpAuthConfigurableImplProvider;
  }

  @Override
  public AtpConfiguration get() {
    return provideAtpAuthConfiguration(module, atpAuthConfigurableImplProvider.get());
  }

  public static AuthModule_ProvideAtpAuthConfigurationFactory create(AuthModule module,
      Provider<AtpAuthConfigurableImpl> atpAuthConfigurableImplProvider) {
    return new AuthModule_ProvideAtpAuthConfigurationFactory(module, atpAuthConfigurableImplProvider);
  }

  public static AtpConfiguration provideAtpAuthConfiguration(AuthModule instance,
      AtpAuthConfigurableImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAtpAuthConfiguration(impl));
  }
}
