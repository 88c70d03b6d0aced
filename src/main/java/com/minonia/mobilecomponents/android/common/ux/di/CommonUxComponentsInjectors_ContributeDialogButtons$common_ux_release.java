/*
 * Registers a member injector for the DialogButtons widget. The module binds its
 * DialogButtonsSubcomponent factory into the injector map under the DialogButtons class key. When
 * a dispatching injector is asked to inject a DialogButtons object, it finds that factory and
 * builds the subcomponent to fill the fields.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CommonUxComponentsInjectors_ContributeDialogButtons$common_ux_release.DialogButtonsSubcomponent.class
)
public abstract class CommonUxComponentsInjectors_ContributeDialogButtons$common_ux_release {
  private CommonUxComponentsInjectors_ContributeDialogButtons$common_ux_release() {
  }

  /**
   * The ClassKey must name the exact injected class; the lookup matches that class, not its
   * supertypes.
   */
  @Binds
  @IntoMap
  @ClassKey(DialogButtons.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DialogButtonsSubcomponent.Factory builder);

  @Subcomponent
  public interface DialogButtonsSubcomponent extends AndroidInjector<DialogButtons> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DialogButtons> {
    }
  }
}
