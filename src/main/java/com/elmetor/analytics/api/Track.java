package com.elmetor.analytics.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elmetor.analytics.api.trackers.CampaignTracker;
import com.elmetor.analytics.api.trackers.EventTracker;
import com.elmetor.analytics.api.trackers.ExceptionTracker;
import com.elmetor.analytics.api.trackers.RawTracker;
import com.elmetor.analytics.api.trackers.ScreenTracker;
import com.elmetor.analytics.api.trackers.TimingTracker;
import com.elmetor.analytics.api.trackers.UserAttributes;
import com.elmetor.analytics.configuration.json.JsonConfigurationManager;
import com.elmetor.analytics.framework.AnalyticsContext;
import com.elmetor.analytics.framework.configuration.IConfigurationManager;
import com.elmetor.analytics.framework.exception.InitializationException;

/**
 * <p>
 * The core class of the analytics SDK.
 * Provides static API methods to create tracker classes.
 * {@link Track#initialize(Context, IConfigurationManager)} must be called before calling any static tracker method.
 * </p>
 *
 */
public class Track {

    private static final String TAG = Track.class.getSimpleName();

    /**
     * Initialize the SDK with a context and {@link IConfigurationManager}, must be invoked before calling static tracker API.
     * A configuration provided by the analytics context replaces the given manager.
     *
     * @param context              - Context of Application or Activity
     * @param configurationManager - Custom configuration
     * @throws InitializationException - Thrown when parameter checks get failed
     */
    public static void initialize(final Context context, final IConfigurationManager configurationManager) throws InitializationException {
        // A null context is rejected before any configuration is read.
        if (context == null) {
            throw new InitializationException("Context is null");
        }
        IConfigurationManager manager = configurationManager;
        // A non-empty configuration from AnalyticsContext takes precedence over the caller's
        // manager. A caller may therefore pass null and still succeed when such a configuration
        // exists.
        String customConfiguration = AnalyticsContext.getContext().getConfiguration(context);
        if (!TextUtils.isEmpty(customConfiguration)) {
            manager = new JsonConfigurationManager(customConfiguration);
        }
        // The null check comes after the override, so null is only fatal when there is no custom
        // configuration.
        if (manager == null) {
            Log.d(TAG, "Initialization is failed as ConfigurationManager is null.");
            throw new InitializationException(
                    "Configuration Manager is null");
        }
        // Initialisation is delegated to the shared AnalyticsContext singleton. Tracker calls made
        // before this point run without an initialised context.
        AnalyticsContext.getContext().initialize(context, manager);
    }

    /**
     * {@link CampaignTracker} for measuring campaign effectiveness
     *
     * @param campaignName - Unique {@link Keys.Campaign#CAMPAIGN_NAME} to identifies a product, promo code,
     *                     or slogan may be used to differentiate ads
     * @return {@link CampaignTracker}
     */
    public static CampaignTracker campaign(String campaignName) {
        return new CampaignTracker(campaignName);
    }

    /**
     * {@link RawTracker} for measuring campaign effectiveness for the application launched by a deeplink
     *
     * @param url - Deeplink url; ignored when empty
     * @return {@link RawTracker}
     */
    public static RawTracker campaignUrl(String url) {
        // A tracker is always returned, even for an empty url. In that case it carries no campaign
        // url entry.
        RawTracker rawTracker = new RawTracker();
        if (!TextUtils.isEmpty(url)) {
            rawTracker.add(Keys.Campaign.CAMPAIGN_URL.value, url);
        }
        return rawTracker;
    }

    /**
     * {@link EventTracker} for measuring events
     *
     * @param category Category of the event
     * @return {@link EventTracker}
     */
    public static EventTracker event(String category) {
        return new EventTracker(category);
    }

    /**
     * {@link ExceptionTracker} for measuring handled and unhandled exceptions
     *
     * @param exception Description of the exception
     * @return {@link ExceptionTracker}
     */
    public static ExceptionTracker exception(String exception) {
        return new ExceptionTracker(exception);
    }

    /**
     * {@link ScreenTracker} for measuring screen view
     *
     * @param screen Name of the screen
     * @return {@link ScreenTracker}
     */
    public static ScreenTracker screen(String screen) {
        return new ScreenTracker(screen);
    }

    /**
     * {@link TimingTracker} for measuring timings
     *
     * @param name Category of timing
     * @return {@link TimingTracker}
     */
    public static TimingTracker timing(String name) {
        return new TimingTracker(name);
    }

    /**
     * {@link UserAttributes} is for measuring user attributes
     *
     * @return {@link UserAttributes}
     */
    public static UserAttributes userAttribute() {
        return new UserAttributes();
    }
}
