/*
 * Dagger scope annotation for bindings shared within one FCMMessagingComponent.
 */
package com.zenrivio.pps.messaging.dagger

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FCMMessagingScope
