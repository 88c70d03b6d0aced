/*
 * Defines the intent action strings and extra keys for notification-action and registration-status
 * broadcasts.
 */
package com.cybemex.engage;

public class EngageIntentFilters {
    /**
     * Intent action with extras about notification interactions.
     */
    public static final String ENGAGE_NOTIFICATION_ACTION_INTENT = "com.cybemex.engage.notification.action";
    /**
     * Key listed with the notification action intent.
     */
    public static final String EXTRA_NOTIFICATION_ACTION = "notificationAction";
    /**
     * Intent action with extras about registration.
     */
    public static final String ENGAGE_REGISTRATION_STATUS_INTENT = "com.cybemex.engage.action.registration.status";
    /**
     * Keys listed with the registration status action.
     */
    public static final String EXTRA_REGISTRATION_STATUS = "status";
    public static final String EXTRA_REGISTRATION_USER_ID = "userId";
    public static final String EXTRA_REGISTRATION_EVENT = "event";
    public static final String EXTRA_USER_STATE = "userState";
    public static final String EXTRA_MESSAGE = "message";
}
