/*
 * Declares the injector contract, whose implementers supply the EventBus instance.
 */
package com.cybemex.hss.myverizon.atomic.di

import de.greenrobot.event.EventBus

interface AtomicInjector {

    fun provideEventBus(): EventBus

}
