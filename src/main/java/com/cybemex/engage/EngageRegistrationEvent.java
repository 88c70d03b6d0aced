package com.cybemex.engage;

/**
 * The Engage Registration Event indicates the type of change in user information recognized by Engage.
 */
public enum EngageRegistrationEvent {

    /**
     * Wire values are lower snake case, unlike the other Engage enums. The value for each constant
     * must stay stable, since parse matches it exactly.
     */
    ANONYMOUS_REGISTRATION("anonymous_registration"),

    NEW_REGISTRATION("new_registration"),

    PUSH_TOKEN_CHANGED("push_token_changed"),

    PUSH_ENABLED("push_enabled"),

    PUSH_DISABLED("push_disabled"),

    APP_VERSION_CHANGED("app_version_changed"),

    SDK_VERSION_CHANGED("sdk_version_changed"),

    OS_VERSION_CHANGED("os_version_changed"),

    LOCALE_CHANGED("locale_changed"),

    STALE_REGISTRATION("stale_registration"),

    LOGOUT("logout"),

    DEREGISTRATION("deregistration"),

    NO_CHANGE("no_change");

    private String wireValue;

    private EngageRegistrationEvent(String wireValue) {
        this.wireValue = wireValue;
    }

    @Override
    public final String toString() {
        return wireValue;
    }

    /**
     * Parse a string to an Engage Registration Event.
     *
     * @param value A string to parse.
     * @return The Engage Registration Event corresponding to the string provided.
     */
    public static EngageRegistrationEvent parse(String value) {
        // Unknown or null values give NO_CHANGE, so an unrecognized event is treated as if nothing
        // changed instead of failing.
        for(EngageRegistrationEvent type : EngageRegistrationEvent.values()) {
            if (type.wireValue.equals(value)) {
                return type;
            }
        }
        return NO_CHANGE;
    }

}
