/*
 * Dagger module that binds the activity's subcomponent factory into a map keyed by
 * UserValidationActivity's class. dagger.android uses that map to find the injector for the
 * activity. The subcomponent declares no modules of its own.
 */
package com.minonia.android.uservalidation.di;

import com.minonia.android.uservalidation.view.UserValidationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Lists the subcomponent for UserValidationActivity so its Factory can be bound below.
 */
@dagger.Module(subcomponents = UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent.class)
public abstract class UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release {
  /**
   * Private constructor, since the module is abstract and only its annotations are used.
   */
  private UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release() {}

  @Binds
  @IntoMap
  @ClassKey(UserValidationActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UserValidationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface UserValidationActivitySubcomponent extends AndroidInjector<UserValidationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserValidationActivity> {}
  }
}
