/*
 * Declares a Dagger subcomponent under FrameworkScope whose members-injection methods fill the
 * @Inject fields of a background initializer, two ledger actions, a purchase action and a locale
 * receiver. Calling inject with one of these instances populates its fields, and FrameworkScope
 * bindings are shared across calls on the same component instance.
 */
package com.android.mcafee.dagger

import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ledger.action.AddStateToLedgerAction
import com.android.mcafee.ledger.action.ResetLedgerAction
import com.android.mcafee.purchase.UpdatePurchaseDataAction
import com.android.mcafee.receivers.LocaleBroadcastReceiver

import dagger.Subcomponent

@FrameworkScope
@Subcomponent
interface FrameworkComponent {

    fun inject(backgroundInitializer: BackgroundInitializer)

    fun inject(addStateToLedgerAction: AddStateToLedgerAction)

    fun inject(resetLedgerAction: ResetLedgerAction)

    fun inject(updatePurchaseDataAction: UpdatePurchaseDataAction)

    fun inject(localeBroadcastReceiver: LocaleBroadcastReceiver)

}
