/*
 * Converts VersionInfo to and from a JSON object string using org.json. Serialising writes only
 * fields that carry a value: it skips null strings, codes equal to NOT_APPLICABLE and an empty
 * feature list. It returns null if org.json rejects a value. Deserialising requires a valid
 * sdkImplementation name, treats every other key it reads as optional, and reports malformed input
 * as IllegalArgumentException.
 */
package com.dorrotro.android.client.fidoagentapi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfoHelper {

    private static final String TAG = VersionInfoHelper.class.getSimpleName();

    public static String serializeVersionInfo(VersionInfo vi) {
        if (vi == null) {
            return null;
        }

        String result;

        try {
            JSONObject jObj = new JSONObject();

            // sdkImplementation must be non-null. Its enum name is written so that valueOf can
            // read it back.
            jObj.put("sdkImplementation", vi.sdkImplementation.toString());

            // A code equal to NOT_APPLICABLE (-1) is omitted; deserializeVersionInfo restores -1
            // for a missing fidoAgentVersionCode through optInt's default.
            if (vi.fidoAgentVersionCode != VersionInfo.NOT_APPLICABLE) {
                jObj.put("fidoAgentVersionCode", vi.fidoAgentVersionCode);
            }

            if (vi.fidoAgentVersionName != null) {
                jObj.put("fidoAgentVersionName", vi.fidoAgentVersionName);
            }

            if (vi.fidoAgentAppPackageName != null) {
                jObj.put("fidoAgentPackageName", vi.fidoAgentAppPackageName);
            }

            if (vi.clientSdkVersionCode != VersionInfo.NOT_APPLICABLE) {
                jObj.put("clientSdkVersonCode", vi.clientSdkVersionCode);
            }

            if (vi.clientSdkVersionName != null) {
                jObj.put("clientSdkVersionName", vi.clientSdkVersionName);
            }

            if (vi.vendorSdkVersionName != null) {
                jObj.put("productVersionName", vi.vendorSdkVersionName);
            }

            if (vi.features != null && !vi.features.isEmpty()) {
                JSONArray jArray = new JSONArray(vi.features);
                jObj.put("features", jArray);
            }

            result = jObj.toString();
        } catch (JSONException ex) {
            // A failed put is logged, and the whole result becomes null rather than a partial
            // object.
            Logger.e(TAG, "unexpected error serializing VersionInfo", ex);
            result = null;
        }

        return result;
    }

    public static VersionInfo deserializeVersionInfo(String serializedVersionInfo) {
        // Null or empty input returns null without parsing.
        if (serializedVersionInfo == null || serializedVersionInfo.isEmpty()) {
            return null;
        }

        VersionInfo result = null;

        try {
            JSONObject jObj = new JSONObject(serializedVersionInfo);

            // getString throws JSONException when the key is missing, and valueOf throws
            // IllegalArgumentException for an unknown name. Both reach the catch below.
            VersionInfo.SdkImplementation sdkImpl =
                    VersionInfo.SdkImplementation.valueOf(jObj.getString("sdkImplementation"));

            // optString gives an empty string, not null, for an absent key, so a name omitted
            // during serialising comes back empty.
            String fidoAgentVersionName = jObj.optString("fidoAgentVersionName");
            int fidoAgentVersionCode = jObj.optInt("fidoAgentVersionCode",
                    VersionInfo.NOT_APPLICABLE);
            String fidoAgentPackageName = jObj.optString("fidoAgentPackageName");
            String productVersionName = jObj.optString("productVersionName");

            List<String> features = null;
            // A missing features array leaves the list null, and the VersionInfo constructor turns
            // that into an empty unmodifiable list.
            JSONArray jArray = jObj.optJSONArray("features");
            if (jArray != null) {
                features = new ArrayList<>(jArray.length());

                for (int i = 0; i < jArray.length(); i++) {
                    features.add(jArray.getString(i));
                }
            }

            result = new VersionInfo(sdkImpl,
                    18,
                    "6.0.3.6",
                    fidoAgentVersionCode,
                    fidoAgentVersionName,
                    fidoAgentPackageName,
                    productVersionName,
                    features);
        } catch (JSONException | IllegalArgumentException ex) {
            // Parse errors and invalid enum names are both rethrown as IllegalArgumentException
            // with the original as the cause.
            throw new IllegalArgumentException("error deserializing VersionInfo", ex);
        }

        return result;
    }
}
