/*
 * Asynchronous action that reloads the purchase catalog each time it runs, after Dagger injects
 * its Purchase dependency.
 */
package com.android.mcafee.purchase

import android.app.Application
import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

class UpdatePurchaseDataAction : AndroidActionASync {

    constructor(application: Application, event: Event) : super(application, event)

    /**
     * Purchase instance.
     */
    @Inject
    lateinit var purchase: Purchase


    /**
     * The application must implement FrameworkComponentProvider, or the cast throws; injection has
     * to come first, because reading the lateinit field before that throws.
     */
    override fun run() {
        (application as FrameworkComponentProvider).provideFrameworkComponent().inject(this)
        purchase.updatePurchaseCatalog()
    }
}
