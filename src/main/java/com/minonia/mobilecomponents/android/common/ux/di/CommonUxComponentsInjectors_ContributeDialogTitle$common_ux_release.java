/*
 * Registers a member injector for the DialogTitle widget. The module contributes its
 * DialogTitleSubcomponent factory to the injector map under the DialogTitle class key. A
 * dispatching injector then uses that key to find the factory that builds the subcomponent and
 * injects the widget's members.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CommonUxComponentsInjectors_ContributeDialogTitle$common_ux_release.DialogTitleSubcomponent.class
)
public abstract class CommonUxComponentsInjectors_ContributeDialogTitle$common_ux_release {
  private CommonUxComponentsInjectors_ContributeDialogTitle$common_ux_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(DialogTitle.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DialogTitleSubcomponent.Factory builder);

  @Subcomponent
  public interface DialogTitleSubcomponent extends AndroidInjector<DialogTitle> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DialogTitle> {
    }
  }
}
