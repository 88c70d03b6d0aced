package com.cybemex.engage;

/**
 * The Engage Registration Status indicates the result of a user registration request to the Engage
 * services.
 */
public enum EngageRegistrationStatus {

    FAILED("Failed"),

    SUCCESS("Success"),

    REMOVED("Removed"),

    /**
     * The wire value "NoChange" differs from the constant name; parse only accepts the wire value.
     */
    NO_CHANGE("NoChange");

    private String wireValue;

    private EngageRegistrationStatus(String wireValue) {
        this.wireValue = wireValue;
    }

    @Override
    public final String toString() {
        return wireValue;
    }

    /**
     * Parse a string to an Engage Registration Status.
     *
     * @param value A string to parse.
     * @return The Engage Registration Status corresponding to the string provided.
     */
    public static EngageRegistrationStatus parse(String value) {
        // Unknown or null values give NO_CHANGE, not FAILED, so a bad status string is not
        // reported as a failure.
        for(EngageRegistrationStatus status : EngageRegistrationStatus.values()) {
            if (status.wireValue.equals(value)) {
                return status;
            }
        }
        return NO_CHANGE;
    }
}
