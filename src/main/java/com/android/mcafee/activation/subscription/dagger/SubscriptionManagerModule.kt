/*
 * Dagger module that builds the subscription service stack: a Retrofit interface created from the
 * client qualified as "SMT", then a SubscriptionManagerImpl wired with that interface and three
 * other injected dependencies.
 */
package com.android.mcafee.activation.subscription.dagger

import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.subscription.SubscriptionManager
import com.android.mcafee.activation.subscription.SubscriptionManagerImpl
import com.android.mcafee.activation.subscription.cloudservice.SubscriptionApi
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.subscription.Subscription
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class SubscriptionManagerModule {

    /**
     * Needs a Retrofit bound under the name SMT; without that binding the Dagger graph does not
     * compile.
     */
    @Provides
    fun provideSubscriptionApi(@Named("SMT")retrofit: Retrofit): SubscriptionApi {
        return retrofit.create(SubscriptionApi::class.java)
    }

    /**
     * Unscoped, so each request for SubscriptionManager builds a new SubscriptionManagerImpl.
     */
    @Provides
    fun provideSubscriptionManager(service: SubscriptionApi,
                                   externalDataProvider: ExternalDataProvider,
                                   subscription: Subscription,
                                   ledgerManager: LedgerManager): SubscriptionManager {
        return SubscriptionManagerImpl(service, externalDataProvider,
            subscription, ledgerManager)
    }
}
