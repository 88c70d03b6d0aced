/*
 * Runs the CDC initialize call through the CSPTask lifecycle. CSPTask builds a client with the
 * APIs added in addRequiredAPI, calls doAction once connected, and passes the result, or null, to
 * onTaskFinished. doAction builds the request JSON from PolicyManager and ConfigManager values.
 * When a mandatory value is empty it returns null, so no call is made. onTaskFinished stores the
 * outcome on PolicyManager, reports a log or exception event, and then notifies
 * CDCInitializeObserver subscribers.
 */
package com.alvavo.csp;

import android.content.Context;
import android.text.TextUtils;

import com.alvavo.core.policy.PolicyManager;
import com.alvavo.csp.reportevent.CSPReportEventTask;
import com.alvavo.csp.reportevent.LoggingEvent;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.cdc.Cdc;
import com.zenrivio.csp.cdc.result.InitializeResult;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.mms.R;
import com.zenrivio.wsstorage.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CDCInitializeTask extends CSPTask<InitializeResult> {

    private static final String TAG = "CDCInitializeTask";

    private PolicyManager mPolicyManager;

    /**
     * Constructor for CDCInitializeTask
     * 
     * @param context
     */
    public CDCInitializeTask(Context context) {
        super(context);
        mPolicyManager = PolicyManager.getInstance(context);
    }

    /**
     * adds Initialize API
     * @param builder
     */
    @Override
    protected void addRequiredAPI(CspApiClient.Builder builder) {
        // Calling super keeps the core API registered alongside the CDC API.
        super.addRequiredAPI(builder);
        builder.addAPI(Cdc.API);
    }
    
    /**
     * performs the CDC initialize action
     * @param client
     */
    @Override
    protected InitializeResult doAction(CspApiClient client) {
        String params = setupInitializeTask(getApplicationContext());
        // An empty params string means a mandatory value was missing. Returning null makes CSPTask
        // disconnect and call onTaskFinished(null) without contacting CDC.
        return (!TextUtils.isEmpty(params)) ? (InitializeResult) Cdc.CdcApi.initialize(
                client, params) : null;
    }

    /**
     * handles task process after doAction() finished
     * 
     * @param bbr
     */
    @Override
    protected void onTaskFinished(final InitializeResult bbr) {
        // Success needs a non-null result whose status reports success. A null result, from a
        // failed connect, build or call, or from missing params, counts as failure.
        boolean res = (bbr != null) && (bbr.getStatus().isSuccess());
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onTaskFinished() = " + res);
        }
        // Written on every finish, so the flag is true only after a successful call.
        mPolicyManager.setCdcInitialized(res);
        // A null result reports nothing here. When it came from missing parameters,
        // setupInitializeTask has already reported codes 1004 to 1007. A response that was not
        // successful is reported as code 1002.
        if (bbr != null) {
            reportEvent(res, "1002","");
        }
        // notify all observers about the initialize call
        CDCInitializeObserver.getInstance(getApplicationContext())
                .asyncNotifyObservers();
        
    }

    /**
     * A true result sends a log event with a fixed success message. Otherwise an exception event
     * is sent carrying eventCode and errorDetail.
     */
    private void reportEvent(Boolean result, String eventCode ,
            String errorDetail ){
        if (result) {
            CSPUtility.invokeReportEvent(getApplicationContext(),
                    setupLogEvent("Initialize was successful." ));
        } else {
            CSPUtility.invokeReportEvent(getApplicationContext(),
                    setupExceptionEvent("Initialize failed.", eventCode ,
                            errorDetail));
        }
    }
    /*
     * Setup CDCInitialize log event
     */
    private String setupLogEvent(String message) {
        final LoggingEvent logEventbuilder = new LoggingEvent();
        return logEventbuilder.toJSONString(
                getApplicationContext(),
                ConfigManager.getInstance(getApplicationContext())
                        .getCspApplicationId(), "initialize", message,
                CSPReportEventTask.EventType.log.name(), "Log", "");
    }

    /*
     * Setup CDCInitialize exception event
     */
    private String setupExceptionEvent(String message, String eventCode ,
            String errorDetail) {
        final LoggingEvent logEventbuilder = new LoggingEvent();
        return logEventbuilder.toJSONString(
                getApplicationContext(),
                ConfigManager.getInstance(getApplicationContext())
                        .getCspApplicationId(), "initialize", message, "",
                CSPReportEventTask.EventType.exception.name(), "Exception",
                eventCode , errorDetail);
    }
    /*
     * Summary : Setup the request for the initialize task
     */
    private String setupInitializeTask(Context context) {
        PolicyManager policyManager = PolicyManager.getInstance(context);

        // Clearing the flag before anything else means a run that builds no request, or whose call
        // fails, leaves CDC marked as not initialized.
        policyManager.setCdcInitialized(false);
        JSONObject json = new JSONObject();

        final String accountId = policyManager.getMyAccountId();
        final String appId = ConfigManager.getInstance(context).getCdcApplicationId();
        final String subscriptionRefId = policyManager.getProductId();
        final String clientId = policyManager.getCspClientId();

        String params = "";
        // All four values must be non-empty for a request to be built.
        if (!(TextUtils.isEmpty(accountId) || 
                TextUtils.isEmpty(appId) || 
                TextUtils.isEmpty(subscriptionRefId) || 
                TextUtils.isEmpty(clientId))) {
            try {
                json.put(context.getString(R.string.cdc_my_account_id_key), accountId);
                json.put(context.getString(R.string.cdc_app_id_key), appId);
                json.put(context.getString(R.string.cdc_caller_type_key),
                        context.getString(R.string.cdc_caller_type_value));
                
                if (!TextUtils.isEmpty(clientId)) {
                    json.put(context.getString(R.string.csp_client_id_key), clientId);
                }
                if (!TextUtils.isEmpty(subscriptionRefId)) {
                    json.put(context.getString(R.string.csp_sub_ref_id_key), subscriptionRefId);
                }
            } catch (JSONException e) {
                Logger.error(TAG, "JSON exception: " + e);
            }
            // This is reached even after a JSONException, so params may hold only the keys put
            // before the failure.
            params = json.toString();
        } else {
            // Each missing value sends its own exception event. For example, an empty accountId
            // and an empty clientId send 1004 and then 1007. params stays empty, so doAction skips
            // the call.
            if(TextUtils.isEmpty(accountId)){
                reportEvent(false, "1004","");
            }
            if(TextUtils.isEmpty(appId)){
                reportEvent(false, "1005" ,"");
            }
            if(TextUtils.isEmpty(subscriptionRefId)){
                reportEvent(false, "1006" ,"");
            }
            if(TextUtils.isEmpty(clientId)){
                reportEvent(false, "1007" ,"");
            }
            Logger.error(TAG, "One or more of the mandatory parameters is empty.");
        }
        return params;
    }
}
