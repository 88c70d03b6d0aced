/*
 * Registers a Dagger subcomponent that injects MyNotificationsFragment, letting the including
 * component's bindings satisfy that fragment's @Inject members.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeMyNotificationsFragment {
  private FragmentModule_ContributeMyNotificationsFragment() {}

  /**
   * As an AndroidInjector, this subcomponent exposes inject(MyNotificationsFragment), which
   * performs the field injection.
   */
  @Subcomponent
  public interface MyNotificationsFragmentSubcomponent extends AndroidInjector<MyNotificationsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyNotificationsFragment> {}
  }
}
