package com.pelvatix.neon.analytics

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProvider
import com.localytics.androidx.Localytics
import com.localytics.androidx.MessagingListenerV2Adapter
import com.localytics.androidx.PushCampaign
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.actioncommands.DeepLinkActionActionCommand
import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger
import com.pelvatix.neon.models.actions.DWMGetOverviewDataActionModel
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.isProdBuild
import com.pelvatix.uafanalytics.UnifiedAnalytics
import timber.log.Timber
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * LocalyticsAnalytics
 * Implementation of UnifiedAnalytics interface.
 *
 * This uses the com.pelvatix.uafanalytics library.
 */
class LocalyticsAnalytics : UnifiedAnalytics {
    /** Properties to be excluded from analytics */
    override var excludedProperties: List<String>? = emptyList()

    /** Platform id used in analytics */
    override var platformId: String = "localytics"

    /** Additional platform details */
    override var superAttributes: Map<String, String>? = emptyMap()

    /** Whether timed events are tracked */
    override var timedEventEnabled: Boolean = true

    /** Whether page view events are tracked */
    override var trackPageViewEnabled: Boolean = true

    /**
     * Start times keyed by event name; no method of this class reads or writes it.
     */
    val eventDuration: MutableMap<String, Date> = mutableMapOf()


    /***
     * track event details with event name only
     * @param event track event name
     */
    override fun trackEvent(event: String) {
        LocalyticsDebugLogger.logEvent(event)
        localytics.trackEvent(event)
    }

    /***
     * track page view event details with event name only
     * @param page event name
     */
    override fun trackPageView(page: String) {
        LocalyticsDebugLogger.logPageView(page)
        localytics.trackPageView(page)
        // Every page view also counts as an event with the same name, so event totals include page
        // views.
        localytics.trackEvent(page) // the page view is also recorded as an event
    }

    /***
     * track event details with event name and parameters
     * @param event track event name
     * @param params track event filter parameters
     */
    override fun trackEvent(event: String, params: Map<String, String>) {
        LocalyticsDebugLogger.logEvent(event, params)
        localytics.trackEvent(event, params)
    }

    /***
     * track page view event details with event name and parameters
     * @param page event name
     * @param params event filter parameters
     */
    override fun trackPageView(page: String, params: Map<String, String>) {
        LocalyticsDebugLogger.logPageView(page, params)
        localytics.trackPageView(page, params)
        // Same double recording as the single-argument page view, with the parameters sent to
        // both.
        localytics.trackEvent(page, params)
    }

    /**
     * Tracks an event with parameters; count and sum are not forwarded
     * @param event  track event name
     * @param params track event filter parameters
     * @param count  count of the event
     * @param sum    sum of event
     */
    override fun trackEvent(event: String, params: Map<String, String>, count: Int, sum: Double) {
        // count and sum are dropped; only the name and params reach Localytics.
        LocalyticsDebugLogger.logEvent(event, params)
        localytics.trackEvent(event, params)
    }

    /**
     * Tracks an event with parameters; count, duration and sum are not forwarded
     * @param event    track event name
     * @param params   track event filter parameters
     * @param count    count of the event
     * @param duration period for attributes event
     * @param sum      sum of event
     */
    override fun trackEvent(event: String, params: Map<String, String>, count: Int, duration: Double, sum: Double) {
        // count, duration and sum are dropped; only the name and params reach Localytics.
        LocalyticsDebugLogger.logEvent(event, params)
        localytics.trackEvent(event, params)
    }

    /**
     * This method allows you to set a profile attribute value using a date.
     * The attribute is also tracked as an event.
     *
     * @param name Attribute name.
     * @param value Value.
     */
    override fun addProfileAttributeDate(name: String, value: Date) {
        LocalyticsDebugLogger.logProfileAttribute(name, value)
        localytics.addProfileAttributeDate(name, value)
        // The mirrored event is named "profile_attribute_" plus the attribute name, with the value
        // as text; for example name "plan" gives event "profile_attribute_plan".
        localytics.trackEvent("profile_attribute_$name", mapOf("value" to value.toString()))
    }

    /**
     * This method allows you to set a profile attribute value using a long.
     * The attribute is also tracked as an event.
     *
     * @param name Attribute name.
     * @param value Value.
     */
    override fun addProfileAttributeLong(name: String, value: Long) {
        LocalyticsDebugLogger.logProfileAttribute(name, value)
        localytics.addProfileAttributeLong(name, value)
        localytics.trackEvent("profile_attribute_$name", mapOf("value" to value.toString()))
    }

    /**
     * This method allows you to set a profile attribute value using a string.
     * An empty value is reported as an error. The attribute is also tracked as an event.
     *
     * @param name  Attribute name.
     * @param value Value.
     */
    override fun addProfileAttributeString(name: String, value: String) {
        LocalyticsDebugLogger.logProfileAttribute(name, value)
        localytics.addProfileAttributeString(name, value)
        // An empty value is still stored and still tracked; the error call only records it under
        // SETTING_EMPTY_STRING_PROFILE_ATTRIBUTES.
        if (value.isEmpty()) {
            error(
                LoggerCode.SETTING_EMPTY_STRING_PROFILE_ATTRIBUTES.code.toString(),
                "try to setting empty string for $name",
            )
        }
        localytics.trackEvent("profile_attribute_$name", mapOf("value" to value))
    }

    /**
     * Turns Localytics logging on or off.
     *
     * @param enable true to enable logging, false to disable it
     */
    override fun enableLogging(enable: Boolean) {
        localytics.enableLogging(enable)
    }

    /**
     * Ends a timed event.
     * @param event Name of timed event
     */
    override fun endTimedEvent(event: String) {
        localytics.endTimedEvent(event)
    }

    /**
     * Synchronized on this instance only, while initSdkDone lives in the companion; two separate
     * LocalyticsAnalytics instances do not share a lock over the flag.
     */
    @Synchronized
    fun initLocalytics() {
        // Guard and flag are set before the background work starts, so a second caller returns at
        // once even while setup is still running; the flag is never reset, so setup runs at most
        // once per process.
        if (initSdkDone) return
        initSdkDone = true

        // initialize the LocalyticsDebugLogger
        LocalyticsDebugLogger.initialize(NeonApplication.appContext)
        // do localytics init in background
        CoroutineScope(Dispatchers.IO).launch {
            Timber.tag("LocalyticsAnalytics").d("initLocalytics $initSdkDone")

            // Setup custom dimensions
            localytics.setupDimensions(NeonApplication.appContext)

            // Logging is switched off in production builds and on in all others, which overrides
            // any earlier enableLogging call once this coroutine runs.
            if (isProdBuild()) {   // Disable logging in production
                localytics.enableLogging(false)
            } else {
                localytics.enableLogging(true)
            }

            Localytics.autoIntegrate(NeonApplication.appContext)

            // Set a messaging listener for push notification callbacks
            Localytics.setMessagingListener(object : MessagingListenerV2Adapter() {
                override fun localyticsWillShowPushNotification(
                    builder: NotificationCompat.Builder,
                    campaign: PushCampaign,
                ): NotificationCompat.Builder {
                    // The builder from the adapter is passed back unchanged; this is where
                    // campaign-specific notification changes would be made.
                    val notificationBuilder = super.localyticsWillShowPushNotification(builder, campaign)
                    return notificationBuilder
                }
            })
        }
    }

    /**
     * Method to send Smart link Click localytics event
     * @param context
     * @param actionId
     * @param source
     * @param linkPath
     */
    fun sendSmartLinkClickEvent(context: Context, actionId: String, source: String, linkPath: String?) {
        // The cast throws ClassCastException if context is not an AppCompatActivity; the view
        // model is scoped to that activity, so it shares its actionsConstantsMap.
        val viewModel = (context as AppCompatActivity).run {
            ViewModelProvider(
                this,
                AtomicBaseActivity.ftAtomicViewModelFactory,
            ).get(
                TemplateViewModel::class.java,
            )
        }
        var destination: String
        runBlocking {
            // The runBlocking blocks the calling thread until the when expression finishes;
            // destination falls back to "NotAvailable" when the action id is unknown or the chosen
            // field is null.
            destination = when (val action = viewModel.getActionsConstantsMap()?.get(actionId)) {
                is DWMGetOverviewDataActionModel -> action.overViewPageAction?.pageType ?: "NotAvailable"

                is OpenLocalTemplateActionModel -> action.templatePageType ?: "NotAvailable"

                else -> action?.analyticsData?.get("destination")?.toString() ?: "NotAvailable"
            }
        }
        // Check for security center path to get the deep link pageId
        DeepLinkActionActionCommand.securityCenterPageId?.let {
            // A security center path overrides the destination looked up from the action map, but
            // only when a security center page id has already been stored.
            if (Constants.securityCenterPaths.contains(linkPath)) {
                destination = it
            }
        }
        // Send the event to localytics
        NeonApplication.localytics.trackEvent(
            "EventOnSmartLinkClick",
            mapOf(
                "actionID" to "$linkPath",
                "destination" to destination,
                "platform" to "Android",
                "source" to source,
            ),
        )
    }

    /**
     * This method allows you to set a custom dimension.
     *
     * @param dimension  The dimension to set
     * @param value The value of the dimension
     */
    override fun setCustomDimension(dimension: Int, value: String) {
        LocalyticsDebugLogger.logCustomDimension(dimension, value)
        localytics.setCustomDimension(dimension, value)
    }

    /**
     * Sets the hashed customer reference id.
     * @param value hashed customer reference id
     */
    override fun setHashedCustomerRefId(value: String) {
        localytics.setHashedCustomerRefId(value)
    }

    /**
     * Applies dimensions from the given Application, whereas initLocalytics uses the app context
     * from NeonApplication.
     */
    override fun setupDimensions(app: Application) {
        localytics.setupDimensions(app)
    }

    /**
     * Starts a timed event
     * @param event Name of timed event
     */
    override fun startTimedEvent(event: String) {
        localytics.startTimedEvent(event)
    }

    companion object {
        /**
         * Public and mutable, so code outside this class can change it and affect the init guard.
         */
        var initSdkDone = false
        /**
         * One SDK wrapper shared by every instance of this class, obtained when the companion is
         * first loaded.
         */
        private val localytics = com.pelvatix.uafanalytics.LocalyticsAnalytics.getInstance()
    }
}
