/*
 * Registers a members-injector for MakePrivateActivity in Dagger's Android injector map, keyed by
 * the activity class. A dispatching injector looks up the activity's class there and uses the
 * entry to build a subcomponent that injects the activity.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent.class
)
public abstract class VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity {
  private VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity() {}

  /**
   * The subcomponent's factory is what goes into the map, so each injection of the activity goes
   * through a new subcomponent created for that activity instance.
   */
  @Binds
  @IntoMap
  @ClassKey(MakePrivateActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MakePrivateActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MakePrivateActivitySubcomponent extends AndroidInjector<MakePrivateActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MakePrivateActivity> {}
  }
}
