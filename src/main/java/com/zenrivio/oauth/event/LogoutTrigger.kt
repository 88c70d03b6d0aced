package com.zenrivio.oauth.event

/**
 * Logout Trigger
 * Describes where the logout call was initiated
 *
 */
enum class LogoutTrigger {
    MANUAL,
    TOKEN,
    DEVICE_REMOVED,
    AUTH0;

    companion object {
        /**
         * Returns the LogoutTrigger type from the provided string
         *
         * @param asString LogoutTrigger type
         */
        fun getLogoutTrigger(asString: String): LogoutTrigger {
            // Exact, case-sensitive match on the enum name.
            values().forEach {
                if (it.name == asString) {
                    return it
                }
            }

            // Any unknown string, including an empty one, maps to TOKEN instead of throwing.
            return TOKEN
        }
    }
}
