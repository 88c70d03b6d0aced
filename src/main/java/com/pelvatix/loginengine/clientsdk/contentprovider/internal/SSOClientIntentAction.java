/*
 * Declares an intent action name and the extra key under which a subscription id is passed.
 */
package com.pelvatix.loginengine.clientsdk.contentprovider.internal;

/**
 * SSO Login Engine Client Library
 * 
 */
public class SSOClientIntentAction
{
    public static final String ESTABLISH_TOKEN = "com.zaltavo.verizon.ssoengine.ESTABLISH_TOKEN";

    public static final String EXTRA_SUBSCRIPTION_ID = "subscriptionId";
}
