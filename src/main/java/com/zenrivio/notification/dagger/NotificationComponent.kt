/*
 * Dagger subcomponent that fills the @Inject fields of the notification action classes, taking the
 * NotificationManager binding from NotificationManagerModule. An action passes itself to the
 * inject overload for its own class, and Dagger builds one members injector per listed parameter
 * type. Overloads are resolved by static type, so a new action class needs its own method here.
 * Otherwise, passing it through a supertype's overload fills only that supertype's fields.
 */
package com.zenrivio.notification.dagger

import com.zenrivio.notification.actions.CancelAllNotificationAction
import com.zenrivio.notification.actions.CancelNotificationAction
import com.zenrivio.notification.actions.SetCriticalNotificationAllowed
import com.zenrivio.notification.actions.SetEducationalNotificationAllowed
import com.zenrivio.notification.actions.SetRecommendationNotificationAllowed
import com.zenrivio.notification.actions.ShowCriticalNotification
import com.zenrivio.notification.actions.ShowEducationalNotification
import com.zenrivio.notification.actions.ShowFullScreenNotificationAction
import com.zenrivio.notification.actions.ShowInternetPausedNotification
import com.zenrivio.notification.actions.ShowLowPrioritySilentNotification
import com.zenrivio.notification.actions.ShowRecommendationNotification
import com.zenrivio.notification.actions.ShowSafeReconnectNotification
import com.zenrivio.notification.actions.ShowVPNBandwidthResetNotification
import com.zenrivio.notification.actions.ShowVPNBandwithReachedNotification

import dagger.Subcomponent

/**
 * Members injection for the notification actions, with the NotificationManager from NotificationManagerModule.
 */
@Subcomponent(modules = [NotificationManagerModule::class])
interface NotificationComponent {
    fun inject(showFullScreenNotificationAction: ShowFullScreenNotificationAction)

    fun inject(cancelNotificationAction: CancelNotificationAction)

    fun inject(showCriticalNotification: ShowCriticalNotification)

    fun inject(showEducationalNotification: ShowEducationalNotification)

    fun inject(showRecommendationNotification: ShowRecommendationNotification)

    /**
     * The Set...Allowed actions are injected here just like the Show actions, so they draw on the
     * same unscoped NotificationManager binding.
     */
    fun inject(setCriticalNotificationAllowed: SetCriticalNotificationAllowed)

    fun inject(setEducationalNotificationAllowed: SetEducationalNotificationAllowed)

    fun inject(setRecommendationNotificationAllowed: SetRecommendationNotificationAllowed)

    fun inject(cancelAllNotificationAction: CancelAllNotificationAction)

    fun inject(showVPNBandwidthResetNotification: ShowVPNBandwidthResetNotification)

    fun inject(showVPNBandwithReachedNotification: ShowVPNBandwithReachedNotification)

    fun inject(showLowPrioritySilentNotification: ShowLowPrioritySilentNotification)

    fun inject(showSafeReconnectNotification: ShowSafeReconnectNotification)

    fun inject(showInternetPausedNotification: ShowInternetPausedNotification)
}
