/*
 * Same pattern for PermissionNotificationCancelledReceiver. The subcomponent declared below
 * supplies the factory, and the binding method adds that factory to the class-keyed injector map.
 * An injection request for this receiver class therefore resolves to a new subcomponent that fills
 * the receiver's fields.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CloudAppModelComponentsInjectors_ContributePermissionNotificationCancelledReceiver$cloud_app_model_release.PermissionNotificationCancelledReceiverSubcomponent.class)
public abstract class CloudAppModelComponentsInjectors_ContributePermissionNotificationCancelledReceiver$cloud_app_model_release {
    private CloudAppModelComponentsInjectors_ContributePermissionNotificationCancelledReceiver$cloud_app_model_release() {
    }

    /**
     * The key is the exact receiver class, so a subclass would not match this entry, and a second
     * binding under the same key would be a duplicate map key.
     */
    @Binds
    @IntoMap
    @ClassKey(PermissionNotificationCancelledReceiver.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PermissionNotificationCancelledReceiverSubcomponent.Factory builder
    );

    @Subcomponent
    public interface PermissionNotificationCancelledReceiverSubcomponent extends AndroidInjector<PermissionNotificationCancelledReceiver> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PermissionNotificationCancelledReceiver> {
        }
    }
}
