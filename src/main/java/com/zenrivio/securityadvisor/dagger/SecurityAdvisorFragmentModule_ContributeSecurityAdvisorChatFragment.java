/*
 * Declares a module whose only role is to attach a subcomponent able to inject a
 * SecurityAdvisorChatFragment. Its nested Factory builds that injector for a given fragment
 * instance.
 */
package com.zenrivio.securityadvisor.dagger;

import com.zenrivio.securityadvisor.chat.SecurityAdvisorChatFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = SecurityAdvisorFragmentModule_ContributeSecurityAdvisorChatFragment.SecurityAdvisorChatFragmentSubcomponent.class
)
public abstract class SecurityAdvisorFragmentModule_ContributeSecurityAdvisorChatFragment {
  /**
   * The module has no bindings of its own, so it is never instantiated.
   */
  private SecurityAdvisorFragmentModule_ContributeSecurityAdvisorChatFragment() {}

  @Subcomponent
  public interface SecurityAdvisorChatFragmentSubcomponent extends AndroidInjector<SecurityAdvisorChatFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SecurityAdvisorChatFragment> {}
  }
}
