/*
 * Runs asynchronously off the events bus to re-check the stub registration flow: run() injects its
 * two dependencies from the application's Verizon component, then hands them to a new
 * SPStubOOBEImpl. The application must be a VZWMMSApplication, or the cast throws.
 */
package com.zenrivio.verizonoobe.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.verizonoobe.impl.SPStubOOBEImpl
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.providers.VZExternalDataProvider

import javax.inject.Inject

/**
 * Action to update stub registration flow
 */
class SPStubUpdateAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var vzExternalDataProvider: VZExternalDataProvider

    @Inject
    lateinit var ledgerManager: LedgerManager
    override fun run() {
        var application = application as VZWMMSApplication
        // Fills the lateinit fields, which throw if read before this call.
        application.getVerizonAppComponents().inject(this)
        SPStubOOBEImpl( application, vzExternalDataProvider, ledgerManager ).checkAndHandleStubRegistrationFlow();
    }
}
