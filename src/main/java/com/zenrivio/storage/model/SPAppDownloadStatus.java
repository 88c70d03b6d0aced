/*
 * Holds a download status code and the time it was recorded, and round-trips them through a JSON
 * string. toString writes both values under fixed keys, and the String constructor reads them back
 * under the same keys, so the two key names must stay in step.
 */
package com.zenrivio.storage.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SPAppDownloadStatus {

    private int downloadStatusCode = -1;
    private long statusTime;

    public SPAppDownloadStatus(int downloadStatusCode,long statusTime) {
        this.downloadStatusCode = downloadStatusCode;
        this.statusTime = statusTime;
    }

    public int getDownloadStatusCode() {
        return  downloadStatusCode;
    }

    public long getStatusTime() {
        return  statusTime;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try
        {
            json.put("DOWNLOAD_STATUS_CODE",getDownloadStatusCode());
            json.put("DOWNLOAD_STATUS_TIME",getStatusTime());
        }catch (JSONException e)
        {

        }

        return json.toString();
    }

    public SPAppDownloadStatus(String download_status) {
        if(TextUtils.isEmpty(download_status)) {
            return ;
        }
        try {
            JSONObject jo = new JSONObject(download_status);
            // optInt yields 0 when the key is absent, so the code stays at its -1 default only for
            // empty input or text that fails to parse.
            downloadStatusCode = jo.optInt("DOWNLOAD_STATUS_CODE");
            statusTime = jo.optLong("DOWNLOAD_STATUS_TIME");
        }catch (JSONException e)
        {

        }

    }
}
