/*
 * Holds the core module's SDK version and API name as static strings; the private constructor
 * throws, so the class can't be instantiated.
 */
package com.zenrivio.csp.core.internal.constants;

/**
 * The Class Constants.
 */
public class Constants {


    public static String SDK_VERSION_NAME = "3.1.20.0";

    public static String SDK_API_NAME = "CORE_MODULE";


    private Constants() {
        throw new AssertionError("Constants class cannot be instantiated");
    }

}
