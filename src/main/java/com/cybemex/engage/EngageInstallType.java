package com.cybemex.engage;

/**
 * The Engage Install Type indicates the way the application was installed.
 */
public enum EngageInstallType {

    INSTALL("Install"),

    UPDATE("Update"),

    INITIAL_LAUNCH("Initial_Launch"),

    PRELOAD("Preload");

    private String wireValue;

    private EngageInstallType(String wireValue) {
        this.wireValue = wireValue;
    }

    @Override
    public final String toString() {
        return wireValue;
    }

    /**
     * Parse a string to an Engage install type.
     *
     * @param value A string to parse.
     * @return The Engage install type corresponding to the string provided.
     */
    public static EngageInstallType parse(String value) {
        for(EngageInstallType type : EngageInstallType.values()) {
            if (type.wireValue.equals(value)) {
                return type;
            }
        }
        // Unknown or null values fall back to INSTALL, not to an error, so a bad wire value is
        // counted as a fresh install.
        return INSTALL;
    }
}
