/*
 * Declares a Dagger module contributing a subcomponent for SmartLinkActivity that has no modules
 * of its own. dagger.android uses the nested factory to create the AndroidInjector that fills each
 * SmartLinkActivity.
 */
package com.zenrivio.vzwmms.dagger;

import com.zenrivio.vzwmms.activity.SmartLinkActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = ActivityModule_ContributeSmartLinkActivity.SmartLinkActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeSmartLinkActivity {
  private ActivityModule_ContributeSmartLinkActivity() {}

  @Subcomponent
  public interface SmartLinkActivitySubcomponent extends AndroidInjector<SmartLinkActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SmartLinkActivity> {}
  }
}
