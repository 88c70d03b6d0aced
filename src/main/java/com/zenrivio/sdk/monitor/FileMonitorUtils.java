/*
 * Parses a JSON monitoring config into WatchedPath entries.
 */
package com.zenrivio.sdk.monitor;

import com.zenrivio.android.debug.McLog;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class FileMonitorUtils {

	/**
	 * Expects a "values" array of objects with "path" and "isWatched", e.g.
	 * {"values":[{"path":"/sdcard","isWatched":true}]} gives one watched entry. A parse error is
	 * logged, and entries read before it are still returned, never null.
	 */
	public static List parseConfig(String strConfig)
    {
		final String TAG = "FileMonitorUtils:parseConfig"; 
        LinkedList ll = new LinkedList();
        
        McLog.INSTANCE.d(TAG, "config string: "+ strConfig);
        
        try {
        	JSONObject obj = new JSONObject(strConfig);
            JSONArray values = obj.getJSONArray("values");
            for(int i =0 ;i < values.length(); i++)
            {
                final JSONObject jObj = (JSONObject) values.opt(i);
                McLog.INSTANCE.d(TAG,jObj.toString());
                ll.add(new WatchedPath(jObj.getString("path"),
                		jObj.getBoolean("isWatched")));
            }

        } catch (Exception e) {
        	McLog.INSTANCE.d(TAG, e, "parse config exception");
        }
        return ll;
    }
}
