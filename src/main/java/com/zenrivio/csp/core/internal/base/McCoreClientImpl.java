/*
 * Implements a singleton core client whose public async methods check their input, run a matching
 * synchronous method on a private executor, fill a result object and hand it to
 * McCSPClientImpl.notifyResult. Most sync methods share one shape: they open a
 * CspTelemetrySessionWrap, set its origin and function, initialize the core where needed, and
 * delegate to a helper client such as service discovery, policy, custom policy, enrollment,
 * security context, event dispatcher or analytics. They mark the call successful only on success
 * and report telemetry in a finally block. Failures come back as CspGeneralException or as a
 * returned IErrorInfo, and the async wrappers turn both into error info on the result. getInstance
 * must run first, because it stores the Context in a static field and creates the executor that
 * every async method submits to.
 */
package com.zenrivio.csp.core.internal.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.common.interfaces.IErrorInfo;
import com.zenrivio.csp.core.EventType;
import com.zenrivio.csp.core.result.ConfigureEndPointResult;
import com.zenrivio.csp.core.result.CreateLookupResult;
import com.zenrivio.csp.core.result.GetAppInfoResult;
import com.zenrivio.csp.core.result.GetClientIdResult;
import com.zenrivio.csp.core.result.GetCustomPolicyResult;
import com.zenrivio.csp.core.result.GetEnrollmentDataResult;
import com.zenrivio.csp.core.result.GetPolicyItemResult;
import com.zenrivio.csp.core.result.GetPolicyResult;
import com.zenrivio.csp.core.result.OnReceiveEventResult;
import com.zenrivio.csp.core.result.RegisterEventResult;
import com.zenrivio.csp.core.result.ReportEventResult;
import com.zenrivio.csp.core.result.ReportRawEventResult;
import com.zenrivio.csp.core.result.SecurityTokensResult;
import com.zenrivio.csp.core.result.SetEnrollmentDataResult;
import com.zenrivio.csp.core.result.SetParamsForAppResult;
import com.zenrivio.csp.core.result.UnRegisterEventResult;
import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.CspTelemetrySessionWrap;
import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.TimeKeeper;
import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsModel;
import com.zenrivio.csp.internal.base.concurrency.BackgroundWorker;
import com.zenrivio.csp.internal.base.enrollment.CspDeviceIdCallBackStore;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollInfo;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollStatus;
import com.zenrivio.csp.internal.base.enrollment.basic.CspBasicEnrollClient;
import com.zenrivio.csp.internal.base.enrollment.context.CspContextEnrollModel;
import com.zenrivio.csp.internal.base.enrollment.context.CspSHPContextDataClient;
import com.zenrivio.csp.internal.base.errorexception.CspErrorId;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.errorexception.ErrorInfoUtils;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventContext;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventDispatcher;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventIdentity;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventRegistration;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventRegistrationSerializer;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.metering.CspPPInfoClient;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyDefault;
import com.zenrivio.csp.internal.base.policy.CspPolicyRequest;
import com.zenrivio.csp.internal.base.policy.custompolicy.CspCustomPolicy;
import com.zenrivio.csp.internal.base.policy.custompolicy.CspCustomPolicyClient;
import com.zenrivio.csp.internal.base.policy.custompolicy.CspCustomPolicyInfo;
import com.zenrivio.csp.internal.base.policy.custompolicy.CspCustomPolicyRequest;
import com.zenrivio.csp.internal.base.scheduler.CspTaskScheduler;
import com.zenrivio.csp.internal.base.security.CspSecurityContext;
import com.zenrivio.csp.internal.base.security.CspSecurityTokenSerializer;
import com.zenrivio.csp.internal.base.servicediscovery.CspAppInfo;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscovery;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscoveryClient;
import com.zenrivio.csp.internal.base.smartLookup.CspJsonLookup;
import com.zenrivio.csp.internal.base.smartLookup.ISmartLookup;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.NetworkUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.BooleanMethodReturnType;
import com.zenrivio.csp.internal.constants.CspFeature;
import com.zenrivio.csp.internal.constants.OpCode;
import com.zenrivio.csp.internal.constants.SecurityToken;
import com.zenrivio.csp.common.ServerNames;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Extends CspComponent, whose name and module fields are set to coreapi and core in the
 * constructor and are passed into every telemetry origin below.
 */
public class McCoreClientImpl extends CspComponent {
    private static final String TAG = "McCoreClientImpl";

    /**
     * Static and written only by the private constructor, so the Context from the first
     * getInstance call serves every later call, and the arguments of later getInstance calls are
     * ignored.
     */
    private static Context mContext;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile McCoreClientImpl instance;
    /**
     * Created once inside getInstance's locked block; submitTaskToThreadPool drops tasks while it
     * is null or shut down.
     */
    private static ThreadPoolExecutor executorService;
    private static final int MAX_API_THREAD_POOL = 10;


    /**
     * Reassigned from CspEventDispatcher.getInstance on every registerEvent and unRegisterEvent
     * call instead of being cached once.
     */
    private static CspEventDispatcher cspEventDispatcher;

    /**
     * Applies a reset, add or update operation from the app-info JSON to service discovery,
     * returning normally on success and throwing CspGeneralException on any failure. Parsing, the
     * repeat-call guard and operation dispatch happen in that order, and the error type and
     * description gathered along the way become the exception text at the end.
     */
    private void configureEndPointSync(String appInfo) throws CspGeneralException {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {
            // Core setup runs before parsing, so even a call whose JSON fails to load leaves the
            // core initialized.
            initCore();

            CspAppInfo info = new CspAppInfo();
            if (!info.loadFromJson(appInfo)) {
                // The full input JSON goes into the exception description, and
                // configureEndPointAsync copies that description into the caller's error info.
                throw new CspGeneralException("AppInfo Seriliazer failed", "AppInfo Seriliazer failed for JSON :" + appInfo);
            }

            // The origin is set only after parsing succeeds because it needs the app id; a parse
            // failure reaches the finally block before any origin is set.
            telemetrySrv.setOrigin(info.getAppId(), module, name, "McCoreClientImpl.configureEndPointSync");
            telemetrySrv.setFunction("McCoreClientImpl.configureEndPointSync", appInfo.length());

            // When TimeKeeper.guardMethodExecution reports a recent run for the same app id,
            // method name, operation and routing params inside the 5 second window, the call is
            // treated as a success without contacting service discovery.
            if (TimeKeeper.guardMethodExecution(info.getAppId(),
                    "configureEndPointSync", info.getOperation(), info.getRoutingParams(),
                    5L)) {
                Tracer.i(TAG, "API called within 5 seconds with same input :" + appInfo + ", hence returning true");
                telemetrySrv.updateFunctionCall(true);
                return;
            }

            // These defaults become the exception text when configureEndPoint fails without
            // leaving error info on the client.
            boolean success = false;
            String errorType = "Api Failed";
            String errorDescription = "Api Failed";
            CspServiceDiscoveryClient sdClient = getCspServiceDiscoveryClient();
            sdClient.setParent(this);

            // getOperation must be non-null here, since equalsIgnoreCase is called on it; the
            // comparison ignores case, so RESET and reset both select this branch.
            if (info.getOperation().equalsIgnoreCase(OpCode.RESET.getValue())) {
                /**Reset Operation - expire the service discovery TTL for the app**/
                success = sdClient.expireSDTTL(info.getAppId());
            } else if (info.getOperation().equalsIgnoreCase(OpCode.ADD.getValue())
                    || info.getOperation().equalsIgnoreCase(OpCode.UPDATE.getValue())) {
                /** Add or Update Operation - configure the end point with the given routing params**/
                int i = info.getOperation().equalsIgnoreCase(OpCode.UPDATE.getValue()) ? 2 : 1;

                // i is the minimum routing-param count: 2 for update, 1 for add. For example, an
                // update carrying the single entry {k: v} has size 1, which is below 2, so it
                // falls to the else branch with Invalid routingparams passed.
                if (isValidROutingParams(info.getRoutingParams(), i)) {
                    success = sdClient.configureEndPoint(info);
                    // Service discovery's own error type and description replace the defaults only
                    // when it reports failure and also exposes error info.
                    if (!success && sdClient.getCspErrorInfo() != null) {
                        CspErrorInfo cspErrorInfo = sdClient.getCspErrorInfo();
                        errorType = cspErrorInfo.getErrorType().getStringValue();
                        errorDescription = cspErrorInfo.getErrorDescription();
                    }
                } else {
                    errorType = "Invalid routingparams passed";
                    errorDescription = errorType;
                }

            } else {
                // Any operation other than reset, add or update ends up here; get requests are
                // served by getAppInfoSync instead.
                errorType = "Invalid opCode passed";
                errorDescription = errorType;
            }

            // The outcome is recorded before the possible throw, so failed calls are counted as
            // failures in telemetry.
            telemetrySrv.updateFunctionCall(success);
            // Only successful calls record an execution time with TimeKeeper, keyed by app id,
            // method name, operation and routing params, which is the same key the guard above
            // checks.
            if (success) {
                TimeKeeper.addLastExecutionTimeData(info.getAppId(),
                        "configureEndPointSync", info.getOperation(),
                        DeviceUtils.getCurrentTime(), info.getRoutingParams());
            } else {
                throw new CspGeneralException(errorType, errorDescription);
            }

        } finally {
            // Runs on every exit path, including the early guard return and each throw.
            telemetrySrv.report();
        }
    }

    /**
     * Parses the custom-policy request JSON and fetches the policy for its app id and category,
     * throwing when parsing fails, the category is empty or no policy comes back. The app id is
     * trimmed and the category lowercased and trimmed, so a category of " Ads " is looked up as
     * "ads".
     */
    private CspCustomPolicy getCustomPolicySync(String appInfo) throws CspGeneralException {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {
            initCore();
            CspCustomPolicyInfo info = new CspCustomPolicyInfo();
            if (!info.loadFromJson(appInfo)) {
                throw new CspGeneralException("Unable to seriliaze input json", "Unable to seriliaze input json :" + appInfo);
            }
            // A null category would throw NullPointerException here; an empty one is rejected
            // before the telemetry origin is set.
            if(info.getCategory().isEmpty()){
                throw new CspGeneralException("Category cannot be empty", "Category cannot be empty");
            }
            telemetrySrv.setOrigin(info.getAppId(), module, name, "McCoreClientImpl.getCustomPolicySync");
            telemetrySrv.setFunction("McCoreClientImpl.getCustomPolicySync", appInfo.length());

            // The two constructor flags are false and true, the same values setParamsForApp passes
            // when it writes custom-policy params.
            CspCustomPolicyClient policyClient = new CspCustomPolicyClient(mContext, false, true);
            CspCustomPolicy policy = policyClient.getCustomPolicy(info.getAppId().trim(),info.getCategory().toLowerCase().trim());
            if (policy == null) {
                throw new CspGeneralException("Unable to fetch Policy", "Unable to fetch Policy");
            } else {
                telemetrySrv.updateFunctionCall(true);
            }
            return policy;
        } finally {
            telemetrySrv.report();
        }
    }
    /**
     * Looks up one property in an app's raw policy and returns its string value. The raw policy is
     * fetched with the always-hit-server flag that McCSPClientImpl keeps per app and is wrapped in
     * a CspJsonLookup. A null value throws, using policy client error info when any is present.
     */
    private String getPolicyItemSync(String appID, String propertyName) throws CspGeneralException {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {

            /**Validate the appId**/
            if (CoreUtils.isAppIdValid(appID) == false) {
                Tracer.d(TAG, "appid is invalid");
                throw new CspGeneralException("appid is invalid", "appid is invalid");
            }

            telemetrySrv.setOrigin(appID, module, name, "McCoreClientImpl.getPolicyItemSync");
            // A null property name is recorded as length 0 rather than throwing; it is still
            // passed to the lookup below.
            telemetrySrv.setFunction("McCoreClientImpl.getPolicyItemSync", propertyName == null ? 0 : propertyName.length());

            // Whether the app is in McCSPClientImpl's always-hit-server map is passed through to
            // getRawPolicy; setParamsForApp is what adds apps to that map.
            CspJsonLookup lookup = getCspJsonLookup(getCspPolicyClientV2().getRawPolicy(appID,
                    McCSPClientImpl.getInstance(mContext).isAppIdExistsInAlwaysHitServerPolicyMap(appID)));
            String value = lookup.getStringValue(propertyName);
            // Only null counts as missing, so an empty string value is returned as a success.
            if (value == null) {
                CspErrorInfo errorInfo = getCspPolicyClientV2().getCspErrorInfo();
                if (errorInfo != null) {
                    throw new CspGeneralException(ErrorInfoUtils.buildExceptionMsg(errorInfo), ErrorInfoUtils.buildExceptionDescription(errorInfo));
                } else {
                    throw new CspGeneralException("Unable to fetch PolicyItem", "Unable to fetch PolicyItem");
                }
            }
            telemetrySrv.updateFunctionCall(true);
            return value;
        } finally {
            telemetrySrv.report();
        }
    }

    /**
     * Builds tokens from a CspSecurityContext made from the app key, shared key and security
     * version, using the device date shifted by the clock skew, the machine name and the machine
     * IP. Returns null when method, body, app key, shared key or security version is null, and
     * throws when the context yields no tokens. getTokensSync calls it with version "1" when the
     * request names no security type or version.
     */
    private SecurityToken[] getSecurityTokensSync(String method, String body, String appKey,
                                                  String sharedKey, String securityVersion,
                                                  String dateFormat, Long clockSkew) throws CspGeneralException {

        // Core setup happens before the null check, so even rejected input leaves the core
        // initialized.
        if (!CoreUtils.isCoreInitialized(mContext)) {
            CoreUtils.InitializeCore(mContext);
        }

        // dateFormat and clockSkew are not part of this check; a null clock skew is handled just
        // below.
        if (method == null || body == null || appKey == null
                || sharedKey == null || securityVersion == null) {
            return null;
        }

        if (!CoreUtils.isCoreInitialized(mContext)) {
            CoreUtils.InitializeCore(mContext);
        }

        // A null clock skew means no adjustment: 0 is passed to DeviceUtils.getDeviceDate.
        Long cskew = clockSkew;
        if (cskew == null) {
            cskew = 0L;
        }

        CspSecurityContext context = new CspSecurityContext(appKey, sharedKey, securityVersion);
        SecurityToken[] tokens = context.getSecurityTokens(method, body, DeviceUtils.getDeviceDate(cskew),
                DeviceUtils.getMachineName(), DeviceUtils.getMachineIp(), dateFormat);

        if (tokens == null) {
            throw new CspGeneralException("No Tokens Retrieved", "No Tokens Retrieved");
        }
        return tokens;
    }


    /**
     * Parses a token request JSON and produces security tokens along one of two paths. With no
     * security type or version it falls back to getSecurityTokensSync with version "1". Otherwise
     * it builds a CspSecurityContext with the cached device id, the type, the hash count and the
     * padding length. Missing keys, a hash count of -1, or version V1 on the second path throw; a
     * null or empty token array is returned without throwing and is recorded as a failure.
     */
    private SecurityToken[] getTokensSync(String appInfo) throws CspGeneralException {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        SecurityToken[] tokens;
        try {
            initCore();
            CspSecurityTokenSerializer serializer = new CspSecurityTokenSerializer();
            // A load failure and the missing-field failure below throw with the same No Tokens
            // Retrieved text, so callers cannot tell them apart.
            boolean success = serializer.load(appInfo);
            if (!success) {
                throw new CspGeneralException("No Tokens Retrieved", "No Tokens Retrieved");
            }

            // A hash count of -1 is treated as absent, so a request lacking it fails here even
            // when it would take the fallback path.
            if (serializer.getAppKey() == null || serializer.getAppKey().isEmpty() ||
                    serializer.getSharedKey() == null || serializer.getSharedKey().isEmpty() ||
                    serializer.getSecureHashCount() == -1) {
                throw new CspGeneralException("No Tokens Retrieved", "No Tokens Retrieved");
            }

            telemetrySrv.setOrigin("CSP_APP_ID_PLACEHOLDER", module, name, "McCoreClientImpl.getTokensSync");
            telemetrySrv.setFunction("McCoreClientImpl.getTokensSync", appInfo.length());
            Tracer.d(TAG, "Security Version : " + serializer.getSecurityVersion());

            // Either field being null or empty selects the fallback; for example, a request that
            // names a type but has an empty version still gets version "1" tokens.
            if (serializer.getSecurityType() == null ||
                    serializer.getSecurityType().isEmpty() ||
                    serializer.getSecurityVersion() == null ||
                    serializer.getSecurityVersion().isEmpty()) {
                tokens = getSecurityTokensSync(serializer.getMethod(), serializer.getBody(),
                        serializer.getAppKey(), serializer.getSharedKey(),
                        "1", serializer.getDateFormat(),serializer.getClockSkew());
            } else {
                // This is an exact, case-sensitive match: V1 is rejected, while v1 is passed on to
                // CspSecurityContext.
                if(serializer.getSecurityVersion().equals("V1")){
                    throw new CspGeneralException("Invalid Security Version","Invalid Security Version");
                }
                McCSPClientImpl context = McCSPClientImpl.getInstance(mContext);
                // The device id comes from McCSPClientImpl's cache, not from an enrollment client
                // as it does in getDeviceIdSync.
                String deviceId = context.getCachedDeviceId();
                Long cskew = serializer.getClockSkew();
                CspSecurityContext securityContext = new CspSecurityContext(serializer.getAppKey(), serializer.getSharedKey(),
                        deviceId, serializer.getSecurityVersion(),
                        serializer.getSecurityType(), serializer.getSecureHashCount(),
                        serializer.getSecurePaddingLength());
                // The true argument is passed only on this path; the fallback path calls
                // getSecurityTokens, which takes no such flag.
                tokens = securityContext.getTokens(serializer.getMethod(), serializer.getBody(),
                        DeviceUtils.getDeviceDate(cskew), DeviceUtils.getMachineName(), DeviceUtils.getMachineIp(),
                        true, serializer.getDateFormat());
            }

            // An empty array is still returned to the caller; getTokensAsync treats only null as
            // failure, so an empty array there yields status true.
            if (tokens == null || tokens.length <= 0) {
                telemetrySrv.updateFunctionCall(false);
            } else {
                telemetrySrv.updateFunctionCall(true);
            }

        } finally {
            telemetrySrv.report();
        }
        return tokens;
    }

    /**
     * Lazily creates the singleton with double-checked locking on the class. The executor is
     * created in the same locked block, and the Context argument is used only on the first call.
     */
    public static McCoreClientImpl getInstance(Context appContext) {
        if (instance == null) {
            synchronized (McCoreClientImpl.class) {
                if (instance == null) {
                    instance = new McCoreClientImpl(appContext);
                    executorService = BackgroundWorker.newPrivateExecutor(MAX_API_THREAD_POOL, "SDK API Thread Pool");
                }
            }
        }
        return instance;
    }

    /**
     * Private so that instances come only from getInstance; it writes the static mContext used by
     * every method and sets the names that appear in each telemetry origin.
     */
    private McCoreClientImpl(Context appContext) {
        mContext = appContext;
        this.name = "coreapi";
        this.module = "core";
    }

    /**
     * Returns false for a null map, a map with fewer than minSize entries, or any entry whose key
     * or value is null or empty; otherwise it returns true. For example, {region: ""} fails even
     * when minSize is 0, while an empty map passes with minSize 0 and fails with minSize 1.
     */
    private boolean isValidROutingParams(HashMap<String, String> routingParams, int minSize) {

        boolean isValid = true;
        if (routingParams == null || (routingParams.size() < minSize)) {
            return false;
        }

        // Values are read back through get(key), so a key that is present with a null value fails
        // the check.
        for (Map.Entry<String, String> entry : routingParams.entrySet()) {
            String key = entry.getKey();
            if (key == null || key.isEmpty() || routingParams.get(key) == null ||
                    routingParams.get(key).isEmpty()) {
                return false;
            }
        }

        return isValid;
    }

    //Public methods available to Client
    public void configureEndPointAsync(final String appInfo, final ConfigureEndPointResult result) {
        // Runs configureEndPointSync on the pool. The do-while(false) block lets each failure
        // break out to one place that sets the status, marks the call complete and notifies
        // McCSPClientImpl. A CspGeneralException becomes CLIENTAPI error info carrying the
        // exception's description.
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean status = false;
                do {
                    // Invalid app-info strings are reported as INVALID_INPUT without calling the
                    // sync method or opening a telemetry session.
                    if (!StringUtils.isValidString(appInfo)) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                        break;
                    }
                    try {
                        configureEndPointSync(appInfo);
                        status = true;
                        break;
                    } catch (CspGeneralException e) {
                        // The message and description are logged together, but only the
                        // description reaches the result.
                        Tracer.e(TAG, e.getExceptionMsg() + ":" + e.getExceptionDescription());
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, e.getExceptionDescription()));
                    }
                } while (false);
                // These three steps run after every exit from the block above, including both
                // breaks and the caught exception.
                result.setStatus(status);
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    public void createLookupAsync(final String appInfo, final String lookupType, final CreateLookupResult result) {
        // Performs no input check of its own; createLookupSync validates the input, and any
        // failure it throws is reported as INVALID_INPUT rather than CLIENTAPI.
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                try{
                    ISmartLookup iSmartLookup = createLookupSync(appInfo,lookupType);
                    result.setISmartLookup(iSmartLookup);
                    result.setStatus(true);
                }catch(CspGeneralException e){
                    result.setStatus(false);
                    result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT,e.getExceptionDescription()));
                }
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    /**
     * Returns a CspJsonLookup for a JSON string when lookupType equals json, ignoring case, and
     * the JSON passes isJSONValid; otherwise it throws. lookupType must be non-null once json is
     * non-empty, because equalsIgnoreCase is called on it. Needs no core setup and records a fixed
     * origin string in telemetry.
     */
    public ISmartLookup createLookupSync(String json, String lookupType) throws CspGeneralException {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {
            telemetrySrv.setOrigin("CSP_APP_ID_PLACEHOLDER", module, name, "McCoreClientImpl.createLookupSync");
            telemetrySrv.setFunction("McCoreClientImpl.createLookupSync", json == null ? 0 : json.length());
            if (json == null || json.isEmpty() ||
                    !lookupType.equalsIgnoreCase("json")) {
                throw new CspGeneralException("Input validation failed", "Input validation failed");
            }

            // The lookup object is built before validation, and isJSONValid receives the same JSON
            // string again.
            CspJsonLookup smartLookup = new CspJsonLookup(json, lookupType);
            if (!smartLookup.isJSONValid(json)) {
                throw new CspGeneralException("Input validation failed", "Input validation failed");
            }

            telemetrySrv.updateFunctionCall(true);
            return smartLookup;
        } finally {
            telemetrySrv.report();
        }
    }

    /**
     * Runs getAppInfoSync on the pool. An invalid response with no exception is classed as NETWORK
     * when a Context exists and no network is available, and as CLIENTAPI otherwise.
     */
    public void getAppInfoAsync(final String appInfo, final GetAppInfoResult result) {
        Tracer.i(TAG, "getAppInfoAsync()");
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                Tracer.i(TAG, "getAppInfoAsync in run()");
                // Invalid input completes and notifies right here and returns, instead of breaking
                // out of the loop as the other wrappers do.
                if (!StringUtils.isValidString(appInfo)) {
                    result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                    result.setStatus(false);
                    result.setApiCompleted(true);
                    McCSPClientImpl.getInstance(mContext).notifyResult(result);
                    return;
                }

                boolean status = false;
                do {
                    try {
                        String response = getAppInfoSync(appInfo);
                        // getAppInfoSync normally returns JSON or throws, so this branch covers
                        // only an empty or invalid string that comes back without an exception.
                        if (!StringUtils.isValidString(response)) {
                            Tracer.w(TAG, "Invalid get app info response :" + response);
                            if (mContext != null && !NetworkUtils.isNetworkAvailable(mContext)) {

                                result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.NETWORK, "Network Not Available"));
                            } else {
                                result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "API Failed"));
                            }
                            break;
                        }
                        result.setResponse(response);
                        status = true;
                        break;
                    } catch (CspGeneralException e) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, e.getExceptionDescription()));
                    }
                } while (false);

                result.setStatus(status);
                result.setApiCompleted(true);
                Tracer.i(TAG, "Notifying result to :" + String.valueOf(result));
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    /**
     * Serves a get request. It parses the app info, requires op get and well-formed routing
     * params, optionally stores a callback intent filter, looks up service discovery for the app
     * and obtains the device id through basic enrollment. It then sets the app status to 1 and
     * returns the discovery data as JSON with every backslash stripped. Each failure throws
     * CspGeneralException, and service-discovery and device-id failures also push an error id to
     * telemetry.
     */
    public String getAppInfoSync(String appInfo) throws CspGeneralException {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {
            initCore();
            Tracer.i(TAG, "Core init in getappInfoSync completed");

            CspAppInfo info = new CspAppInfo();
            if (!info.loadFromJson(appInfo)) {
                throw new CspGeneralException("AppInfo Seriliazer failed", "AppInfo Seriliazer failed for JSON :" + appInfo);
            }


            // Only get is accepted here; reset, add and update belong to configureEndPointSync.
            if (!info.getOperation().equalsIgnoreCase(OpCode.GET.getValue())) {
                throw new CspGeneralException("Invalid opCode passed", "Invalid opCode passed :" + appInfo);
            }

            // minSize 0 allows an empty routing map; only a null map or a blank key or value
            // fails.
            if (!isValidROutingParams(info.getRoutingParams(), 0)) {
                throw new CspGeneralException("Invalid routing params", "Invalid routing params passed :" + appInfo);
            }

            telemetrySrv.setOrigin(info.getAppId(), module, name, "McCoreClientImpl.getAppInfoSync");
            telemetrySrv.setFunction("McCoreClientImpl.getAppInfoSync", appInfo.length());

            // getCallBackIntentFilter must be non-null; a non-empty filter is stored against the
            // app id through CspDeviceIdCallBackStore before the lookup starts.
            if (info.getCallBackIntentFilter().length() > 0) {
                CspDeviceIdCallBackStore callBackStore = new CspDeviceIdCallBackStore(mContext);
                callBackStore.store(info.getAppId(), info.getCallBackIntentFilter());
            }
            // Asks service discovery to compare routing params when matching;
            // configureEndPointSync does not set this flag.
            info.setCompareRoutingParams(true);
            CspServiceDiscoveryClient sdClient = getCspServiceDiscoveryClient();
            sdClient.setParent(this);
            CspServiceDiscovery serviceDiscovery = sdClient.getServerDiscoveryInfoWithID(info);

            // A null discovery result pushes the OE_SD_FAILED error id before throwing, so
            // telemetry keeps the specific cause while the caller gets a generic message.
            if (serviceDiscovery == null) {
                telemetrySrv.PUSH_ERROR_ID(CspErrorId.OE_SD_FAILED.getErrorId(), "SD Failure");
                throw new CspGeneralException("ServiceDiscovery for PP failed", "ServiceDiscovery for PP failed");
            }

            CspPolicyDefault policyClient = new CspPolicyDefault();
            // The offline-enrollment flag from the default policy decides how the enroll client is
            // built; getDeviceIdSync performs the same lookup.
            boolean isOfflineEnrollmentEnabled = policyClient.isFeatureEnabled(info.getAppId(), CspFeature.OFFLINE_ENROLLMENT);
            Tracer.i(TAG, "Should try offline :" + isOfflineEnrollmentEnabled + ": for app id=" + info.getAppId());

            CspBasicEnrollClient enrollClient = getCspBasicEnrollClient(info.getAppId(), isOfflineEnrollmentEnabled);
            String deviceId = enrollClient.getDeviceId();
            if (deviceId == null || deviceId.isEmpty()) {
                // The error text includes the offline flag, which tells failures with offline
                // enrollment on apart from those with it off.
                telemetrySrv.PUSH_ERROR_ID(CspErrorId.OE_CLIENT_ID_GENERATION_FAILED.getErrorId(), "clientid generation failed and OfflineEnrollment enabled:" + isOfflineEnrollmentEnabled);
                throw new CspGeneralException("Device Id is null or empty", "Device Id is null or empty");
            }

            CspContextEnrollModel contextEnrollModel = new CspContextEnrollModel(mContext);
            Tracer.i(TAG, "Updating app status started");
            // The status is written before the JSON is produced, so it stays updated even if a
            // later step throws.
            contextEnrollModel.updateAppStatus(info.getAppId(), "1");
            Tracer.i(TAG, "Updating app status completed");
            serviceDiscovery.setDeviceId(deviceId);
            telemetrySrv.updateFunctionCall(true);
            // The regex matches one literal backslash and removes every occurrence, so a value
            // written as a\/b in the JSON comes back as a/b.
            return serviceDiscovery.toJSON().replaceAll("\\\\", "");
        } finally {
            telemetrySrv.report();
        }
    }

    /**
     * Builds the lookup with a null type, unlike createLookupSync, which passes the caller's type.
     */
    public CspJsonLookup getCspJsonLookup(String json) {
        return new CspJsonLookup(json, null);
    }

    /**
     * Returns a new client on each call, built with true as its second argument and with this
     * component as its parent.
     */
    public CspPolicyClientV2 getCspPolicyClientV2() {
        CspPolicyClientV2 policyClient = new CspPolicyClientV2(mContext, true);
        policyClient.setParent(McCoreClientImpl.this);
        return policyClient;
    }

    /**
     * Returns a new client on each call; configureEndPointSync and getAppInfoSync set its parent
     * themselves.
     */
    public CspServiceDiscoveryClient getCspServiceDiscoveryClient() {
        return new CspServiceDiscoveryClient(mContext);
    }

    /**
     * The third constructor argument is fixed at false; only the app id and the offline-enrollment
     * setting vary between callers.
     */
    public CspBasicEnrollClient getCspBasicEnrollClient(String appId, boolean isOfflineEnrollmentEnabled) {
        return new CspBasicEnrollClient(mContext, appId, false, isOfflineEnrollmentEnabled);
    }

    /**
     * Copies the policy text, the additional info and the stale flag from the custom policy into
     * the result. getCustomPolicySync throws instead of returning null, so failures normally
     * arrive through the catch.
     */
    public void getCustomPolicyAsync(final String appInfo, final GetCustomPolicyResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean status = false;
                do {
                    if (!StringUtils.isValidString(appInfo)) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                        break;
                    }

                    try {
                        CspCustomPolicy policy = getCustomPolicySync(appInfo);
                        if (policy != null) {
                            result.setCustomPolicy(policy.getPolicy());
                            result.setAdditionalInfo(policy.getAdditionalInfo());
                            // A stale policy still counts as a success; the caller reads the stale
                            // flag from the result.
                            result.setStale(policy.isStale());
                            status = true;
                            break;
                        } else {
                            result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "Failed to fetch Custom Policy"));
                            break;
                        }
                    } catch (CspGeneralException e) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, e.getExceptionDescription()));
                    }
                } while (false);

                result.setStatus(status);
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }


    /**
     * Validates the app id and then runs getDeviceIdSync; a null or empty id returned without an
     * exception is reported as CLIENTAPI API Failed.
     */
    public void getDeviceIDAsync(final String appId, final GetClientIdResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean status = false;
                do {
                    if (!CoreUtils.isAppIdValid(appId)) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                        break;
                    }

                    try {
                        String clientId = getDeviceIdSync(appId);
                        if (clientId == null || clientId.isEmpty()) {
                            result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "API Failed"));
                            break;
                        }
                        status = true;
                        result.setStatus(status);
                        result.setClientId(clientId);
                        break;
                    } catch (CspGeneralException e) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, e.getExceptionDescription()));
                    }
                } while (false);
                result.setStatus(status);
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    /**
     * Returns an app's device id from basic enrollment, with the enroll client built according to
     * the offline-enrollment feature flag. Missing enroll info or an empty id throws, using the
     * enroll client's error info when it has any. An offline enroll status still returns the id
     * but pushes a warning id to telemetry. On success the app status is set to 1.
     */
    public String getDeviceIdSync(String appId) throws CspGeneralException {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {

            /**Validate the appId**/
            if (CoreUtils.isAppIdValid(appId) == false) {
                Tracer.d(TAG, "app id is invalid");
                throw new CspGeneralException("app id is invalid", "app id is invalid");
            }

            telemetrySrv.setOrigin(appId, module, name, "McCoreClientImpl.getDeviceIdSync");
            telemetrySrv.setFunction("McCoreClientImpl.getDeviceIdSync", 0L);

            CspPolicyDefault policyClient = new CspPolicyDefault();
            boolean isOfflineEnrollmentEnabled = policyClient.isFeatureEnabled(appId, CspFeature.OFFLINE_ENROLLMENT);
            CspBasicEnrollClient enrollClient = getCspBasicEnrollClient(appId, isOfflineEnrollmentEnabled);
            enrollClient.setParent(this);
            CspEnrollInfo info = enrollClient.getCspEnrollInfo();

            // Every link in the chain is checked, so a null info, a null device-id object or a
            // null or empty id all lead to the same error path.
            if (info == null || info.getCspDeviceId() == null || info.getCspDeviceId().getDeviceId() == null
                    || info.getCspDeviceId().getDeviceId().isEmpty()) {
                telemetrySrv.PUSH_ERROR_ID(CspErrorId.OE_CLIENT_ID_GENERATION_FAILED.getErrorId(), "clientid generation failed and OfflineEnrollment enabled:" + isOfflineEnrollmentEnabled);

                CspErrorInfo cspErrorInfo = enrollClient.getCspErrorInfo();
                if (cspErrorInfo != null) {
                    throw new CspGeneralException(ErrorInfoUtils.buildExceptionMsg(cspErrorInfo),
                            ErrorInfoUtils.buildExceptionDescription(cspErrorInfo));
                } else {
                    throw new CspGeneralException("Device Id is null or empty", "Device Id is null or empty");
                }
            }

            // Compared against CspEnrollStatus.OFFLINE's value; the id is returned in either case.
            if (info.getEnrollStatus() != null && info.getEnrollStatus().equals(CspEnrollStatus.OFFLINE.getValue())) {
                telemetrySrv.PUSH_WARNING_ID(CspErrorId.OE_CLIENT_ID_OFFLINE.getErrorId(), "returning offline clientid");
            }

            CspContextEnrollModel contextEnrollModel = new CspContextEnrollModel(mContext);
            contextEnrollModel.updateAppStatus(appId, "1");
            telemetrySrv.updateFunctionCall(true);
            return info.getCspDeviceId().getDeviceId();
        } finally {
            telemetrySrv.report();
        }
    }

    /**
     * Returns an app's stored enrollment data from CspContextEnrollModel and throws when it is
     * null. The app id is not validated here, since getEnrollmentDataAsync checks it first. An
     * empty string is returned as a success.
     */
    public String getEnrollmentData(final String appId) throws CspGeneralException {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {
            telemetrySrv.setOrigin(appId, module, name, "McCoreClientImpl.getEnrollmentData");
            telemetrySrv.setFunction("McCoreClientImpl.getEnrollmentData", 0L);
            CspContextEnrollModel enrollModel = new CspContextEnrollModel(mContext);
            String enrollment = enrollModel.getEnrollmentData(appId);
            if (enrollment != null) {
                telemetrySrv.updateFunctionCall(true);
            } else {
                telemetrySrv.updateFunctionCall(false);
                throw new CspGeneralException("Couldn't fetch enrollment data", "Couldn't fetch enrollment data");
            }

            return enrollment;

        } finally {
            telemetrySrv.report();
        }
    }

    /**
     * Error descriptions here get an "API Failed :" prefix, while the other wrappers pass the
     * exception description through unchanged.
     */
    public void getEnrollmentDataAsync(final String appId, final GetEnrollmentDataResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean status = false;
                do {
                    if (!CoreUtils.isAppIdValid(appId)) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                        break;
                    }

                    try {
                        String enrollmentData = getEnrollmentData(appId);
                        status = true;
                        result.setEnrollmentData(enrollmentData);
                        break;
                    } catch (CspGeneralException e) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "API Failed :" + e.getExceptionDescription()));
                    }
                } while (false);
                result.setStatus(status);
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }


    /**
     * Validates the app id and returns the raw policy JSON from getPolicySync; an invalid string
     * returned without an exception is reported as Unable to fetch Policy.
     */
    public void getPolicyAsync(final String appId, final GetPolicyResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean status = false;
                do {
                    if (!CoreUtils.isAppIdValid(appId)) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                        break;
                    }
                    try {
                        String jsonPolicyString = getPolicySync(appId);
                        if (!StringUtils.isValidString(jsonPolicyString)) {
                            result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "Unable to fetch Policy"));
                            break;
                        }
                        status = true;
                        result.setPolicy(jsonPolicyString);
                        break;
                    } catch (CspGeneralException e) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, e.getExceptionDescription()));
                    }
                } while (false);
                result.setStatus(status);
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    /**
     * A returned value counts as success even when it is empty, since getPolicyItemSync throws
     * only on null.
     */
    public void getPolicyItemAsync(final String appId, final String propertyName, final GetPolicyItemResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean status = false;
                do {
                    if (!CoreUtils.isAppIdValid(appId)) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                        break;
                    }
                    try {
                        String policyItem = getPolicyItemSync(appId, propertyName);

                        status = true;
                        result.setValue(policyItem);
                        break;
                    } catch (CspGeneralException e) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, e.getExceptionDescription()));
                    }
                } while (false);

                result.setStatus(status);
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }
    /**
     * Fetches an app's raw policy JSON, honoring the always-hit-server flag, and throws on a null
     * or empty result. The app id is not validated here and no initCore call is made;
     * getPolicyAsync checks the id before calling.
     */
    public String getPolicySync(final String appId) throws CspGeneralException {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {


            telemetrySrv.setOrigin(appId, module, name, "McCoreClientImpl.getPolicySync");
            telemetrySrv.setFunction("McCoreClientImpl.getPolicySync", 0L);
            String jsonPolicyString = getCspPolicyClientV2().
                    getRawPolicy(appId, McCSPClientImpl.getInstance(mContext).
                            isAppIdExistsInAlwaysHitServerPolicyMap(appId));
            if (jsonPolicyString == null || jsonPolicyString.isEmpty()) {
                CspErrorInfo errorInfo = getCspPolicyClientV2().getCspErrorInfo();
                if (errorInfo != null) {
                    throw new CspGeneralException(ErrorInfoUtils.buildExceptionMsg(errorInfo), ErrorInfoUtils.buildExceptionDescription(errorInfo));
                } else {
                    throw new CspGeneralException("Unable to fetch Policy", "Unable to fetch Policy");
                }
            }
            telemetrySrv.updateFunctionCall(true);
            return jsonPolicyString;
        } finally {
            telemetrySrv.report();
        }
    }


    /**
     * Reads context data through a new CspSHPContextDataClient without telemetry or core setup;
     * the result is whatever that client's getDeviceId returns.
     */
    public CspSHPContextDataClient.CspSHPContextData getSHPRouterIdSync() {
        CspSHPContextDataClient client = new CspSHPContextDataClient(mContext);
        return client.getDeviceId();
    }

    /**
     * Only a null token array counts as failure here, and exceptions from getTokensSync become
     * CLIENTAPI error info.
     */
    public void getTokensAsync(final String appInfo, final SecurityTokensResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean status = false;
                do {
                    if (!StringUtils.isValidString(appInfo)) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                        break;
                    }
                    try {
                        SecurityToken[] securityTokens = getTokensSync(appInfo);
                        if (securityTokens == null) {
                            result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "No Tokens Retrieved"));
                            break;
                        }
                        status = true;
                        result.setTokens(securityTokens);
                        break;
                    } catch (CspGeneralException e) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, e.getExceptionDescription()));
                    }
                } while (false);
                result.setStatus(status);
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }


    /**
     * Initializes the core only when CoreUtils reports that it is not yet initialized.
     * configureEndPointSync, getCustomPolicySync, getTokensSync, getAppInfoSync and both
     * event-report methods call it first.
     */
    public void initCore() {
        Tracer.i(TAG, "Initialize core");
        if (!CoreUtils.isCoreInitialized(mContext)) {
            Tracer.i(TAG, "Core not initialized. Doing initialization");
            CoreUtils.InitializeCore(mContext);
            Tracer.i(TAG, "Initialize core completed");
        }
    }

    /**
     * Handles system events on the pool. Initialize, reboot and locale change re-run core
     * initialization. Network available, on a Wi-Fi or mobile connection, wakes CspTaskScheduler
     * and asks McCSPClientImpl to enroll over the current network. Other event types do nothing
     * and still report success.
     */
    public void onReceiveAsync(final EventType type, final Intent intent,
                               final String appId, final OnReceiveEventResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
                try {
                    telemetrySrv.setOrigin("CSP_APP_ID_PLACEHOLDER", module,
                            name, "McCoreClientImpl.onReceiveAsync");
                    telemetrySrv.setFunction("McCoreClientImpl.onReceiveAsync", 0L);

                    switch (type) {
                        case INITIALIZE:
                        case DEVICE_REBOOT:
                        case LOCALE_CHANGE: {
                            // Calls CoreUtils.InitializeCore directly instead of initCore, so it
                            // runs even when the core already reports itself initialized.
                            CoreUtils.InitializeCore(mContext);
                            break;
                        }

                        case NETWORK_AVAILABLE: {
                            ConnectivityManager mgr = (ConnectivityManager) mContext
                                    .getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (mgr == null) {
                                // Returning here skips setStatus and notifyResult, so the result
                                // is neither marked complete nor notified; the finally block still
                                // reports telemetry.
                                return;
                            }
                            initCore();
                            NetworkInfo ni = mgr.getActiveNetworkInfo();
                            // No active network, or a connection type other than Wi-Fi or mobile,
                            // falls through with success and no scheduler work.
                            if (ni != null
                                    && (ni.getType() == ConnectivityManager.TYPE_WIFI || ni
                                    .getType() == ConnectivityManager.TYPE_MOBILE)) {
                                Tracer.d(TAG, "Network Available");

                                CspTaskScheduler taskScheduler = CspTaskScheduler
                                        .getInstance(mContext);
                                // The scheduler is notified before self-enrollment starts, on the
                                // same pool thread.
                                taskScheduler.notify(mContext);
                                McCSPClientImpl client = McCSPClientImpl.getInstance(mContext);
                                client.EnrollSelf(DeviceUtils.getCspNetwork(mContext));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    result.setStatus(true);
                    result.setApiCompleted(true);
                    telemetrySrv.updateFunctionCall(true);
                    McCSPClientImpl.getInstance(mContext).notifyResult(result);
                } finally {
                    telemetrySrv.report();
                }

            }
        });
    }
    
    /**
     * Registers an event for an app with CspEventDispatcher from the regInfo JSON, returning null
     * on success or error info on failure. The identity takes the event id and category from
     * regInfo. The context keeps the full regInfo and the pass-through data, storing null as an
     * empty string. A regInfo without an intent filter is rejected as INVALID_INPUT.
     */
    public IErrorInfo registerEvent(String ppAppId, String regInfo, String passThruData) {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {
            telemetrySrv.setOrigin(ppAppId, module, name, "McCoreClientImpl.registerEvent");
            telemetrySrv.setFunction("McCoreClientImpl.registerEvent", regInfo == null ? 0L : regInfo.length());
            Tracer.i(TAG, "Performing Registration");


            CspEventRegistrationSerializer serializer = new CspEventRegistrationSerializer();
            // A parse failure here is CLIENTAPI, while the same failure in unRegisterEvent is
            // INVALID_INPUT.
            if (!serializer.load(regInfo)) {
                return McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "RegisterEvent regInfo failed for JSON");
            }
            if(serializer.getIntentFilter() == null || serializer.getIntentFilter().isEmpty()){
                return McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "No intent filter present in regInfo");
            }
            CspEventRegistration registration = new CspEventRegistration();

            CspEventIdentity identity = new CspEventIdentity();
            identity.setPpAppId(ppAppId);
            identity.setId(serializer.getEventid());
            identity.setCategory(serializer.getEventcategory());
            // The event app id falls back to ppAppId when regInfo gives none or an empty one; for
            // example, app A with an empty event app id registers under event app id A.
            identity.setEventAppid((serializer.getEventAppId() == null ||
                    (serializer.getEventAppId() != null && serializer.getEventAppId().isEmpty())) ?
                    ppAppId : serializer.getEventAppId());
            CspEventContext context = new CspEventContext();
            context.setRegistrationData(regInfo);
            context.setPassThruData(passThruData == null ? "" : passThruData);
            registration.setIdentity(identity);
            registration.setContext(context);
            cspEventDispatcher = CspEventDispatcher.getInstance(mContext);
            if (cspEventDispatcher != null) {
                // Success is marked in telemetry only when the dispatcher accepts the
                // registration; both failure returns leave the call recorded as unsuccessful.
                boolean status = cspEventDispatcher.register(registration);
                if (status) {
                    telemetrySrv.updateFunctionCall(true);
                    return null;
                } else {
                    return McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "registerEvent fails internally");
                }
            }
            return McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "Event Dispatcher is null");
        } finally {
            telemetrySrv.report();
        }
    }


    /**
     * The status follows the returned error info: null means success.
     */
    public void registerEventAsync(final String appId, final String regInfo, final String passThruData,
                                   final RegisterEventResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                if (CoreUtils.isAppIdValid(appId) && StringUtils.isValidString(regInfo)) {
                    IErrorInfo errorInfo = registerEvent(appId, regInfo, passThruData);
                    result.setErrorInfo(errorInfo);
                    result.setStatus(errorInfo == null);
                } else {
                    result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                    result.setStatus(false);

                }
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    /**
     * reportClientEventSync returns only a boolean, so every failure after input validation is
     * reported with the same generic CLIENTAPI message.
     */
    public void reportClientEventAsync(final String eventData, final ReportEventResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isValidString(eventData)) {
                    if (reportClientEventSync(eventData)) {
                        result.setStatus(true);
                    } else {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "Internal Client API error"));
                        result.setStatus(false);
                    }
                } else {
                    result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                    result.setStatus(false);
                }
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    /**
     * Loads the client's JSON into an AnalyticsEvent and hands it to McCSPClientImpl's analytics
     * model. Returns false when the event cannot be loaded or no analytics model exists. The
     * telemetry origin uses the event's own application id, so a load failure reports without one.
     */
    private boolean reportClientEventSync(String eventData) {
    
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();

        try {
            
            initCore();
            Tracer.i(TAG, "ReportEvent called, eventdata=" + eventData);
    
            boolean bStatus = false;
    
            /* First prepare the Analytics event from the data passed by client*/
            AnalyticsEvent event = new AnalyticsEvent(EventFormat.json, false);
            if(event.loadJsonEvent(eventData, true)) {
                telemetrySrv.setOrigin(event.getApplicationId(), module, name, "McCoreClientImpl.reportClientEventSync");
                telemetrySrv.setFunction("McCoreClientImpl.reportClientEventSync", eventData.length());
                
                /* now call the analytics model ITF report() method*/
                IAnalyticsModel analytics = McCSPClientImpl.getAnalyticsModel();
                // A missing analytics model leaves bStatus false without any log line.
                if(analytics != null) {
                    bStatus = analytics.report(event);
                }
            }
            else {
                Tracer.e(TAG, "Failed to load event data passed in report client event");
                return false;
            }
    
            telemetrySrv.updateFunctionCall(bStatus);
            return bStatus;
        }
        finally {
            telemetrySrv.report();
        }
    }

    /**
     * Both the header and the raw data must be valid strings before reportRawEventSync runs.
     */
    public void reportRawEventAsync(final String jsonHeader, final String rawData,
                                    final ReportRawEventResult result) {
        submitTaskToThreadPool(new Runnable() {

            @Override
            public void run() {
                if (StringUtils.isValidString(jsonHeader) && StringUtils.isValidString(rawData)) {
                    if (reportRawEventSync(jsonHeader, rawData)) {
                        result.setStatus(true);
                    } else {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "Internal Client API error"));
                        result.setStatus(false);
                    }
                } else {
                    result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                    result.setStatus(false);
                }
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }

        });
    }

    /**
     * Follows the same flow as reportClientEventSync, but for a raw event built from a JSON header
     * plus raw data. The telemetry function length is the sum of both lengths; for example, a
     * 40-character header and 200 characters of data record 240.
     */
    private boolean reportRawEventSync(String jsonHeader, String rawData) {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();

        try {
            /* same as reportClientEventSync but with raw event */
            initCore();
            Tracer.i(TAG, "ReportRawEvent called, jsonHeaders=" + jsonHeader + "& rawData=" + rawData);

            boolean bStatus = false;
            AnalyticsEvent event = new AnalyticsEvent(EventFormat.raw, false);
            if(event.loadRawEvent(jsonHeader, rawData)) {
                telemetrySrv.setOrigin(event.getApplicationId(), module, name, "McCoreClientImpl.reportRawEventSync");
                telemetrySrv.setFunction("McCoreClientImpl.reportRawEventSync", jsonHeader.length() + rawData.length());

                /* now call the analytics model ITF report() method*/
                IAnalyticsModel analytics = McCSPClientImpl.getAnalyticsModel();
                if(analytics != null) {
                    bStatus = analytics.report(event);
                }
            }
            else {
                Tracer.e(TAG, "Failed to load event data passed in report client event");
            }

            return bStatus;
        }
        finally {
            telemetrySrv.report();
        }
    }

    /**
     * Stores an app's enrollment parameters through CspContextEnrollModel, passing override
     * through, and returns its status. enrollmentData must be non-null because its length is read
     * for telemetry first; setEnrollmentDataAsync checks it before calling.
     */
    public boolean setEnrollmentData(final String appId, final String enrollmentData, boolean override) {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {
            telemetrySrv.setOrigin(appId, module, name, "McCoreClientImpl.setEnrollmentData");
            telemetrySrv.setFunction("McCoreClientImpl.setEnrollmentData", enrollmentData.length());
            CspContextEnrollModel ctxenroll = new CspContextEnrollModel(mContext);
            boolean status = ctxenroll.updateEnrollmentParams(appId, enrollmentData, override);
            telemetrySrv.updateFunctionCall(status);
            return status;
        } finally {
            telemetrySrv.report();
        }
    }

    public void setEnrollmentDataAsync(final String appId, final String enrollmentData, final boolean override, final SetEnrollmentDataResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean status = false;
                do {
                    // The app id and the enrollment string are both checked before the sync call,
                    // which would otherwise throw on a null string.
                    if (!CoreUtils.isAppIdValid(appId) || !StringUtils.isValidString(enrollmentData)) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                        break;
                    }
                    status = setEnrollmentData(appId, enrollmentData, override);
                    if (!status) {
                        result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "API Failed"));
                    }
                } while (false);
                result.setStatus(status);
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    /**
     * Routes a parameter JSON to one of three services chosen by appName, compared without regard
     * to case. The server policy name goes to CspPolicyClientV2, CSP_Metering to CspPPInfoClient
     * and the custom policy name to CspCustomPolicyClient. Returns null on success and IErrorInfo
     * otherwise; any other name is INVALID_INPUT. appName must be non-null.
     */
    public IErrorInfo setParamsForApp(String ppAppId, String appName, String json,
                                      boolean abTestSupport) {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {
            telemetrySrv.setOrigin(ppAppId, module, name, "McCoreClientImpl.setParamsForApp");
            telemetrySrv.setFunction("McCoreClientImpl.setParamsForApp", json == null ? 0 : json.length());

            Tracer.i(TAG, "Performing SetParamsForApp");

            boolean status = false;
            String errMsg = "";

            if (appName.compareToIgnoreCase(ServerNames.SERVER_POLICY.toString()) == 0) {

                CspPolicyRequest policyRequest = new CspPolicyRequest();

                if (!policyRequest.loadJSON(json)) {
                    Tracer.e(TAG, "failed to parse input json");
                    errMsg = "failed to parse input json";
                    return McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, errMsg);
                } else {
                    // The map holds the request JSON only as attached data for the success log
                    // pushed to telemetry below.
                    HashMap<String, String> objectMap = new HashMap<String, String>();
                    objectMap.put("json", json);
                    BooleanMethodReturnType<Boolean> returnType =
                            getCspPolicyClientV2().setParams(ppAppId, policyRequest, abTestSupport);
                    status = returnType.isResult();
                    if (status == false) {
                        errMsg = "Failed to set policy params for app";
                        return McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, errMsg);
                    } else {
                        telemetrySrv.PUSH_LOG("SetParamsForApp  success for policy params update.appid " + ppAppId, objectMap);
                        // A true value adds the app to McCSPClientImpl's always-hit-server map,
                        // which getPolicySync and getPolicyItemSync then pass to getRawPolicy; a
                        // null or false value leaves the map unchanged.
                        if (returnType.getValue() != null && returnType.getValue() == true) {
                            Tracer.i(TAG, "AppId " + ppAppId + " added to always hit");
                            McCSPClientImpl.getInstance(mContext).
                                    setAppIdInAlwaysHitServerPolicyMap(ppAppId);

                        }

                    }

                }

            } else if (appName.compareToIgnoreCase("CSP_Metering") == 0) {

                CspPPInfoClient ppInfoClient = CspPPInfoClient.getInstance(mContext);
                // Metering info is stored as the raw JSON, with no parse step before it, unlike
                // the two policy branches.
                status = ppInfoClient.setPPInfo(ppAppId, json);

                if (status == false) {
                    errMsg = "Failed to set metering info for app";
                    return McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, errMsg);
                }

            } else if (appName.compareToIgnoreCase(ServerNames.SERVER_CUSTOM_POLICY.toString()) == 0) {

                CspCustomPolicyRequest policyRequest = new CspCustomPolicyRequest();
                if (!policyRequest.loadJSON(json)) {
                    Tracer.e(TAG, "failed to parse input json");
                    errMsg = "failed to parse input json";
                    return McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, errMsg);
                } else if(policyRequest.getCategory().isEmpty()){
                    Tracer.e(TAG, "Category cannot be empty");
                    errMsg = "Category cannot be empty";
                    return McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, errMsg);
                } else {
                    HashMap<String, String> objectMap = new HashMap<String, String>();
                    objectMap.put("json", json);
                    CspCustomPolicyClient customPolicyClient = new CspCustomPolicyClient(mContext,false,true);
                    status = customPolicyClient.setParams(ppAppId, policyRequest, abTestSupport);
                    if (status == false) {
                        errMsg = "Failed to set policy params for app";
                        return McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, errMsg);
                    } else {
                        telemetrySrv.PUSH_LOG("SetParamsForApp  success for policy params update.appid " + ppAppId, objectMap);
                    }

                }

            } else {
                Tracer.e(TAG, "Invalid  service name " + appName + ". Valid ones are - " + "csp_policy");
                errMsg = "Invalid service name passed";
                return McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, errMsg);
            }

            // Reached only on success, since every failing branch returns its error info earlier;
            // status is true here.
            telemetrySrv.updateFunctionCall(status);
            return null;
        } finally {
            telemetrySrv.report();
        }
    }

    /**
     * Rebuilds the same identity that registerEvent forms from regInfo, including the fallback of
     * the event app id to ppAppId, and asks the dispatcher to unregister it. Unlike registration,
     * no intent filter is required.
     */
    public IErrorInfo unRegisterEvent(String ppAppId, String regInfo) {
        CspTelemetrySessionWrap telemetrySrv = new CspTelemetrySessionWrap();
        try {
            telemetrySrv.setOrigin(ppAppId, module, name, "McCoreClientImpl.unRegisterEvent");
            telemetrySrv.setFunction("McCoreClientImpl.unRegisterEvent", 0L);

            CspEventRegistrationSerializer serializer = new CspEventRegistrationSerializer();
            if (!serializer.load(regInfo)) {
                return McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "unRegisterEvent unRegInfo failed for JSON");
            }

            CspEventIdentity identity = new CspEventIdentity();
            identity.setPpAppId(ppAppId);
            identity.setId(serializer.getEventid());
            identity.setCategory(serializer.getEventcategory());
            identity.setEventAppid((serializer.getEventAppId() == null ||
                    (serializer.getEventAppId() != null && serializer.getEventAppId().isEmpty())) ?
                    ppAppId : serializer.getEventAppId());

            cspEventDispatcher = CspEventDispatcher.getInstance(mContext);
            if (cspEventDispatcher != null) {
                boolean status = cspEventDispatcher.unregister(identity);
                if (status) {
                    telemetrySrv.updateFunctionCall(true);
                    return null;
                } else {
                    return McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "Failed to unregister event");
                }
            }
            return McCSPClientImpl.buildApiErrorInfo(CspErrorType.CLIENTAPI, "Event Dispatcher is null");

        } finally {
            telemetrySrv.report();
        }
    }


    /**
     * The app id, app name and JSON are all checked before setParamsForApp, which relies on a
     * non-null app name.
     */
    public void setParamsForAppAsync(final String appId, final String appName, final String json,
                                     final boolean abTestEnabled, final SetParamsForAppResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                if (CoreUtils.isAppIdValid(appId) && StringUtils.isValidString(appName) && StringUtils.isValidString(json)) {
                    IErrorInfo errorInfo = setParamsForApp(appId, appName, json, abTestEnabled);
                    result.setErrorInfo(errorInfo);
                    result.setStatus(errorInfo == null);
                } else {
                    result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                    result.setStatus(false);
                }
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    /**
     * The status follows the returned error info, as in registerEventAsync: null means success.
     */
    public void unRegisterEventAsync(final String appId, final String regInfo, final UnRegisterEventResult result) {
        submitTaskToThreadPool(new Runnable() {
            @Override
            public void run() {
                if (CoreUtils.isAppIdValid(appId) && StringUtils.isValidString(regInfo)) {
                    IErrorInfo errorInfo = unRegisterEvent(appId, regInfo);
                    result.setErrorInfo(errorInfo);
                    result.setStatus(errorInfo == null);
                } else {
                    result.setErrorInfo(McCSPClientImpl.buildApiErrorInfo(CspErrorType.INVALID_INPUT, "Invalid Input"));
                    result.setStatus(false);
                }
                result.setApiCompleted(true);
                McCSPClientImpl.getInstance(mContext).notifyResult(result);
            }
        });
    }

    /**
     * Submits to the shared executor. When it is null or shut down, the task is dropped with only
     * a log, so its result is never completed or notified. The Future from submit is discarded, so
     * an unchecked exception thrown inside a task stays in that Future and is not logged here.
     */
    public void submitTaskToThreadPool(Runnable runnable) {
        if (executorService != null && !executorService.isShutdown()) {
            executorService.submit(runnable);
        } else {
            Tracer.e(TAG, "Executor service is null or not started");
        }
    }
}
