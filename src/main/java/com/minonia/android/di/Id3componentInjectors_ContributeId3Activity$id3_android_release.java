/*
 * Registers the injector factory for Id3Activity with dagger.android. The @Binds @IntoMap
 * @ClassKey method places Id3ActivitySubcomponent.Factory into the map keyed by Id3Activity.class,
 * and that subcomponent then injects the members of a given activity.
 */
package com.minonia.android.di;

import com.minonia.android.Id3Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module binding the injector factory for {@link Id3Activity}
 */
@dagger.Module(
    subcomponents = Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.class
)
public abstract class Id3componentInjectors_ContributeId3Activity$id3_android_release {
  /**
   * The constructor is private because the class only holds module declarations and is never
   * instantiated.
   */
  private Id3componentInjectors_ContributeId3Activity$id3_android_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(Id3Activity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Id3ActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface Id3ActivitySubcomponent extends AndroidInjector<Id3Activity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Id3Activity> { }
  }
}
