/*
 * Holds a public, changeable API version number and a fixed descriptive string.
 */
package com.intel.asf;

public final class FrameworkVersion {
    public static int apiVersion = 2;

    @Override
    public final String toString() {
        return "Android Security Framework v1.0";
    }
}
