/*
 * Holds the short keys that name token fields; the private constructor throws AssertionError, so
 * even a reflective call cannot create an instance.
 */
package com.zenrivio.csptoken.utils;

public class Constants {

    /** Token short id */
    public static final String TOKEN_AUTH_CONTEXT_SHORTID = "ac";
    public static final String TOKEN_SECURITY_TYPE_SHORTID = "st";
    public static final String TOKEN_SECURITY_VERSION_SHORTID = "sv";
    public static final String TOKEN_APPLICATION_KEY_SHORTID = "ak";
    public static final String TOKEN_CLIENT_ID_SHORTID = "cd";

    private Constants(){
        throw new AssertionError("Constants class cannot be instantiated");
    }

}
