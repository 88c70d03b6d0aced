/*
 * Registers a Dagger subcomponent for VSMService so a service instance can be injected through
 * AndroidInjector. The private constructor rules out instances, and the nested factory builds the
 * subcomponent for each service.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.VSMService;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link VSMService}.
 */
@dagger.Module(subcomponents = VSMServiceModule_ContributeVSMService.VSMServiceSubcomponent.class)
public abstract class VSMServiceModule_ContributeVSMService {
  private VSMServiceModule_ContributeVSMService() {}

  @Subcomponent
  public interface VSMServiceSubcomponent extends AndroidInjector<VSMService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VSMService> {}
  }
}
