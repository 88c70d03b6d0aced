/*
 * Declares a Dagger module that contributes a subcomponent for VZWBaseActivity and installs
 * VZFragmentModule in it. The subcomponent's factory is what dagger.android calls to build the
 * AndroidInjector for each activity instance.
 */
package com.zenrivio.vzwmms.dagger;

import com.zenrivio.vzwmms.activity.VZWBaseActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = ActivityModule_ContributeBaseActivity.VZWBaseActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeBaseActivity {
  /**
   * A private constructor keeps the module from being instantiated, since Dagger only reads its
   * annotations.
   */
  private ActivityModule_ContributeBaseActivity() {}

  @Subcomponent(
    modules = VZFragmentModule.class
  )
  public interface VZWBaseActivitySubcomponent extends AndroidInjector<VZWBaseActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VZWBaseActivity> {}
  }
}
