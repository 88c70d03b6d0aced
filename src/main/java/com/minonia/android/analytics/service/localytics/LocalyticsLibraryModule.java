package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.api.AnalyticsInboxManager;
import com.minonia.android.analytics.api.AnalyticsSessionManager;
import com.minonia.android.analytics.api.CampaignService;
import com.minonia.android.analytics.api.PushIntentHandler;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the analytics API interfaces to their Localytics implementations and brings in the
 * injectors of the inbox screens.
 */
@Module(includes = LocalyticsComponentsInjectors.class)
public class LocalyticsLibraryModule {

    @Provides
    public AnalyticsInboxManager provideAnalyticsInboxManagerProvider(LocalyticsInboxManager analyticsSessionManager) {
        return analyticsSessionManager;
    }

    @Provides
    public AnalyticsSessionManager provideAnalyticsSessionManagerProvider(LocalyticsSessionManager localyticsSessionManager) {
        return localyticsSessionManager;
    }

    @Provides
    public CampaignService provideCampaignServiceProvider(LocalyticsCampaignService localyticsCampaignService) {
        return localyticsCampaignService;
    }

    @Provides
    public PushIntentHandler providePushIntentHandlerProvider(LocalyticsPushIntentHandlerImpl localyticsPushIntentHandlerImpl) {
        return localyticsPushIntentHandlerImpl;
    }

    /**
     * The inbox manager also serves spotlight campaigns, so both bindings share one instance.
     */
    @Provides
    public SpotlightCampaignManager provideSpotlightCampaignManagerProvider(LocalyticsInboxManager localyticsInboxManager) {
        return localyticsInboxManager;
    }
}
