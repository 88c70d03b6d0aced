/*
 * Registers the injector factory for AccountAuthenticatorService. The @Binds method adds
 * AccountAuthenticatorServiceSubcomponent.Factory to the class-keyed multibinding map under
 * AccountAuthenticatorService.class, so dagger.android can find it and inject the members of that
 * service.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module binding the injector factory for {@link AccountAuthenticatorService}
 */
@dagger.Module(
    subcomponents = ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.class
)
public abstract class ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release {
  private ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(AccountAuthenticatorService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountAuthenticatorServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface AccountAuthenticatorServiceSubcomponent extends AndroidInjector<AccountAuthenticatorService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountAuthenticatorService> { }
  }
}
