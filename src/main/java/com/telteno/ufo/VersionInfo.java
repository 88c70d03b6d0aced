package com.telteno.ufo;

/** The version of the scanning service, as a dotted string such as "1.6.310300". */
public final class VersionInfo {
    private final String version;

    public VersionInfo(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return version;
    }
}
