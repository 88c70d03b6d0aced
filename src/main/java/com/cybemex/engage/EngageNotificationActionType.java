package com.cybemex.engage;

/**
 * The Engage Notification Action Type indicates one of various possible interactions with an Engage Notification.
 */
public enum EngageNotificationActionType {

    /**
     * Each wire value is the exact string that goes into parcels and events, so renaming one
     * breaks parsing of stored or queued data.
     */
    DISMISS("Dismiss"),

    LAUNCHURL("LaunchUrl"),

    WEBVIEW("Webview"),

    DEEPLINK("Deeplink"),

    BROADCAST("Broadcast"),

    EXPIRED("Expired"),

    DELETED("Deleted"),

    BACKGROUND("Background"),

    FOREGROUND("Foreground"),

    /**
     * The in-app wire values match the labels in Constants.Engage.InAppMessageType, so the same
     * string identifies both the message type and the action.
     */
    IN_APP_BANNER("Banner"),

    IN_APP_NATIVE_MODAL("NativeModal"),

    IN_APP_FULL_SCREEN_IMAGE("FullScreenImage"),

    IN_APP_FULL_SCREEN_MESSAGE("FullScreenMessage"),

    IN_APP_FULL_SCREEN_IMAGE_MESSAGE("FullScreenBackgroundImageMessage"),

    NONE("None"),

    UNKNOWN("Unknown");

    private String wireValue;

    private EngageNotificationActionType(String wireValue) {
        this.wireValue = wireValue;
    }

    @Override
    public final String toString() {
        return wireValue;
    }

    /**
     * Parse a string to an Engage Notification Action type.
     *
     * @param value A string to parse.
     * @return The Engage Notification Action type corresponding to the string provided.
     */
    public static EngageNotificationActionType parse(String value) {
        // The match is exact and case-sensitive. Unknown values and null give UNKNOWN, which is
        // kept separate from NONE.
        for(EngageNotificationActionType type : EngageNotificationActionType.values()) {
            if (type.wireValue.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
