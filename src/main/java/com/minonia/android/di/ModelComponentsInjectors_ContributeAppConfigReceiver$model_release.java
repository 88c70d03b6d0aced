/*
 * Registers the injector factory for AppConfigReceiver. AppConfigReceiverSubcomponent.Factory is
 * bound into the multibinding map keyed by AppConfigReceiver.class, which dagger.android consults
 * to inject the fields of that receiver.
 */
package com.minonia.android.di;

import com.minonia.android.appconfigs.AppConfigReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module binding the injector factory for {@link AppConfigReceiver}
 */
@dagger.Module(
    subcomponents = ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.class
)
public abstract class ModelComponentsInjectors_ContributeAppConfigReceiver$model_release {
  private ModelComponentsInjectors_ContributeAppConfigReceiver$model_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(AppConfigReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppConfigReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface AppConfigReceiverSubcomponent extends AndroidInjector<AppConfigReceiver> {
    /**
     * The factory's only input is the AppConfigReceiver instance, and the subcomponent it creates
     * injects into that same instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppConfigReceiver> { }
  }
}
