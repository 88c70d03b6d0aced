package com.zenrivio.assistant.common;

/**
 * Names the assistant shares between its monitors and screens.
 */
public final class AssistantConstants {

    /**
     * Status uris whose return to Safe is told to the user (StatusManager's safe notification):
     * threats, notable apps, memory, battery and the check-up.
     */
    public static final String[] SAFE_URIS = {
            "threat", "notable_app", "memory_usage", "battery_optimize", "check_up"
    };

    /** The same status URIs under the name the assistant views use. */
    public static final String[] safeUris = SAFE_URIS;

    /** Share keys of the assistant's features, in the order of SAFE_URIS. */
    public static final String[] dataStore = {
            "threat_share", "notable_app_share", "memory_usage_share", "battery_optimize_share", "check_up_share"
    };

    /** Share keys counted when the user acts on a feature (clean, fix), in the order of SAFE_URIS. */
    public static final String[] ACTION_KEYS = dataStore;

    private AssistantConstants() {
    }

    public static boolean shouldNotifySafe(String uri) {
        if (uri == null) {
            return false;
        }
        for (String safeUri : SAFE_URIS) {
            if (safeUri.equals(uri)) {
                return true;
            }
        }
        return false;
    }
}
