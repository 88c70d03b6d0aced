/*
 * Dagger subcomponent in FCMMessagingScope that fills FCMTokenSuccessAction's injected fields
 * using bindings from ModuleStateManagerModule.
 */
package com.zenrivio.pps.messaging.dagger

import com.zenrivio.pps.messaging.actions.FCMTokenSuccessAction
import com.zenrivio.pps.messaging.storage.dagger.ModuleStateManagerModule
import dagger.Subcomponent

@Subcomponent(modules=[(ModuleStateManagerModule::class)])
@FCMMessagingScope
interface FCMMessagingComponent {
    fun inject(firebaseTokenSuccessAction: FCMTokenSuccessAction)
}
