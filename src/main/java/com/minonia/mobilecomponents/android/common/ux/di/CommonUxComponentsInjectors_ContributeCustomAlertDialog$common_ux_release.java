/*
 * Registers a member injector for CustomAlertDialog. The module declares a subcomponent and binds
 * that subcomponent's factory into a map keyed by the CustomAlertDialog class. A dispatching
 * injector can then look up an object's class in that map and inject its fields through the
 * subcomponent.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CustomAlertDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CommonUxComponentsInjectors_ContributeCustomAlertDialog$common_ux_release.CustomAlertDialogSubcomponent.class
)
public abstract class CommonUxComponentsInjectors_ContributeCustomAlertDialog$common_ux_release {
  /**
   * The private constructor keeps the module from being instantiated, since it only carries
   * abstract binding declarations.
   */
  private CommonUxComponentsInjectors_ContributeCustomAlertDialog$common_ux_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(CustomAlertDialog.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CustomAlertDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface CustomAlertDialogSubcomponent extends AndroidInjector<CustomAlertDialog> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CustomAlertDialog> {
    }
  }
}
