package com.cybemex.engage;

/**
 * The Engage User State indicates the current known state of a user's login to an Engage Service
 * Provider's application.
 */
public enum EngageUserState {

    /**
     * parse accepts only these exact wire values.
     */
    ANONYMOUS("Anonymous"),

    AUTHENTICATED("Authenticated"),

    NONE("None");

    private String wireValue;

    private EngageUserState(String wireValue) {
        this.wireValue = wireValue;
    }

    @Override
    public final String toString() {
        return wireValue;
    }

    /**
     * Parse a string to an Engage User State.
     *
     * @param value A string to parse.
     * @return The Engage User State corresponding to the string provided.
     */
    public static EngageUserState parse(String value) {
        // Unknown or null values give NONE, meaning the login state is unknown.
        for(EngageUserState type : EngageUserState.values()) {
            if (type.wireValue.equals(value)) {
                return type;
            }
        }
        return EngageUserState.NONE;
    }

}
