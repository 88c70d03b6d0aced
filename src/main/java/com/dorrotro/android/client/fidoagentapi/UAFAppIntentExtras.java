/*
 * String keys for the Intent extras exchanged with a FIDO UAF client; UafIntentParser requires the
 * component name, error code and intent type keys in every response.
 */
package com.dorrotro.android.client.fidoagentapi;

public class UAFAppIntentExtras {
    /**
     * Android specific section
     */
    public static final String IEN_ORIGIN = "origin";
    //UafProtocolMessage
    public static final String IEN_MESSAGE = "message";
    public static final String IEN_DISCOVERY_DATA = "discoveryData";
    // UAFAppIntentExtraErrorCode
    public static final String IEN_ERROR_CODE = "errorCode";
    public static final String IEN_COMPONENT_NAME = "componentName";
    /**
     * Holds the exact name of a UAFIntentType constant, parsed with valueOf.
     */
    public static final String IEN_UAF_INTENT_TYPE = "UAFIntentType";
    public static final String IEN_CHANNEL_BINDINGS = "channelBindings";
}
