/*
 * Registers the injector for NotificationActionActivity. The subcomponent's factory is bound into
 * Dagger's multibinding map under the activity's class key, which Android injection uses to find
 * the injector for an activity instance. The private constructor keeps the module from being
 * instantiated, since only its abstract binding is used.
 */
package com.minonia.android.notification.dagger;

import com.minonia.android.notification.actionservice.NotificationActionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent.class)
public abstract class NotificationComponentsInjectors_ContributeNotificationActionActivity {
  private NotificationComponentsInjectors_ContributeNotificationActionActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NotificationActionActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationActionActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface NotificationActionActivitySubcomponent extends AndroidInjector<NotificationActionActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationActionActivity> {
    }
  }
}
