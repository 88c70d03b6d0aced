/*
 * Registers a subcomponent that injects AndroidFirebaseMessagingService. Its factory is bound into
 * the map of AndroidInjector factories keyed by that service class, so the service can look up its
 * injector by class. The private constructor keeps the module from being instantiated.
 */
package com.minonia.android.push.messaging.dagger;

import com.minonia.android.push.messaging.AndroidFirebaseMessagingService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.class
)
public abstract class FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService {
  private FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService() {}

  /**
   * The map key must be the exact service class, because injector lookup goes by that key.
   */
  @Binds
  @IntoMap
  @ClassKey(AndroidFirebaseMessagingService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AndroidFirebaseMessagingServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface AndroidFirebaseMessagingServiceSubcomponent extends AndroidInjector<AndroidFirebaseMessagingService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AndroidFirebaseMessagingService> {}
  }
}
