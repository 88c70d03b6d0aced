/*
 * Declares a module whose only role is to attach a subcomponent able to inject a
 * SecurityAdvisorBaseFragment. Its nested Factory builds that injector for a given fragment
 * instance.
 */
package com.zenrivio.securityadvisor.dagger;

import com.zenrivio.securityadvisor.SecurityAdvisorBaseFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = SecurityAdvisorFragmentModule_ContributeSecurityAdvisorBaseFragment.SecurityAdvisorBaseFragmentSubcomponent.class
)
public abstract class SecurityAdvisorFragmentModule_ContributeSecurityAdvisorBaseFragment {
  /**
   * The module has no bindings of its own, so it is never instantiated.
   */
  private SecurityAdvisorFragmentModule_ContributeSecurityAdvisorBaseFragment() {}

  @Subcomponent
  public interface SecurityAdvisorBaseFragmentSubcomponent extends AndroidInjector<SecurityAdvisorBaseFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SecurityAdvisorBaseFragment> {}
  }
}
