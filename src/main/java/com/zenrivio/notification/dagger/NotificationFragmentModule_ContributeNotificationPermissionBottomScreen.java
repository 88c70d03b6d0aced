/*
 * Dagger-android wiring for NotificationsPermissionBottomSheet: the module lists one subcomponent
 * whose only job is injecting that sheet.
 */
package com.zenrivio.notification.dagger;

import com.zenrivio.notification.permissions.NotificationsPermissionBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects NotificationsPermissionBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {NotificationFragmentModule_ContributeNotificationPermissionBottomScreen.NotificationsPermissionBottomSheetSubcomponent.class})
public abstract class NotificationFragmentModule_ContributeNotificationPermissionBottomScreen {
    private NotificationFragmentModule_ContributeNotificationPermissionBottomScreen() {
    }

    @Subcomponent
    public interface NotificationsPermissionBottomSheetSubcomponent extends AndroidInjector<NotificationsPermissionBottomSheet> {

        /**
         * The factory takes the sheet instance and builds a subcomponent bound to it, through the
         * create method inherited from AndroidInjector.Factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotificationsPermissionBottomSheet> {
        }
    }
}
