/*
 * Declares a Dagger module whose generated subcomponent injects dependencies into
 * AndroidFirebaseMessagingService through Android injection.
 */
package com.minonia.android.push.messaging.dagger

import com.minonia.android.push.messaging.AndroidFirebaseMessagingService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FirebaseMessagingComponentsInjectors {

    @ContributesAndroidInjector
    abstract fun contributeAppFirebaseMessagingService(): AndroidFirebaseMessagingService
}
