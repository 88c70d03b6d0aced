/*
 * Implements ICore by delegating to the McCoreClientImpl instance obtained from the client's
 * application context on each call. Every method first calls failIfInvalid. If that fails, the
 * result is returned already completed with the validation error, and the core client is never
 * reached. The asynchronous methods pass their new result object into the matching *Async call and
 * return it uncompleted. The *Sync methods do the work on the calling thread and set completion
 * themselves before returning.
 */
package com.zenrivio.csp.core;

import android.content.Intent;

import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.api.result.ApiResult;
import com.zenrivio.csp.common.interfaces.IErrorInfo;
import com.zenrivio.csp.common.interfaces.IResult;
import com.zenrivio.csp.core.internal.base.McCoreClientImpl;
import com.zenrivio.csp.core.result.ConfigureEndPointResult;
import com.zenrivio.csp.core.result.CreateLookupResult;
import com.zenrivio.csp.core.result.GetAppInfoResult;
import com.zenrivio.csp.core.result.GetClientIdResult;
import com.zenrivio.csp.core.result.GetCustomPolicyResult;
import com.zenrivio.csp.core.result.GetEnrollmentDataResult;
import com.zenrivio.csp.core.result.GetPolicyItemResult;
import com.zenrivio.csp.core.result.GetPolicyResult;
import com.zenrivio.csp.core.result.GetSHPRouterIdResult;
import com.zenrivio.csp.core.result.OnReceiveEventResult;
import com.zenrivio.csp.core.result.RegisterEventResult;
import com.zenrivio.csp.core.result.ReportEventResult;
import com.zenrivio.csp.core.result.ReportRawEventResult;
import com.zenrivio.csp.core.result.SecurityTokensResult;
import com.zenrivio.csp.core.result.SetEnrollmentDataResult;
import com.zenrivio.csp.core.result.SetParamsForAppResult;
import com.zenrivio.csp.core.result.UnRegisterEventResult;
import com.zenrivio.csp.internal.base.enrollment.context.CspSHPContextDataClient;
import com.zenrivio.csp.common.api.exception.CspGeneralException;

/**
 * The core services behind CoreAPI.SERVICES. Each call checks that the client is connected and has
 * the core API added, then hands the work to McCoreClientImpl. The asynchronous calls return their
 * result at once and complete it later, calling its callback; the *Sync calls return a completed
 * result.
 */
class Core implements ICore {

    /** Completes the result with the client's validation error; false when the client is usable. */
    private static boolean failIfInvalid(CspApiClient client, ApiResult result) {
        // Checks for CoreAPI.CORE_API_INSTANCE, the way the CDC calls check for Cdc.API.
        IErrorInfo error = client.validateCspApiClient(CoreAPI.CORE_API_INSTANCE);
        if (error == null) {
            return false;
        }
        result.setErrorInfo(error);
        result.setStatus(false);
        // Marked completed here because no asynchronous work is started that would complete it
        // later.
        result.setApiCompleted(true);
        return true;
    }

    private static McCoreClientImpl core(CspApiClient client) {
        // Looked up on every call with the application context; this class keeps no instance.
        return McCoreClientImpl.getInstance(client.getApplicationContext());
    }

    @Override
    public IResult registerEvent(CspApiClient client, String appId, String eventName, String eventCodeClass) {
        RegisterEventResult result = new RegisterEventResult();
        // Work starts only when validation passed. Either way the same result object is returned,
        // completed or pending.
        if (!failIfInvalid(client, result)) {
            core(client).registerEventAsync(appId, eventName, eventCodeClass, result);
        }
        return result;
    }

    @Override
    public IResult getEnrollmentData(CspApiClient client, String appId) {
        GetEnrollmentDataResult result = new GetEnrollmentDataResult();
        if (!failIfInvalid(client, result)) {
            core(client).getEnrollmentDataAsync(appId, result);
        }
        return result;
    }

    @Override
    public IResult getClientId(CspApiClient client, String appId) {
        GetClientIdResult result = new GetClientIdResult();
        if (!failIfInvalid(client, result)) {
            // getClientId is served by getDeviceIDAsync and fills a GetClientIdResult.
            core(client).getDeviceIDAsync(appId, result);
        }
        return result;
    }

    @Override
    public IResult unRegisterEvent(CspApiClient client, String appId, String eventName) {
        UnRegisterEventResult result = new UnRegisterEventResult();
        if (!failIfInvalid(client, result)) {
            core(client).unRegisterEventAsync(appId, eventName, result);
        }
        return result;
    }

    @Override
    public IResult getPolicySync(CspApiClient client, String appId) {
        GetPolicyResult result = new GetPolicyResult();
        if (!failIfInvalid(client, result)) {
            try {
                // Runs on the caller's thread; setPolicy happens only when getPolicySync returns
                // without throwing.
                result.setPolicy(core(client).getPolicySync(appId));
                result.setStatus(true);
            } catch (CspGeneralException e) {
                // A CspGeneralException sets status false without adding error info here; other
                // exception types are not caught and reach the caller.
                result.setStatus(false);
            }
            // Set after either branch, so the result is completed whether or not a
            // CspGeneralException was thrown.
            result.setApiCompleted(true);
        }
        return result;
    }

    @Override
    public IResult getAppInfoSync(CspApiClient client, String appId) {
        GetAppInfoResult result = new GetAppInfoResult();
        if (!failIfInvalid(client, result)) {
            try {
                // Same pattern as getPolicySync, with the answer stored through setResponse.
                result.setResponse(core(client).getAppInfoSync(appId));
                result.setStatus(true);
            } catch (CspGeneralException e) {
                result.setStatus(false);
            }
            result.setApiCompleted(true);
        }
        return result;
    }

    @Override
    public IResult reportEvent(CspApiClient client, String eventXml) {
        ReportEventResult result = new ReportEventResult();
        if (!failIfInvalid(client, result)) {
            // Takes no appId; the event XML goes to reportClientEventAsync as given.
            core(client).reportClientEventAsync(eventXml, result);
        }
        return result;
    }

    @Override
    public IResult reportRawEvent(CspApiClient client, String eventName, String rawData) {
        ReportRawEventResult result = new ReportRawEventResult();
        if (!failIfInvalid(client, result)) {
            // The event name and raw data pass through unchanged.
            core(client).reportRawEventAsync(eventName, rawData, result);
        }
        return result;
    }

    @Override
    public IResult onReceive(CspApiClient client, EventType eventType, Intent intent, String eventCodeClass) {
        OnReceiveEventResult result = new OnReceiveEventResult();
        if (!failIfInvalid(client, result)) {
            // eventType, intent and eventCodeClass pass through unchanged to onReceiveAsync.
            core(client).onReceiveAsync(eventType, intent, eventCodeClass, result);
        }
        return result;
    }

    @Override
    public IResult setEnrollmentData(CspApiClient client, String appId, String enrollmentDataXml, boolean isNgc) {
        SetEnrollmentDataResult result = new SetEnrollmentDataResult();
        if (!failIfInvalid(client, result)) {
            // The isNgc flag is forwarded with the XML and is not interpreted here.
            core(client).setEnrollmentDataAsync(appId, enrollmentDataXml, isNgc, result);
        }
        return result;
    }

    @Override
    public IResult setParamsForApp(CspApiClient client, String appId, String pushToken, String analyticsDebugMode,
                                   boolean broadcastPushToken) {
        SetParamsForAppResult result = new SetParamsForAppResult();
        if (!failIfInvalid(client, result)) {
            // All four app parameters go through in one call, and none is checked here.
            core(client).setParamsForAppAsync(appId, pushToken, analyticsDebugMode, broadcastPushToken, result);
        }
        return result;
    }

    @Override
    public IResult getTokens(CspApiClient client, String appId) {
        SecurityTokensResult result = new SecurityTokensResult();
        if (!failIfInvalid(client, result)) {
            core(client).getTokensAsync(appId, result);
        }
        return result;
    }

    @Override
    public IResult getPolicyItem(CspApiClient client, String appId, String ngcModuleName) {
        GetPolicyItemResult result = new GetPolicyItemResult();
        if (!failIfInvalid(client, result)) {
            core(client).getPolicyItemAsync(appId, ngcModuleName, result);
        }
        return result;
    }

    @Override
    public IResult getPolicy(CspApiClient client, String appId) {
        GetPolicyResult result = new GetPolicyResult();
        if (!failIfInvalid(client, result)) {
            // The asynchronous counterpart of getPolicySync, sharing the GetPolicyResult type.
            core(client).getPolicyAsync(appId, result);
        }
        return result;
    }

    @Override
    public IResult getCustomPolicy(CspApiClient client, String appId) {
        GetCustomPolicyResult result = new GetCustomPolicyResult();
        if (!failIfInvalid(client, result)) {
            core(client).getCustomPolicyAsync(appId, result);
        }
        return result;
    }

    @Override
    public IResult getAppInfo(CspApiClient client, String appId) {
        GetAppInfoResult result = new GetAppInfoResult();
        if (!failIfInvalid(client, result)) {
            core(client).getAppInfoAsync(appId, result);
        }
        return result;
    }

    @Override
    public IResult getSHPRouterIdSync(CspApiClient client) {
        GetSHPRouterIdResult result = new GetSHPRouterIdResult();
        if (!failIfInvalid(client, result)) {
            // No exception handling here; a null from getSHPRouterIdSync is the only failure
            // signal, giving status false and no ids.
            CspSHPContextDataClient.CspSHPContextData data = core(client).getSHPRouterIdSync();
            if (data != null) {
                result.setRouterId(data.getRouterId());
                result.setDeviceId(data.getDeviceId());
            }
            // Status is true exactly when data came back; completion is set in both cases.
            result.setStatus(data != null);
            result.setApiCompleted(true);
        }
        return result;
    }

    @Override
    public IResult createLookup(CspApiClient client, String appID, String dbName) {
        CreateLookupResult result = new CreateLookupResult();
        if (!failIfInvalid(client, result)) {
            // appID and dbName go to createLookupAsync as given.
            core(client).createLookupAsync(appID, dbName, result);
        }
        return result;
    }

    @Override
    public IResult configureEndPoint(CspApiClient client, String baseUrl) {
        ConfigureEndPointResult result = new ConfigureEndPointResult();
        if (!failIfInvalid(client, result)) {
            // This class does not check baseUrl before passing it on.
            core(client).configureEndPointAsync(baseUrl, result);
        }
        return result;
    }
}
