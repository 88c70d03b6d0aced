/*
 * Registers VzSamlLoginFragment with Dagger Android. A subcomponent for that fragment is declared
 * here, and its factory is bound into the injector map under the fragment's class. That map key is
 * how a dispatching injector finds the right injector for a fragment instance.
 */
package com.minonia.android.auth;

import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent.class
)
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class AuthVzComponentsInjectors_ContributeVzSamlLoginFragment {
  // Private constructor, because the class is only read as a module and never instantiated.
  private AuthVzComponentsInjectors_ContributeVzSamlLoginFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VzSamlLoginFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VzSamlLoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VzSamlLoginFragmentSubcomponent extends AndroidInjector<VzSamlLoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VzSamlLoginFragment> {}
  }
}
