package com.minonia.android.analytics.api;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * PushIntentHandler is used for handling the push intent data and push intent
 * messages on open push notifications.
 */

public interface PushIntentHandler {

    /**
     * Payload keys read from a push bundle; values must match what the push sender writes.
     */
    String DEEPLINK_URL = "url";
    /**
     * Payload key holding the attachment URL read for attachment notifications.
     */
    String ATTACHMENT_URL = "ll_attachment_url";
    String ACTION = "action";
    /**
     * Button keys come in action and label pairs for up to three notification buttons.
     */
    String FIRST_BUTTON_ACTION  = "firstButtonAction";
    String SECOND_BUTTON_ACTION  = "secondButtonAction";
    String THIRD_BUTTON_ACTION  = "thirdButtonAction";
    String FIRST_BUTTON_LABEL  = "firstButtonLabel";
    String SECOND_BUTTON_LABEL  = "secondButtonLabel";
    String THIRD_BUTTON_LABEL  = "thirdButtonLabel";

    /**
     * PUSH_NOTIFICATION_FAILED_ERROR_CODE is for action undefined deep link notification.
     */
    int PUSH_NOTIFICATION_FAILED_ERROR_CODE = 59;

    /**
     * Whether the action is a deep link notification
     * @return true or false
     */
    boolean isDeeplinkNotification();

    /**
     * Whether the action is a attachment url notification
     * @return true or false
     */
    boolean isAttachmentUrlNotification();

    /**
     * Whether the action is a is based on feature name.
     * @return true or false
     */
    boolean isFeatureBasedNotification();

    /**
     * Whether the action is a is based on specific action
     * @return true or false
     */
    boolean isActionBasedNotification();

    /**
     * The feature type which is retrieved from the payload.
     * @return feature type
     */
    String getFeatureType();

    /**
     * The action type
     * @return the action type which is retrieved from payload
     */
    String getActionType();

    /**
     * Get the deep link URL
     * @return the deep link url from the payload.
     */
    String getDeeplinkUrl();

    /**
     * Get the attachment URL
     * @return the attachment url form the payload.
     */
    String getAttachmentUrl();

    /**
     * Whether the notification is shown by analytics sdk
     * @return true or false
     */
    boolean isNotificationShownByAnalyticsSDK();

    /**
     * Get the request code of the content intent.
     * @param bundle data from remote message
     * @param requestCode  name
     * @return the request code of the content intent.
     */
    int getContentIntentRequestCode(@Nullable Bundle bundle, int requestCode);

    /**
     * Check if the intent contains push notification data.
     * @param pIntent the intent
     * @return true if the intent contains push data; else false
     */
    boolean isPushIntent(@Nullable Bundle pIntent);

    /**
     * Get the push notification message from push bundle
     * @return message message
     */
    String getNotificationMessage();

    /**
     * Get the push bundle
     * @return The push bundle
     */
    Bundle getPushBundle();

    /**
     * Get the notification button intents else returns null
     * @return The map of notification button intents
     */
    Map<String, String> getNotificationButtons();


    /**
     * Supplies the intent whose data the query methods below report on; it may be null.
     */
    void feedContentIntent(@Nullable Intent pIntent);

    /**
     * Reads push data from the given bundle into this handler.
     */
    void handleBundleExtra(Bundle pIntent);
}
