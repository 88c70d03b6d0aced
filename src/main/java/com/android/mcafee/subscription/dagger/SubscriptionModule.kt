/*
 * Dagger module that binds Subscription to a SubscriptionManagerImpl built from the injected
 * AppStateManager and LedgerManager.
 */
package com.android.mcafee.subscription.dagger

import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionManagerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SubscriptionModule {

    /**
     * The singleton scope gives every injection in the component one shared instance.
     */
    @Singleton
    @Provides
    fun provideSubscriptionManager(appStateManager: AppStateManager, ledgerManager: LedgerManager): Subscription =
        SubscriptionManagerImpl(appStateManager, ledgerManager)
}
