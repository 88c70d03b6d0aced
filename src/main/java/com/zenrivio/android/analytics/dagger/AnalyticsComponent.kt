/*
 * Dagger subcomponent in AnalyticsScope that fills the analytics actions' @Inject fields from the
 * external data provider and analytics modules.
 */
package com.zenrivio.android.analytics.dagger

import com.zenrivio.android.analytics.action.AnalyticsInitializationAction
import com.zenrivio.android.analytics.action.AnalyticsReportEventAction
import com.zenrivio.android.analytics.action.BaseAnalyticsInitializationAction
import com.zenrivio.android.analytics.action.CachedEventAction
import com.zenrivio.android.analytics.action.CardEventAction
import com.zenrivio.android.analytics.action.ScreenEventAction
import dagger.Subcomponent

@AnalyticsScope
@Subcomponent(modules = [(ExternalDataProviderModule::class), (AnalyticsModule::class)])
interface AnalyticsComponent {

    /**
     * Used by the base run, where this has the base class as its static type; members injection
     * follows the static type.
     */
    fun inject(baseAnalyticsInitializationAction: BaseAnalyticsInitializationAction)

    fun inject(analyticsInitializationAction: AnalyticsInitializationAction)

    fun inject(analyticsReportEventAction: AnalyticsReportEventAction)

    fun inject(cachedEventAction: CachedEventAction)

    fun inject(screenEventAction: ScreenEventAction)

    fun inject(cardEventAction: CardEventAction)

}
