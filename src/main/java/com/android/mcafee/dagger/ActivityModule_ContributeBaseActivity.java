package com.android.mcafee.dagger;

import com.android.mcafee.ui.framework.BaseActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeBaseActivity {
  private ActivityModule_ContributeBaseActivity() {}

  /**
   * Injects the fields of a BaseActivity; one subcomponent is created for each activity
   * instance that is injected. It reaches the FragmentModule bindings.
   */
  @Subcomponent(modules = FragmentModule.class)
  public interface BaseActivitySubcomponent extends AndroidInjector<BaseActivity> {
    /**
     * Receives the activity instance; the parent component adds it to a map keyed by class.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BaseActivity> {}
  }
}
