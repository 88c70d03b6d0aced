/*
 * Records whether the EULA was accepted and when, with setters to change both. toString writes a
 * two-key JSON string, and the String constructor parses it back under the same keys.
 */
package com.zenrivio.storage.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupWizardEULAStatus {

    /**
     * Stays false for empty input, text that fails to parse, or JSON without the EULA_STATUS key.
     */
    private boolean eulaAccepted;
    /**
     * Left at 0 for empty input, a parse failure, or a missing EULA_STATUS_TIME key.
     */
    private long eulaStatusTime;

    public SetupWizardEULAStatus(boolean eulaAccepted,long eulaStatusTime) {
        this.eulaAccepted = eulaAccepted;
        this.eulaStatusTime = eulaStatusTime;
    }

    public long getEulaStatusTime() {
        return  eulaStatusTime;
    }

    public boolean isEulaAccepted() {
        return eulaAccepted;
    }

    public void setEulaAccepted( boolean eulaAccepted) {
         this.eulaAccepted = eulaAccepted;
    }

    public void setEulaStatusTime( long eulaStatusTime) {
         this.eulaStatusTime = eulaStatusTime;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try
        {
            json.put("EULA_STATUS",isEulaAccepted());
            json.put("EULA_STATUS_TIME",getEulaStatusTime());
        }catch (JSONException e)
        {

        }

        return json.toString();
    }

    public SetupWizardEULAStatus(String eula_status) {
        if(TextUtils.isEmpty(eula_status)) {
            return ;
        }
        try {
            JSONObject jo = new JSONObject(eula_status);
            eulaAccepted = jo.optBoolean("EULA_STATUS");
            eulaStatusTime = jo.optLong("EULA_STATUS_TIME");
        }catch (JSONException e)
        {

        }

    }
}
