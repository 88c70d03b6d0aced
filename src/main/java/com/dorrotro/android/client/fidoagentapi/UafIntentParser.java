/*
 * Turns a UAF client's result Intent into a FidoOut. The status starts as PROTOCOL_ERROR and is
 * returned unchanged on any malformed input: a missing Intent or extras, a missing mandatory key,
 * an unknown intent type name, or a request-type value. For a valid result type it copies the
 * discovery data or the parsed protocol message and additional data. It then sets the status by
 * mapping the short error code through Outcome.fromUafErrorCode and ResultType.fromOutcome.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.GsonBuilder;

public class UafIntentParser {
    private static final String TAG = UafIntentParser.class.getSimpleName();

    public static FidoOut parseUafResponseIntent(Intent data) {
        FidoOut response = new FidoOut();
        // Preset so every early return below reports PROTOCOL_ERROR.
        response.fidoStatus = ResultType.PROTOCOL_ERROR;

        if (data == null) {
            Logger.e(TAG, "Malformed response: data is missing");
            return response;
        }

        Bundle extras = data.getExtras();
        if (extras == null) {
            Logger.e(TAG, "Malformed response: UAF intent must have extras");
            return response;
        }

        // Only the presence of the component name is checked; its value is never read.
        if (!extras.containsKey(UAFAppIntentExtras.IEN_COMPONENT_NAME)) {
            Logger.e(TAG, "Malformed response: mandatory field IEN_COMPONENT_NAME is missing");
            return response;
        }

        if (!extras.containsKey(UAFAppIntentExtras.IEN_ERROR_CODE)) {
            Logger.e(TAG, "Malformed response: mandatory field IEN_ERROR_CODE is missing");
            return response;
        }

        if (!extras.containsKey(UAFAppIntentExtras.IEN_UAF_INTENT_TYPE)) {
            Logger.e(TAG, "Malformed response: mandatory field IEN_UAF_INTENT_TYPE is missing");
            return response;
        }

        final String intentTypeStr = extras.getString(UAFAppIntentExtras.IEN_UAF_INTENT_TYPE);

        final UAFIntentType intentType;
        try {
            // The name must match a UAFIntentType constant exactly, including case.
            intentType = UAFIntentType.valueOf(intentTypeStr);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "Error while processing value of IEN_UAF_INTENT_TYPE: " + intentTypeStr, e);
            return response;
        }

        switch (intentType) {
            case DISCOVER_RESULT:
                // A missing discovery data value is only logged; the status still comes from the
                // error code.
                if (extras.containsKey(UAFAppIntentExtras.IEN_DISCOVERY_DATA)) {
                    response.discoveryData = extras.getString(UAFAppIntentExtras.IEN_DISCOVERY_DATA);
                } else {
                    Logger.i(TAG, "IEN_DISCOVERY_DATA is not set");
                }

                break;
            case UAF_OPERATION_RESULT:
                if (extras.containsKey(UAFAppIntentExtras.IEN_MESSAGE)) {
                    // The message extra is UAFMessage JSON; a JSON string in additionalData stays
                    // a String, while other JSON values become Gson's generic types, whose
                    // toString form is passed on.
                    final UAFMessage uafMessage = new GsonBuilder()
                            .create()
                            .fromJson(extras.getString(UAFAppIntentExtras.IEN_MESSAGE), UAFMessage.class);
                    // Gson returns null for a null or empty message string, which leaves the
                    // response fields unset.
                    if (uafMessage != null) {
                        response.fidoResponse = uafMessage.uafProtocolMessage;
                        response.responseParams = uafMessage.getAdditionalData();
                    }
                } else {
                    Logger.i(TAG, "IEN_MESSAGE is not set");
                }

                break;
            // Completion status and check-policy results carry nothing beyond the error code.
            case UAF_OPERATION_COMPLETION_STATUS:
                break;
            case CHECK_POLICY_RESULT:
                break;
            // DISCOVER, CHECK_POLICY and UAF_OPERATION are request types, so a response of these
            // types returns PROTOCOL_ERROR here.
            default:
                // Unknown / unsupported value.
                Logger.e(TAG, "Unsupported IEN_UAF_INTENT_TYPE " + intentType);
                return response;
        }

        // Bundle.getShort yields 0 if the stored value is not a short.
        response.fidoStatus = ResultType.fromOutcome(Outcome.fromUafErrorCode(extras.getShort(UAFAppIntentExtras.IEN_ERROR_CODE)));

        return response;
    }
}
