/*
 * Keeps the token, time and extra values of the last recorded call for each app id and request
 * name, so callers can skip repeating an identical request within an interval. The map is static
 * and shared by all callers.
 */
package com.zenrivio.csp.internal.base;

import androidx.core.util.Pair;

import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.HashMap;

public class TimeKeeper {
    private static final String TAG = "TimeKeeper";
    private static HashMap<String, Pair<String, Pair<Long, HashMap<String, String>>>> lastExecTimeForAppId = new HashMap<String, Pair<String, Pair<Long, HashMap<String, String>>>>();

    public static void addLastExecutionTimeData(String appId, String strRequestName, String token, long currTime, HashMap<String, String> strExtrvalues) {
        if(!StringUtils.isValidString(appId) || !StringUtils.isValidString(strRequestName) || !StringUtils.isValidString(token))
            return;

        String requestKey = appId + "_" + strRequestName;
        lastExecTimeForAppId.put(requestKey, Pair.create(token, Pair.create(currTime, strExtrvalues)));
    }

    /**
     * Returns true only when a record exists with the same token ignoring case and the same extra
     * values, and is still inside the interval. For example, a record at 10000 ms with a 5000 ms
     * interval guards at 14999 ms but not at 15000 ms. It never records a call itself;
     * addLastExecutionTimeData does that.
     */
    public static boolean guardMethodExecution(String appId, String strRequestName, String token, HashMap<String, String> strExtrvalues, long nIntervalInMs) {
        if (!StringUtils.isValidString(appId) || !StringUtils.isValidString(strRequestName) || !StringUtils.isValidString(token))
            return false;

        String requestKey = appId + "_" + strRequestName;
        if (lastExecTimeForAppId.containsKey(requestKey)) {
            Pair<String, Pair<Long, HashMap<String, String>>> pegVal = lastExecTimeForAppId.get(requestKey);
            String lastToken = pegVal.first;
            long lastCallTime = pegVal.second.first;
            HashMap<String, String> lastExtValues = pegVal.second.second;
            long currTime = DeviceUtils.getCurrentTime();

            if ((lastToken.equalsIgnoreCase(token)) &&
                    (StringUtils.areMapsSame(strExtrvalues, lastExtValues)) &&
                    (lastCallTime + nIntervalInMs > currTime)) {
                return true;
            }
        }

        return false;
    }

}
