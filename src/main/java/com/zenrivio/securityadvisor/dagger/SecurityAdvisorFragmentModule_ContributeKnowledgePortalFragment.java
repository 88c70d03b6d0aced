/*
 * Declares a module whose only role is to attach a subcomponent able to inject a
 * KnowledgePortalFragment. Its nested Factory builds that injector for a given fragment instance.
 */
package com.zenrivio.securityadvisor.dagger;

import com.zenrivio.securityadvisor.knowledgeportal.KnowledgePortalFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = SecurityAdvisorFragmentModule_ContributeKnowledgePortalFragment.KnowledgePortalFragmentSubcomponent.class
)
public abstract class SecurityAdvisorFragmentModule_ContributeKnowledgePortalFragment {
  /**
   * The module has no bindings of its own, so it is never instantiated.
   */
  private SecurityAdvisorFragmentModule_ContributeKnowledgePortalFragment() {}

  @Subcomponent
  public interface KnowledgePortalFragmentSubcomponent extends AndroidInjector<KnowledgePortalFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KnowledgePortalFragment> {}
  }
}
