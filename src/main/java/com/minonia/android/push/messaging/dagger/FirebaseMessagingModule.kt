/*
 * Empty Dagger module that pulls in the messaging service injector bindings.
 */
package com.minonia.android.push.messaging.dagger

import dagger.Module

@Module(includes = [FirebaseMessagingComponentsInjectors::class])
class FirebaseMessagingModule
