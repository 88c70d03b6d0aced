package com.minonia.android.analytics.api;

/**
 * Constants for Push notification and notification analytics
 */
public interface PushNotificationConstants {
    /**
     * Intent extra key marking that a push was received.
     */
    String PUSH_RECEIVED = "pushReceived";
    /**
     * keys for Intent extras.
     */
    String EXTRA_PUSH_URL =  "url";
    /**
     * Same key as the action key in the push handler interface; change both together.
     */
    String ACTION = "action";
    /**
     * key for external_notification_click
     */
    String EXTERNAL_NOTIFICATION_CLICK_ACTION_KEY = "com.intent.action.External_Notification_Click";
    /**
     * Intent extra key carrying the external link URL.
     */
    String EXTERNAL_LINK_URL_KEY = "external_link_url_key";
    /**
     * Feature tagged based push notification.
     */
    String FEATURE_SYSTEM_ALERTS = "systemAlerts";
    /**
     * Feature names matched against the feature field of a push payload to route it.
     */
    String FEATURE_CRITICAL_SYSTEM_ALERTS = "criticalSystemAlerts";
    String FEATURE_PRINTS = "prints";
    String FEATURE_FLASHBACKS = "flashbacks";
    String FEATURE_APP_AWARENESS = "appAwareness";
    String FEATURE_STORIES = "stories";


    /**
     * Localytics Intent extra deep link url
     */
    String LOCALYTICS_INTENT_EXTRA_LL_DEEP_LINK_URL = "ll_deep_link_url";
    /**
     * Localytics Intent extra launch intent and launch intent token
     */
    String LOCALYTICS_INTENT_EXTRA_LL_LAUNCH_INTENT = "ll_launch_intent";
    /**
     * Token extra that goes with the launch intent extra above.
     */
    String LOCALYTICS_INTENT_EXTRA_LL_LAUNCH_INTENT_TOKEN = "ll_launch_intent_token";
    /**
     * localytics intent extra ll
     */
    String LOCALYTICS_INTENT_EXTRA_LL = "ll";

    /**
     * localytics intent request code i.e ca
     */
    String LOCALYTICS_REQUEST_CODE = "ca";

    /**
     * localytics intent push message
     */
    String EXTRA_PUSH_MESSAGE = "message";

    /**
     * tracked from push key
     */
    String TRACKED_FROM_PUSH = "trackedFromPush";

    /**
     * Attribute key for notification text in analytics events.
     */
    String ATTRIBUTE_TEXT = "text";

    /**
     * attribute keys for analytics purpose.
     */
    String ATTRIBUTE_BACKUP_HEALTH_NOTIFICATION_OPENED_DATACLASSES_SELECTED = "dataclasses selected";
    /**
     * Attribute key for the notification interval; its value uses the format below.
     */
    String ATTRIBUTE_BACKUP_HEALTH_NOTIFICATION_OPENED_NOTIFICATION_INTERVAL = "notification interval";
    /**
     * Format string taking an integer day count, for example 7 gives "7 days".
     */
    String VALUE_BACKUP_HEALTH_NOTIFICATION_OPENED_NOTIFICATION_INTERVAL = "%d days";

    /**
     * Actions enabling data classes.
     */
    String ACTION_ENABLE_DATA_CLASS_ALL = "enableDataClassAll";
    /**
     * Action values that turn on backup of one data class; one value covers both photos and
     * videos.
     */
    String ACTION_ENABLE_DATA_CLASS_MUSIC = "enableDataClassMusic";
    String ACTION_ENABLE_DATA_CLASS_DOCUMENTS = "enableDataClassDocuments";
    String ACTION_ENABLE_DATA_CLASS_PHOTOS = "enableDataClassPhotos";
    String ACTION_ENABLE_DATA_CLASS_VIDEOS = "enableDataClassVideos";
    String ACTION_ENABLE_DATA_CLASS_PHOTOS_VIDEOS = "enableDataClassPhotosAndVideos";
    String ACTION_ENABLE_DATA_CLASS_CONTACTS = "enableDataClassContacts";
    String ACTION_ENABLE_DATA_CLASS_MESSAGES = "enableDataClassMessages";
    String ACTION_ENABLE_DATA_CLASS_CALL_HISTORY = "enableDataClassCallHistory";

    /**
     * constant for deep linking of purchase prints;
     */

    String PURCHASEPRINTS = "internal://purchaseprints";
    /**
     * constant for the source of the analytics call.
     */
    String PURCHASEPRINTS_SOURCE = "Deep Link Promotion";

}
