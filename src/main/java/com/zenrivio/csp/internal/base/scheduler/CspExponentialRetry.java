/*
 * Decides, after a scheduled task fails, whether its next run should use an escalating interval
 * list, and if so sets that interval on the task. Each goForExponentialRetry call reloads the
 * policy for the app named in the error info, refreshes per-service retry types from service
 * discovery and re-parses the interval list. It then picks the interval by how many retries the
 * task has already had. Those per-task counts persist across calls until resetExponentialRetry
 * sets them back to zero.
 */
package com.zenrivio.csp.internal.base.scheduler;

import android.content.Context;

import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.errorexception.CspErrorId;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.logging.CloudLogger;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.servicediscovery.CspServer;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscoveryClient;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Retry counts live in this object, so one instance has to be reused across a task's failures for
 * the intervals to grow.
 */
public class CspExponentialRetry extends CspComponent {

    private static final String TAG = CspExponentialRetry.class
            .getSimpleName();
    private static ReentrantLock mLock = new ReentrantLock(true);
    private Context mContext = null;
    /**
     * Maps service name to the retry type from service discovery; only the value expo, ignoring
     * case, enables escalating intervals.
     */
    HashMap<String, String> mExponentialRetryEnabledInfoMap;
    /**
     * Retries already scheduled per task, which is also the index of the next interval in
     * mRetryStats.
     */
    HashMap<CspScheduledTask, Integer> mExponentialRetryRecord;
    ArrayList<String> mRetryStats;
    /**
     * Fallback intervals used when the policy gives none or a chosen entry is not a number.
     */
    private final String DEFAULT_STATS = "300,600,1200,7200";
    private boolean mReportEventEnabled;


    public CspExponentialRetry(Context context){
        super();
        this.mContext = context;

        mExponentialRetryEnabledInfoMap = new HashMap<String, String>();
        mExponentialRetryRecord = new HashMap<CspScheduledTask, Integer>();
        mRetryStats = new ArrayList<String>();

        module = "scheduler";
        name = "expretry = ";
    }


    /*
     * Get service discovery info and record the retry type of each service.
     */
    private void fillExponentialRetryEnabledInfoMapFromSD(String appID){
        // Entries are only added or overwritten here, so when discovery returns nothing, types
        // from earlier calls stay in the map.
        CspServiceDiscoveryClient spSDcl = new CspServiceDiscoveryClient(mContext);
        ArrayList<CspServer> servers = spSDcl.getServerDiscoveryInfo(appID,"get");
        if(servers == null || servers.isEmpty()) {
            Tracer.e(TAG, "service discovery failed for appid :" + appID);
            return ;
        }

        for (CspServer server : servers) {
            mExponentialRetryEnabledInfoMap.put(server.getServiceName(), server.getCspAdditionalParamsObj().getRetryType());
        }
    }

    /**
     * Returns false without changing any field when the app id is missing, no policy is found or
     * the policy disables the feature; otherwise it refreshes the report flag, service map and
     * interval list.
     */
    private boolean initExponentialRetry(CspErrorInfo errorInfo){
        String appID = errorInfo.getExtendedInfoForKey("APPID");
        if(appID == null || appID.isEmpty()) {
            Tracer.e(TAG, "Couldn't fetch appId from ErrorInfo obj");
            return false;
        }

        CspPolicyClientV2 policyClient = getCspPolicyClientV2();
        policyClient.setParent(this);
        CspPolicyInfo pi = policyClient.getSerializedPolicy(appID, PolicyLookup.cacheServerThenDefault);
        if (pi == null || pi.getPolicy() == null) {
            Tracer.e(TAG, "Failed to get policy for appid :" + appID);
            return false;
        }

        if (!pi.getPolicy().getGeneralSettings().isEnabledExponentialRetry()){
            Tracer.i(TAG, "Exponential Retry feature is not enabled in policy for appid :" + appID);
            return false;
        }
        mReportEventEnabled = pi.getPolicy().getGeneralSettings().isExponentialRetryReportEnabled();

        fillExponentialRetryEnabledInfoMapFromSD(appID);
        String retryStats = pi.getPolicy().getGeneralSettings().getExponentialRetryStats();
        if (retryStats == null || retryStats.isEmpty()){
            Tracer.i(TAG, "policy doesn't contain all the info required for exponential retry intervals, so setting the interval to default");
            retryStats = DEFAULT_STATS;
        }

        // The policy string is split on commas, so "300,600,1200,7200" gives four entries.
        mRetryStats = StringUtils.stringToList(retryStats, ",");
        return true;
    }

    public CspPolicyClientV2 getCspPolicyClientV2() {
        CspPolicyClientV2 clientV2 = new CspPolicyClientV2(mContext, true);
        return clientV2;
    }

    /**
     * Returns true only when the service named by SVC_NAME has retry type expo; then the task's
     * frequency is set and its count advanced. Every false return leaves the task untouched.
     */
    public boolean goForExponentialRetry(CspErrorInfo errorInfo, CspScheduledTask task){
        Tracer.i(TAG, "GoForExponentialRetry called");
        Integer retryCount;
        int freqSecond;

        if (errorInfo == null) {
            Tracer.e(TAG, "CspErrorInfo was null. without this we will not be able to get AppId and Service");
            return false;
        }

        if (!initExponentialRetry(errorInfo)){
            Tracer.e(TAG, "InitExponentialRetry failed. Quitting exponential retry.");
            return false;
        }

        String serviceName = errorInfo.getExtendedInfoForKey("SVC_NAME");
        if (serviceName == null || serviceName.isEmpty()){
            Tracer.e(TAG, "Failed to fetch service name from error Info obj");
            return false;
        }

        String retryType = mExponentialRetryEnabledInfoMap.get(serviceName);
        if (retryType != null && retryType.equalsIgnoreCase("expo")){
            retryCount = mExponentialRetryRecord.get(task);

            // Clamps the count into the list: with the default four entries, calls one to four
            // pick 300, 600, 1200 and 7200, and later calls stay at 7200 because a stored count of
            // 4 is pulled back to index 3.
            if (retryCount == null || retryCount < 0){
                retryCount = 0;
            }
            if (retryCount >= mRetryStats.size()){
                retryCount = mRetryStats.size() - 1;
            }

            try{
                freqSecond = Integer.parseInt(mRetryStats.get(retryCount));
            }
            catch(NumberFormatException e){
                mRetryStats = StringUtils.stringToList(DEFAULT_STATS, ",");
                freqSecond = Integer.parseInt(mRetryStats.get(retryCount));
            }

            Tracer.i(TAG, "Setting exponential retry frequency as " + freqSecond);
            logAndReportIfNeeded(errorInfo, freqSecond);

            task.setTaskFrequency(freqSecond);
            // Stored count is the used index plus one, so the next failure moves to the following
            // interval.
            retryCount ++;
            mExponentialRetryRecord.put(task, retryCount);
            return true;
        }

        Tracer.i(TAG, "Exponential retry not enabled for service :" + serviceName);
        return false;
    }

    /**
     * With reporting on, sends an error-level cloud log with app id, service, HTTP status code and
     * description, logging a missing code or description as an empty string.
     */
    private void logAndReportIfNeeded(CspErrorInfo errorInfo, long freqSecond){
        if (mReportEventEnabled){
            String appID, serviceName, errorCode, errorDesc;
            appID = errorInfo.getExtendedInfoForKey("APPID");
            serviceName = errorInfo.getExtendedInfoForKey("SVC_NAME");
            errorCode = errorInfo.getExtendedInfoForKey("HTTPSTATUSCODE");
            if (errorCode == null){
                errorCode = "";
            }
            errorDesc = errorInfo.getErrorDescription();
            if (errorDesc == null){
                errorDesc = "";
            }

            CloudLogger.getInstance(mContext).eWithErrorId(TAG, String.format("setting exponential retry frequency as %d. appid:%s, " +
                    "svc_name:%s, ErrorCode:%s, ErrorDesc:%s", freqSecond, appID, serviceName, errorCode, errorDesc),
                    CspErrorId.ER_FLAG.getErrorId());
        }
        else{
            Tracer.i(TAG, "Setting exponential retry frequency as " + freqSecond);
        }
    }

    /**
     * Restarts this task at the first interval and clears the service map for every task; the map
     * is refilled on the next init.
     */
    public void resetExponentialRetry(CspScheduledTask task){
        mExponentialRetryRecord.put(task,0);
        mExponentialRetryEnabledInfoMap.clear();
    }
}
