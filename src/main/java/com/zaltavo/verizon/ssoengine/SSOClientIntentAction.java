/*
 * Holds an action string for establishing a token and the extra key name "subscriptionId".
 */
package com.zaltavo.verizon.ssoengine;

public class SSOClientIntentAction {
    public static final String ESTABLISH_TOKEN
        = "com.zaltavo.verizon.ssoengine.ESTABLISH_TOKEN";
    public static final String EXTRA_SUBSCRIPTION_ID = "subscriptionId";
}
