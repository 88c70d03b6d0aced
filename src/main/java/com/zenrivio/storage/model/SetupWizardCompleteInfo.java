/*
 * Wraps one setup-wizard completion time and converts it to and from a one-key JSON string;
 * feeding toString output back into the String constructor restores the same value.
 */
package com.zenrivio.storage.model;

import android.text.TextUtils;

import com.zenrivio.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupWizardCompleteInfo {

    private long setupWizardCompleteTime;

    public static final String TAG = "SetupWizardCompleteInfo";

    public SetupWizardCompleteInfo(long setupWizardCompleteTime) {
        this.setupWizardCompleteTime = setupWizardCompleteTime;
    }

    public long getSetupWizardCompleteTime() {
        return  setupWizardCompleteTime;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try
        {

            json.put("SETUP_WIZARD_COMPLETE_TIME",getSetupWizardCompleteTime());
        }catch (JSONException e)
        {

        }

        return json.toString();
    }

    public SetupWizardCompleteInfo(String rawData) {
        if(TextUtils.isEmpty(rawData)) {
            return ;
        }
        try {
            JSONObject jo = new JSONObject(rawData);
            // An absent key and empty input both leave the time at 0.
            setupWizardCompleteTime = jo.optLong("SETUP_WIZARD_COMPLETE_TIME");
        }catch (JSONException e)
        {
            // Parse failures are logged under TAG instead of being thrown, and the time stays at
            // 0.
            Logger.e(TAG,e.getMessage(), e);
        }

    }
}
