/*
 * Holds a backend value and an SDK value, reads them from and writes them to a JSON string under
 * the keys be_value and sdk_value, and decides from them whether a feature is on.
 */
package com.instabug.library.percentagefeatures;

import androidx.annotation.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

public class PercentageFeature {

    @VisibleForTesting
    static final String SDK_VALUE = "sdk_value";
    @VisibleForTesting
    static final String BE_VALUE = "be_value";
    private double sdkValue = 0;
    private double beValue = 0;

    /**
     * A null string, malformed JSON or a missing key all leave the affected value at 0.
     */
    public void fromJson(String json) {
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                setBeValue(jsonObject.optDouble(BE_VALUE, 0));
                setSdkValue(jsonObject.optDouble(SDK_VALUE, 0));
            } catch (JSONException e) {
                setSdkValue(0);
                setBeValue(0);
            }
        } else {
            setSdkValue(0);
            setBeValue(0);
        }


    }


    public double getBeValue() {
        return beValue;
    }


    public double getSdkValue() {
        return sdkValue;
    }

    public boolean isEnabled() {
        // Off whenever beValue is 0. Otherwise the SDK value must not exceed it: be 0.5 with sdk
        // 0.3 is on, while be 0.5 with sdk 0.7 is off.
        return beValue != 0 && sdkValue <= beValue;
    }

    public void setBeValue(final double beValue) {
        this.beValue = beValue;
    }

    public void setSdkValue(final double sdkValue) {
        this.sdkValue = sdkValue;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BE_VALUE, beValue);
            jsonObject.put(SDK_VALUE, sdkValue);
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }


}
