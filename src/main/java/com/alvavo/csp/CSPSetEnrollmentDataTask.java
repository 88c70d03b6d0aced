/*
 * Sends enrollment data to CSP for the application ID given to the constructor. The request JSON
 * is assembled from affiliate, provision, package, product, branding and account values, each
 * added only when non-empty, plus a fixed encryption entry. onTaskFinished reports a log event on
 * success or an exception event with code 1001 when a response is not successful. Both events are
 * tagged with ConfigManager's CSP application ID rather than mApplicationId.
 */
package com.alvavo.csp;

import android.content.Context;
import android.text.TextUtils;

import com.alvavo.core.policy.PolicyManager;
import com.alvavo.csp.reportevent.CSPReportEventTask;
import com.alvavo.csp.reportevent.LoggingEvent;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.core.CoreAPI;
import com.zenrivio.csp.core.result.SetEnrollmentDataResult;
import com.zenrivio.csp.mms.R;
import com.zenrivio.dynamicbranding.DynamicBrandingManagerDelegate;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.FeatureChecker;
import com.ixsarix.utils.CommonPhoneUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CSPSetEnrollmentDataTask extends CSPTask<SetEnrollmentDataResult> {
    private static final String TAG = "CSPSetEnrollmentDataTask";
    /**
     * Used only as the target of the setEnrollmentData call. Event reports use ConfigManager's CSP
     * application ID instead.
     */
    private String mApplicationId;
    private PolicyManager mPolicyManager;
    private ConfigManager mConfigManager;

    /**
     * Constructor for CSPSetEnrollmentDataTask
     * 
     * @param context
     *            Application context
     * @param applicationId
     *            Application ID
     */
    public CSPSetEnrollmentDataTask(final Context context,
            final String applicationId) {
        super(context);
        mApplicationId = applicationId;
        mPolicyManager = PolicyManager.getInstance(context);
        mConfigManager = ConfigManager.getInstance(context);
    }

    /**
     * performs the setEnrollmentData action
     * 
     * @param client
     *            Interface to make CSP calls
     * @return response
     */
    @Override
    protected SetEnrollmentDataResult doAction(CspApiClient client) {

        String params = setupSetEnrollmentDataTask();
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Calling SetEnrollmentData with params: "
                    + params);
        }
        // setupSetEnrollmentDataTask returns JSONObject.toString(), which is never empty, so the
        // call is made on every run that reaches this point.
        return (!TextUtils.isEmpty(params))
                ? (SetEnrollmentDataResult) CoreAPI.SERVICES.setEnrollmentData(client,
                        mApplicationId, params, true) : null;
    }

    /**
     * handles task process after doAction() finished
     * 
     * @param bbr
     *            Response for the setEnrollmentData action
     */
    @Override
    protected void onTaskFinished(final SetEnrollmentDataResult bbr) {
        // Success needs a non-null result whose status reports success.
        boolean res = (bbr != null) && (bbr.getStatus().isSuccess());
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onTaskFinished() = " + res);
        }
        // A null result, from a failed connect or call, reports no event. A response that was not
        // successful is reported with code 1001.
        if (bbr != null) {
            reportEvent(res, "1001");
        }
    }

    /**
     * The success path sends a fixed log message. The failure path sends a fixed message with
     * eventCode as the error detail.
     */
    private void reportEvent(Boolean result, String eventCode) {
        if (result) {
            CSPUtility.invokeReportEvent(getApplicationContext(),
                    setupLogEvent("SetEnrollmentData was successful."));
        } else {
            CSPUtility.invokeReportEvent(getApplicationContext(),
                    setupExceptionEvent("SetEnrollmentData failed.", eventCode));
        }
    }

    /*
     * Setup log event
     */
    private String setupLogEvent(String eventDescription) {
        final LoggingEvent logEventBuilder = new LoggingEvent();
        return logEventBuilder.toJSONString(getApplicationContext(),
                mConfigManager.getCspApplicationId(), "setEnrollmentData",
                eventDescription, CSPReportEventTask.EventType.log.name(),
                "Log", "");
    }

    /*
     * Setup exception event
     */
    private String setupExceptionEvent(String eventDescription,
            String errorDetail) {
        final LoggingEvent logEventBuilder = new LoggingEvent();
        return logEventBuilder.toJSONString(getApplicationContext(),
                mConfigManager.getCspApplicationId(), "setEnrollmentData",
                eventDescription, CSPReportEventTask.EventType.exception.name(),
                "Exception", errorDetail);
    }

    /**
     * Tries the dynamic branding ID first and falls back to FeatureChecker's branding code. Values
     * of two characters or fewer become empty and are left out of the request, so "AB" is dropped
     * while "ABC" is kept.
     */
    private String getBrandingID() {
        String bldCode = new DynamicBrandingManagerDelegate(getApplicationContext()).getBrandingId();
        if (TextUtils.isEmpty(bldCode)) {
            bldCode = FeatureChecker.getBrandingCode(getApplicationContext());
        }
        if (bldCode == null || bldCode.length() <= 2)
            bldCode = "";
        return bldCode;
    }

    /*
     * Summary : Setup the request for the setEnrollmentData task
     */
    private String setupSetEnrollmentDataTask() {
        Context cxToUse = getApplicationContext();
        JSONObject json = new JSONObject();

        // Each value below is added to the request only when non-empty, so missing values shrink
        // the JSON instead of sending empty strings.
        String packageId = CSPUtility.getPackageId(cxToUse);
        String productId = mPolicyManager.getProductId();
        String accountID = mPolicyManager.getMyAccountId();
        String provisionId = mPolicyManager.getProvisionId();
        String brandingCode = getBrandingID();
        String AFFID = CommonPhoneUtils.getAffId(cxToUse);

        try {
            if (!TextUtils.isEmpty(AFFID)) {
                json.put(cxToUse.getString(R.string.csp_aff_id), AFFID);
            }
            if (!TextUtils.isEmpty(provisionId)) {
                json.put(cxToUse.getString(R.string.csp_provision_id_key),
                        provisionId);
            }
            if (!TextUtils.isEmpty(packageId)) {
                json.put(cxToUse.getString(R.string.csp_package_id_key),
                        packageId);
            }
            if (!TextUtils.isEmpty(productId)) {
                json.put(cxToUse.getString(R.string.csp_product_id_key),
                        productId);
            }
            // The encryption entry is always included
            json.put(cxToUse.getString(R.string.csp_encryption_key),
                    cxToUse.getString(R.string.csp_encryption_value));

            if (!TextUtils.isEmpty(brandingCode)) {
                json.put(cxToUse.getString(R.string.csp_branding_id_key),
                        brandingCode);
            }
            // The account ID is nested as {userInfoKey: {accountKey: accountID}} rather than
            // stored at the top level.
            if (!TextUtils.isEmpty(accountID)) {
                JSONObject userInfoJson = new JSONObject();
                userInfoJson.put(cxToUse.getString(R.string.csp_my_account_id_key), accountID);
                json.put(cxToUse.getString(R.string.csp_user_info), userInfoJson);
            }

        } catch (JSONException e) {
            // The error is logged, and the keys put before the failure are still returned as the
            // request.
            Logger.error(TAG, "JSON exception: " + e);
        }
        return json.toString();
    }
}
