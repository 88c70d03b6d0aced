/*
 * Declares the Dagger subcomponent that injects NotificationPermissionFragment. A component that
 * includes this module can create it and inject the fragment with the parent's bindings.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.notification.NotificationPermissionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.class
)
public abstract class FragmentModule_NotificationPermissionFragment {
  /**
   * Private, so the annotation-only module class cannot be created.
   */
  private FragmentModule_NotificationPermissionFragment() {}

  @Subcomponent
  public interface NotificationPermissionFragmentSubcomponent extends AndroidInjector<NotificationPermissionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationPermissionFragment> {}
  }
}
