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
