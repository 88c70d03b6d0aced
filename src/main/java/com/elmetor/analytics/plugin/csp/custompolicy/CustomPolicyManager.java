/*
 * Requests the analytics custom policy from the CSP service and applies it to the shared
 * AnalyticsContext. getCustomPolicy sends a JSON payload with the app id and the category
 * "analytics" through fetchCustomPolicy. In the callback, a successful, non-empty payload is
 * decrypted, wrapped in a JsonConfigurationManager and passed to updateConfiguration together with
 * the caller's context and doInitialize flag. The outcome reaches only the callback, and failures
 * are only logged when the context is in debug mode.
 */
package com.elmetor.analytics.plugin.csp.custompolicy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.elmetor.analytics.configuration.json.JsonConfigurationManager;
import com.elmetor.analytics.crypto.AES256Decryption;
import com.elmetor.analytics.framework.AnalyticsContext;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.callback.ResultCallback;
import com.zenrivio.csp.core.CspCore;
import com.zenrivio.csp.core.policy.PolicyResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPolicyManager {
    private static final String TAG = "CustomPolicyManager";

    public void getCustomPolicy(final CspApiClient cspApiClient, final Context context, final boolean doInitialize) {
        JSONObject payload = new JSONObject();

        // If a put throws, the error is logged and the request is still sent with whatever keys
        // were added.
        try {
            payload.put("appid", AnalyticsContext.getContext().getCustomPolicyApplicationId());
            payload.put("category", "analytics");

        } catch (final JSONException e1) {
            logging(e1.getMessage());
        }

        CspCore.Policies.fetchCustomPolicy(cspApiClient, payload.toString())
                .setCallback(new ResultCallback<PolicyResponse>() {
            @Override
            public void onResult(PolicyResponse result) {
                // A result that is not successful, or a success with an empty payload, is dropped
                // without any log.
                if (result.getStatus().isSuccess()) {
                    final String payload = result.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        try {
                            final String configuration = decryptConfiguration(payload);
                            // Writes the decrypted configuration to the log, though only when
                            // debug mode is on.
                            logging(configuration);
                            final JsonConfigurationManager jsonConfigurationManager = new JsonConfigurationManager(configuration);
                            final AnalyticsContext analyticsContext = AnalyticsContext.getContext();
                            analyticsContext.updateConfiguration(context, configuration, jsonConfigurationManager, doInitialize);

                        } catch (InitializationException e) {
                            logging(e.getMessage());
                        }
                    }
                }

            }
        });

    }

    @Nullable
    private String decryptConfiguration(final String encryptedConfiguration) {
        if (!TextUtils.isEmpty(encryptedConfiguration)) {
            try {
                return new AES256Decryption().decrypt(encryptedConfiguration);
            } catch (Exception e) {
                logging(e.getMessage());
            }
        }
        return null;
    }

    /**
     * Messages go out at info level and only while the analytics context is in debug mode.
     */
    private void logging(String message) {
        if (AnalyticsContext.getContext().isDebug()) {
            Log.i(TAG, message);
        }
    }

}
