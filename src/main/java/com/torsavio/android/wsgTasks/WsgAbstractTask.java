/*
 * Base class for tasks that turn a built WsgRequest into one blocking Retrofit call through a
 * NabApi provider and wrap the outcome in an Event. The constructor pulls task values from the
 * input parameters and services from the bundle context. It then prepares a request builder with
 * the server URL and default headers, including an encoded authorization value. execute() stores
 * the provider passed as its source, asks the subclass for a request, and dispatches on the
 * tagging-operation number to one call method. On success that method puts the parsed body under
 * "results_0"; on failure it marks the event failed with a result code. The call methods check
 * results in four ways: body status 4000 (validateResponse), a wider code set plus an auth header
 * (validateTokenResponse), Gson-parsed JSON error bodies (validateJsonResponse), or HTTP success
 * alone. Because nabRetrofitApiProvider is assigned in execute(), the call methods depend on
 * execute() having run first.
 */
package com.torsavio.android.wsgTasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torsavio.android.DeviceProperties;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.android.wsg.Params;
import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;
import com.torsavio.android.xml.handler.TokensParser;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.syncml.sdk.core.ProgressListener;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.encryption.Base64Util;
import com.minonia.android.nabretrofit.interfaces.NabApi;
import com.minonia.android.nabretrofit.model.accountproperties.AccountProperties;
import com.minonia.android.nabretrofit.model.accountsummary.AccountSummary;
import com.minonia.android.nabretrofit.model.accountsummaryv4.AccountSummaryV4;
import com.minonia.android.nabretrofit.model.accounttokens.Tokens;
import com.minonia.android.nabretrofit.model.getendpoint.EndpointsGet;
import com.minonia.android.nabretrofit.model.addaccount.AddAccount;
import com.minonia.android.nabretrofit.model.addendpoint.EndPointAdd;
import com.minonia.android.nabretrofit.model.common.Status;
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudMemberUpdateBody;
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudUpdateMemberResponse;
import com.minonia.android.nabretrofit.model.groupcloud.DeleteResponse;
import com.minonia.android.nabretrofit.model.groupcloud.Members;
import com.minonia.android.nabretrofit.model.groupcloud.MembersResponse;
import com.minonia.android.nabretrofit.model.linkaccount.LinkAccountResponse;
import com.minonia.android.nabretrofit.model.modifyendpoint.ModifyEndPoint;
import com.minonia.android.nabretrofit.model.referfriend.ReferFriendReferralBody;
import com.minonia.android.nabretrofit.model.referfriend.ReferFriendReferralResponse;
import com.minonia.android.nabretrofit.model.updateaccount.ModifyAccount;
import com.minonia.android.nabretrofit.model.userevent.EventsAdd;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.network.utils.NetworkUtils;
import com.minonia.android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Provider;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class WsgAbstractTask implements Params {

    private static final String LOG_TAG = WsgAbstractTask.class.getSimpleName();

    /**
     * Auth-type labels reported in the tokens analytics event. SSO is chosen when the
     * Authorization-Domain header contains "sso" in any letter case; otherwise OAUTH is reported.
     */
    static final String VZ_AUTH_TYPE_SSO = "SSO";

    static final String VZ_AUTH_TYPE_OAUTH = "OAUTH";

    /**
     * Taken from wsgService in the constructor. It is the source of the Log, AnalyticsService,
     * AppTokenStore and Context services, and of the device_mdn property read by readMdn.
     */
    private BundleContext bundleContext;

    protected Log log;

    protected AnalyticsService analyticsService;

    protected WsgService wsgService;

    protected Base64Util base64Util;

    /**
     * Assigned inside getAuthorizationCode, not directly in the constructor. The constructor
     * reaches it through ensureSaneDefaults, so validateResponse, validateJsonResponse and
     * executeForSAML can read the debug flag from it.
     */
    protected SharedPreferences app_preferences;

    /**
     * Caller-supplied task values. Lookups go through getValuesfromInputParameters, which returns
     * null for a missing key or a null table.
     */
    Hashtable<String, Object> inputParameters;

    boolean isArchiveRequested;

    protected DeviceProperties deviceProperties;

    /**
     * Prepared by ensureSaneDefaults with the base URL and default headers, for subclasses to
     * extend in buildRequest.
     */
    protected WsgRequest.Builder requestbuilder;

    /**
     * Copied from input parameters at construction; null when the key "groupCloudUserId" is
     * absent.
     */
    protected String gcOwnerUserId;

    protected String accountName;

    protected String baseURL;

    /**
     * Value of the "tabletDeviceMdn" input parameter; readMdn returns it in place of the bundle
     * property when the session marks the device as a tablet.
     */
    private String tabletMDN;

    /**
     * When this header is present on a token response, its integer value becomes the failure
     * result code, whatever status the body carries.
     */
    static final String KEY_AUTH_STATUS = "X-F1-Auth-Status";

    /**
     * Content type for the XML request bodies of addAccount, addEndPoint, updateAccount,
     * sendUserEvent and createRequestBody; modifyEndPoint uses text/plain instead.
     */
    protected static final MediaType MEDIA_TYPE_MARKDOWN_WSG = MediaType.parse("application/xml");

    /**
     * Marks the event failed with operation result 3, the same value the direct-failure paths pass
     * to the Event constructor, and records only the result code. Used for HTTP-level failures,
     * where there is no exception to attach.
     */
    public void failResultEvent(Event event, int aResultCode) {
        event.setOperationResult(3);
        event.getProperties().put("resultCode", aResultCode);
    }

    /**
     * Full failure form: along with result 3 and the code, it records which operation index failed
     * and the exception behind it, so listeners can read the cause.
     */
    public void failResultEvent(Event event, int aIncorrectOperationIndex, int aResultCode, Exception aException) {
        event.setOperationResult(3);
        event.getProperties().put("incorrectOperationIndex", aIncorrectOperationIndex);
        event.getProperties().put("exception", aException);
        event.getProperties().put("resultCode", aResultCode);
    }

    /**
     * The order of assignments matters here. wsgService and inputParameters must be set before
     * getValuesfromInputParameters runs. log and baseURL must be set before ensureSaneDefaults,
     * because getAuthorizationCode logs through log and setServerUrl reads baseURL.
     */
    public WsgAbstractTask(WsgService wsgService, Hashtable<String, Object> inputParameters) {
        this.wsgService = wsgService;
        this.inputParameters = inputParameters;
        this.bundleContext = wsgService.getBundleContext();
        gcOwnerUserId = (String) getValuesfromInputParameters("groupCloudUserId");
        accountName = (String) getValuesfromInputParameters("accountName");
        tabletMDN = (String) getValuesfromInputParameters("tabletDeviceMdn");
        log = (Log) bundleContext.getService(Log.class.getName());
        analyticsService = (AnalyticsService)  bundleContext.getService(AnalyticsService.class.getName());
        // baseURL is null when the session has no "wsg_connection_url"; the same value feeds both
        // the request builder and the Retrofit builders used for error conversion.
        baseURL = wsgService.getSession().getString("wsg_connection_url", null);
        base64Util = new Base64Util();
        ensureSaneDefaults();
    }

    /**
     * Assigned in execute() from its aSource argument. Every call method obtains its NabApi
     * through get(), and the provider also becomes the source of every Event those methods build.
     */
    Provider<NabApi> nabRetrofitApiProvider;

    /**
     * Builds DeviceProperties from the session, the account name and the token store's NAB token.
     * It then encodes the authorization from the account name, the token as read back from
     * DeviceProperties, and the auth type, and installs it with the default headers.
     */
    private void ensureSaneDefaults() {
        AppTokenStore aTokenStore = (AppTokenStore) bundleContext.getService (AppTokenStore.class.getName());
        deviceProperties = new DeviceProperties(wsgService.getSession (),accountName,aTokenStore.getNabToken());
        requestbuilder = newWsgRequestBuilder();
        String authtoken = getAuthorizationCode(accountName, deviceProperties.getNabToken(), deviceProperties.getAuthType());
        requestbuilder.setServerUrl(baseURL);
        // The User-Agent header value comes from the input parameters under the key "User-Agent".
        requestbuilder.addDefaultHeaders(deviceProperties, authtoken, (String) inputParameters.get("User-Agent"));
    }

    public WsgRequest.Builder newWsgRequestBuilder() {
        return new WsgRequest.Builder();
    }

    public abstract WsgRequest buildRequest();

    public Hashtable<String, String> getRequestHeaders(WsgRequest aWsgRequest) {
        return aWsgRequest.getHeaders();
    }

    /**
     * Copies the headers into a new HashMap, so each Retrofit call gets its own map, separate from
     * the request's Hashtable. Call sites invoke this once for the call and again for validation.
     */
    public Map<String, String> getHeadersMap(Map<String, String> headersMap) {
        return new HashMap<>(headersMap);
    }

    /**
     * Joins "u:password", prefixes "authType|" when authType is non-empty, and encodes the result
     * with base64Util. For example, account "acct", token "tk" and type "SSO" give "SSO|acct:tk"
     * before encoding; a null or empty type leaves "acct:tk". This method also sets
     * app_preferences from the "GeneralPref" shared preferences as a side effect.
     */
    public String getAuthorizationCode(String u, String password, String authType) {
        String aAuthorizationCode = u + ":" + password;
        app_preferences = ((Context) bundleContext.getService(Context.class.getName())).getSharedPreferences("GeneralPref", 0);
        // The debug flag defaults to true when the preference has never been written.
        boolean m_debug = app_preferences.getBoolean("in_debug_mode", true);

        if (m_debug) {
            log.d(LOG_TAG, "getAuthorizationCode authType..." + authType);
        }
        if (authType != null && !authType.isEmpty()) {
            aAuthorizationCode = authType + "|" + aAuthorizationCode;
        }

        log.d(LOG_TAG, "getAuthorizationCode encode..." + log.checkToMaskTokenInLogs(aAuthorizationCode));
        String encodedAuth = base64Util.safeEncodeToBase64String(aAuthorizationCode);
        return encodedAuth;
    }

    /**
     * A non-empty argument wins outright. Otherwise the device phone number is used with "1"
     * appended, so "5550100" becomes "55501001". The result is null when both the argument and the
     * device number are absent.
     */
    public String getDevicePhoneNumber(String aDevicePhoneNumber) {
        String phoneNumber = deviceProperties.getDevicePhoneNumber();

        if (aDevicePhoneNumber == null || aDevicePhoneNumber.isEmpty()) {
            if (phoneNumber != null) {
                phoneNumber = phoneNumber + "1";
            } else {
                phoneNumber = null;
            }
        } else {
            phoneNumber = aDevicePhoneNumber;
        }
        return phoneNumber;
    }

    /**
     * Prefers the value held in DeviceProperties. When that is null it falls back to the
     * "ged_Account_Name" input parameter, and returns null if neither exists.
     */
    public String getGEDAccountName() {
        String mGedAccountName = deviceProperties.getGedAccountName();
        if (mGedAccountName != null) {
            return mGedAccountName;
        } else {
            if (inputParameters.containsKey("ged_Account_Name")) {
                return (String) inputParameters.get("ged_Account_Name");
            } else {
                return null;
            }
        }
    }

    public Object getValuesfromInputParameters(String aKey) {
        if (inputParameters != null && inputParameters.containsKey(aKey)) {
            return inputParameters.get(aKey);
        }

        return null;
    }

    /**
     * Thin wrapper over the Event constructor, used by the family-cloud, referral and link paths.
     */
    public Event createEvent(String aType, Object aKey, Hashtable<String, Object> aParam, int result, Object aListener, Object aSource) {
        return new Event(aType, aKey, aParam, result, aListener, aSource);
    }

    /**
     * Issues the token call and reads the status from the body when one is present. The result
     * goes through validateTokenResponse rather than validateResponse, so the HTTP success flag is
     * never consulted; only the auth header and the body code decide the outcome.
     */
    public Event getToken(WsgRequest aWsgRequest) throws IOException {
        Response<Tokens> response = nabRetrofitApiProvider.get().getAppTokens(aWsgRequest.getUrl(),
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        Tokens wsgTokenResponse = response.body();
        Status wsgStatus = null;
        if (wsgTokenResponse != null) {
            wsgStatus = wsgTokenResponse.getStatus();
        }
        return validateTokenResponse(response, wsgStatus, getHeadersMap(aWsgRequest.getHeaders()));
    }

    /**
     * Chooses the analytics event by the runtime type of the body: AccountSummary, Tokens,
     * AddAccount, ModifyAccount or EndPointAdd. Each of these tags status code and message, plus a
     * few extras. Any other type, and a null body (instanceof is false for null), tags nothing.
     */
    public void tagLocalyticsEventsForProvisioning(Response aResponse, Map<String, String> headerMap) {
        if (aResponse.body() instanceof AccountSummary) {
            AccountSummary accountSummary = (AccountSummary) aResponse.body();

            HashMap<String, String> eventParameters = new HashMap<>();
            eventParameters.put("Status Code", String.valueOf(accountSummary.getStatus().getCode()));
            eventParameters.put("Status Message", accountSummary.getStatus().getMessage());
            eventParameters.put("Needs Provisioning", String.valueOf(accountSummary.getNeedProv()));
            // An empty or null account type is reported as "N/A" so the parameter is always
            // present.
            if (!TextUtils.isEmpty(accountSummary.getAccountType())) {
                eventParameters.put("Account Type", accountSummary.getAccountType());
            } else {
                eventParameters.put("Account Type", "N/A");
            }
            // The channel is read from the outgoing request's X-SNCR-Channel header with
            // "Android;" removed, so "Android;App" is reported as "App"; a missing header is
            // reported as "N/A".
            String channelInfoValue = aResponse.raw().request().header("X-SNCR-Channel");
            if (!TextUtils.isEmpty(channelInfoValue)) {
                eventParameters.put("Channel", channelInfoValue.replace("Android;", ""));
            } else {
                eventParameters.put("Channel", "N/A");
            }
            analyticsService.tagEvent(AnalyticsEventConstants.EVENT_PROVISIONING_ACCOUNT_SUMMARY, eventParameters);

        } else if (aResponse.body() instanceof Tokens) {
            // Starts as OAUTH and switches to SSO only when a header map is given and its
            // Authorization-Domain entry contains "sso".
            String authType = VZ_AUTH_TYPE_OAUTH;
            if (headerMap != null) {
                String authtokenValue = headerMap.get("Authorization-Domain");
                if (authtokenValue != null) {
                    if (authtokenValue.toLowerCase().contains(VZ_AUTH_TYPE_SSO.toLowerCase())) {
                        authType = VZ_AUTH_TYPE_SSO;
                    }
                }
            }

            Tokens appTokensResponse = (Tokens) aResponse.body();

            HashMap<String, String> eventParameters = new HashMap<>();
            eventParameters.put("Status Code", String.valueOf(appTokensResponse.getStatus().getCode()));
            eventParameters.put("Status Message", appTokensResponse.getStatus().getMessage());
            eventParameters.put("Auth Type", authType);
            analyticsService.tagEvent(AnalyticsEventConstants.EVENT_PROVISIONING_TOKENS, eventParameters);

        } else if (aResponse.body() instanceof AddAccount) {
            AddAccount addAccountResponse = (AddAccount) aResponse.body();

            HashMap<String, String> eventParameters = new HashMap<>();
            eventParameters.put("Status Code", String.valueOf(addAccountResponse.getStatus().getCode()));
            eventParameters.put("Status Message", addAccountResponse.getStatus().getMessage());
            analyticsService.tagEvent(AnalyticsEventConstants.EVENT_PROVISIONING_ADD_ACCOUNT, eventParameters);

        } else if (aResponse.body() instanceof ModifyAccount) {
            ModifyAccount modifyAccountResponse = (ModifyAccount) aResponse.body();

            HashMap<String, String> eventParameters = new HashMap<>();
            eventParameters.put("Status Code", String.valueOf(modifyAccountResponse.getStatus().getCode()));
            eventParameters.put("Status Message", modifyAccountResponse.getStatus().getMessage());
            analyticsService.tagEvent(AnalyticsEventConstants.EVENT_PROVISIONING_MODIFY_ACCOUNT, eventParameters);

        } else if (aResponse.body() instanceof EndPointAdd) {
            EndPointAdd endPointAddResponse = (EndPointAdd) aResponse.body();

            HashMap<String, String> eventParameters = new HashMap<>();
            eventParameters.put("Status Code", String.valueOf(endPointAddResponse.getStatus().getCode()));
            eventParameters.put("Status Message", endPointAddResponse.getStatus().getMessage());
            analyticsService.tagEvent(AnalyticsEventConstants.EVENT_PROVISIONING_ADD_ENDPOINT, eventParameters);
        }
    }

    /**
     * Decides the outcome in a fixed order: the auth-status header first, then the accepted body
     * codes 4000, 4546, 4548 and 4552, and anything else is a failure. statusCode stays 0 when no
     * status was parsed. A response carrying "X-F1-Auth-Status: 401" fails with result code 401
     * even if the body code is 4000.
     */
    public Event validateTokenResponse(Response aResponse, Status wsgStatus, Map<String, String> headerMap) {
        tagLocalyticsEventsForProvisioning(aResponse, headerMap);

        Hashtable<String, Object> infoDataSet = new Hashtable<>();
        Event event = new Event(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
        int statusCode = 0;
        if (wsgStatus != null) {
            statusCode = wsgStatus.getCode();
        }

        if (aResponse.headers().get(KEY_AUTH_STATUS) != null) {
            // Integer.parseInt throws NumberFormatException on a non-numeric header value;
            // execute's generic catch turns that into a failure with code 11.
            failResultEvent(event, Integer.parseInt(aResponse.headers().get(KEY_AUTH_STATUS)));
        } else if (4000 == statusCode || 4546 == statusCode || 4548 == statusCode
                || 4552 == statusCode)  {
            infoDataSet.put("results_0", aResponse.body());
        } else {
            failResultEvent(event, 0, statusCode, new SyncPlatformServiceException(statusCode, wsgStatus.getMessage()));
        }
        return event;
    }

    /**
     * First tags analytics and, in debug mode, logs the raw response. A non-2xx response fails
     * with the code from findErrorCode and no exception attached. A 2xx response succeeds only
     * when the body status is 4000; any other status fails with a SyncPlatformServiceException
     * carrying that code and message.
     */
    public Event validateResponse(Response aResponse, Status wsgStatus, Map<String, String> headerMap) throws IOException {
        tagLocalyticsEventsForProvisioning(aResponse, headerMap);

        boolean m_debug = app_preferences.getBoolean("in_debug_mode", true);
        if (m_debug) {
            log.d(LOG_TAG, aResponse.raw().toString());
        }

        Hashtable<String, Object> infoDataSet = new Hashtable<>();
        Event event = new Event(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
        if (!aResponse.isSuccessful()) {
            int statusCode = findErrorCode(aResponse, wsgStatus);
            failResultEvent(event, statusCode);
        } else {
            int statusCode = wsgStatus.getCode();
            if (4000 == statusCode) {
                infoDataSet.put("results_0", aResponse.body());
            } else {
                failResultEvent(event, 0, statusCode, new SyncPlatformServiceException(statusCode, wsgStatus.getMessage()));
            }
        }
        return event;
    }

    /**
     * Picks the error code from three cases. With a parsed body, parseErrorCode gets the HTTP code
     * and the body status. With only an error body, the XML status is read through getStatus and
     * passed to parseErrorCode with its own code. With neither, the bare HTTP code is returned.
     */
    public int findErrorCode(Response aResponse, Status wsgStatus) throws IOException {
        int statusCode = 0;

        if (aResponse.body() != null) {
            statusCode = parseErrorCode(aResponse.code(), wsgStatus);

        } else if (aResponse.errorBody() != null) {
            Status status =  getStatus(aResponse);
            statusCode = parseErrorCode(status.getCode(), status);
        } else {
            statusCode = aResponse.code();
        }
        return statusCode;
    }

    /**
     * An errorCode of 0 returns 0 at once. Otherwise the status code is returned, except that for
     * 4602 with a colon in the message, the text before the first colon replaces it unless that
     * text is "422". So 4602 with "4010:Bad token" yields 4010, 4602 with "422:x" stays 4602, and
     * 4000 stays 4000.
     */
    public int parseErrorCode(int errorCode, Status wsgStatus) {
        int code = wsgStatus.getCode();
        String errmsg =  wsgStatus.getMessage();
        if (errorCode == 0) {
            return errorCode;
        } else if (4602 == code && errmsg != null && errmsg.contains(":")) {

            String[] errCodeMsg = errmsg.split(":");
            if (!"422".equals(errCodeMsg[0])) {
                // A non-numeric prefix such as "abc:x" makes parseInt throw NumberFormatException,
                // which execute's generic catch reports as code 11.
                code = Integer.parseInt(errCodeMsg[0]);
            }
        }

        return code;
    }

    /**
     * Posts the request XML as application/xml, takes the status from the AddAccount body when one
     * is parsed, and leaves the rest to validateResponse.
     */
    public Event addAccount(WsgRequest aWsgRequest) throws IOException {
        String requestXml = aWsgRequest.getRequestXML();
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN_WSG, requestXml);
        Response<AddAccount> response = nabRetrofitApiProvider.get().addAccount(aWsgRequest.getUrl(), body,
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        AddAccount  addAccount = response.body();
        Status wsgStatus = null;
        if (addAccount != null) {
            wsgStatus = addAccount.getStatus();
        }
        return validateResponse(response, wsgStatus, getHeadersMap(aWsgRequest.getHeaders()));
    }

    /**
     * Sends the XML with a text/plain media type, unlike the other XML posts. Its status sits one
     * level deeper, under getModifyStatus().
     */
    public Event modifyEndPoint(WsgRequest aWsgRequest) throws IOException {
        String requestXml = aWsgRequest.getRequestXML();
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), requestXml);
        Response<ModifyEndPoint> response = nabRetrofitApiProvider.get().modifyEndPoint(aWsgRequest.getUrl(), body,
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        ModifyEndPoint modifyEndPoint = response.body();
        Status wsgStatus = null;
        if (modifyEndPoint != null) {
            wsgStatus = modifyEndPoint.getModifyStatus().getStatus();
        }
        return validateResponse(response, wsgStatus, getHeadersMap(aWsgRequest.getHeaders()));

    }

    /**
     * Fetches the account summary. validateResponse also tags the provisioning analytics event,
     * because the body is an AccountSummary.
     */
    public Event getAccountSummary(WsgRequest aWsgRequest) throws IOException {
        Response<AccountSummary> response = nabRetrofitApiProvider.get().getAccountSummary(aWsgRequest.getUrl(),
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        AccountSummary accountSummary = response.body();
        Status wsgStatus = null;
        if (accountSummary != null) {
            wsgStatus = accountSummary.getStatus();
        }
        return validateResponse(response, wsgStatus, getHeadersMap(aWsgRequest.getHeaders()));
    }

    /**
     * AccountProperties carries its code and message as flat fields, so a Status is built from
     * them here so that validateResponse can apply the usual 4000 check.
     */
    public Event getAccountProperty(WsgRequest aWsgRequest) throws IOException {
        Response<AccountProperties> response = nabRetrofitApiProvider.get().getAccountProperty(aWsgRequest.getUrl(),
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        AccountProperties accountProperties = response.body();
        Status wsgStatus = null;
        if (accountProperties != null) {
            wsgStatus = new Status();
            wsgStatus.setCode(accountProperties.getCode());
            wsgStatus.setMessage(accountProperties.getMsg());
        }
        return validateResponse(response, wsgStatus, getHeadersMap(aWsgRequest.getHeaders()));
    }

    /**
     * Posts the endpoint XML as application/xml; an EndPointAdd body triggers the add-endpoint
     * analytics event during validation.
     */
    public Event addEndPoint(WsgRequest aWsgRequest) throws IOException {
        String requestXml = aWsgRequest.getRequestXML();
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN_WSG, requestXml);
        Response<EndPointAdd> response = nabRetrofitApiProvider.get().addEndPoint(aWsgRequest.getUrl(), body,
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        EndPointAdd endPointAdd = response.body();
        Status wsgStatus = null;
        if (endPointAdd != null) {
            wsgStatus = endPointAdd.getStatus();
        }
        return validateResponse(response, wsgStatus, getHeadersMap(aWsgRequest.getHeaders()));
    }

    /**
     * No status-code check is made here. Any 2xx response counts as success, and its parsed
     * EndpointsGet body is handed on.
     */
    private Event getEndpoints(WsgRequest wsgRequest) throws IOException {
        // On success the table is filled after the Event is built; this is safe because the Event
        // is given the same table object. On failure the table stays empty and the event carries
        // result 3 with no result code.
        Hashtable<String, Object> infoDataSet = new Hashtable<>();
        Event event = null;
        Call<EndpointsGet> call = nabRetrofitApiProvider.get().getEndPoint(wsgRequest.getUrl(),
                getHeadersMap(wsgRequest.getHeaders()));
        Response<EndpointsGet> response = call.execute();
        if (response != null && response.isSuccessful()){
            event = new Event(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
            infoDataSet.put("results_0", response.body());
        } else {
            event = new Event(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, null, nabRetrofitApiProvider);
        }
        return event;
    }

    /**
     * Sends the account update as application/xml; a ModifyAccount body triggers the
     * modify-account analytics event during validation.
     */
    public Event updateAccount(WsgRequest aWsgRequest) throws IOException {
        String requestXml = aWsgRequest.getRequestXML();
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN_WSG, requestXml);
        Response<ModifyAccount> response = nabRetrofitApiProvider.get().modifyAccount(aWsgRequest.getUrl(), body,
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        ModifyAccount modifyAccount = response.body();
        Status wsgStatus = null;
        if (modifyAccount != null) {
            wsgStatus = modifyAccount.getStatus();
        }
        return validateResponse(response, wsgStatus, getHeadersMap(aWsgRequest.getHeaders()));
    }

    /**
     * The V4 status is nested under getGetAccountResponse(). It is left null when either the body
     * or that inner response is missing.
     */
    public Event getAccountSummaryV4(WsgRequest aWsgRequest) throws IOException {
        final Status wsgStatus;
        Response<AccountSummaryV4> response = nabRetrofitApiProvider.get().getAccountSummaryV4(aWsgRequest.getUrl(),getHeadersMap(aWsgRequest.getHeaders())).execute();
        AccountSummaryV4 accountSummaryV4 = response.body();
        if (accountSummaryV4 != null && accountSummaryV4.getGetAccountResponse()!=null) {
            wsgStatus = accountSummaryV4.getGetAccountResponse().getStatus();
        } else {
            wsgStatus = null;
        }
        return validateResponse(response, wsgStatus, getHeadersMap(aWsgRequest.getHeaders()));
    }

    /**
     * Sets only the base URL. In this class the builders are used only to obtain converters for
     * error bodies, never to issue calls.
     */
    private Retrofit.Builder getRetrofitBuilder() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseURL);
        return builder;
    }

    /**
     * Retrofit with the converter factory from NetworkUtils; parseErrorResponseForLinkCall uses
     * it, while the JSON error paths use the Gson variant.
     */
    private Retrofit getRetrofit() {
        Retrofit.Builder builder = getRetrofitBuilder();
        builder.addConverterFactory(NetworkUtils.getJacksonConverterFactoryInstance());
        return builder.build();
    }

    /**
     * Reads the error body as a string and parses it as XML with Utils.parseErrorBody. An
     * XmlPullParserException is logged and leaves the result null. Reading the body with string()
     * consumes it, so it cannot be read again afterwards.
     */
    public Status getStatus(Response aResponse) throws IOException {
        Status wsgStatus = null;
        try {
            XmlPullParser parser = Utils.getXmlPullParser();
            ByteArrayInputStream data = new ByteArrayInputStream(aResponse.errorBody().string().getBytes());
            parser.setInput(data, null);
            wsgStatus = Utils.parseErrorBody(log, parser);
        } catch (XmlPullParserException e) {
            log.e(LOG_TAG, "Exception ", e, new Object[0]);
        }

        return wsgStatus;
    }

    /**
     * The user-event response keeps its code and message under getEvent(), so a Status is built
     * from them for validateResponse.
     */
    public Event sendUserEvent(WsgRequest aWsgRequest) throws IOException {
        String requestXml = aWsgRequest.getRequestXML();
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN_WSG, requestXml);
        Response<EventsAdd> response = nabRetrofitApiProvider.get().addEvent(aWsgRequest.getUrl(), body,
                getHeadersMap(aWsgRequest.getHeaders())).execute();

        EventsAdd value = response.body();
        Status wsgStatus = null;
        if (value != null){
            wsgStatus = new Status();
            wsgStatus.setCode(value.getEvent().getCode());
            wsgStatus.setMessage(value.getEvent().getMsg());
        }
        return validateResponse(response, wsgStatus, getHeadersMap(aWsgRequest.getHeaders()));
    }

    /**
     * The request body must be a Members object; the cast throws ClassCastException otherwise,
     * which execute reports as code 11.
     */
    public Event createGroupCloudMembers(WsgRequest wsgRequest) throws IOException {
        Response<MembersResponse> response = nabRetrofitApiProvider.get().postMembers(wsgRequest.getUrl(),
                (Members) wsgRequest.getRequestBody(), getHeadersMap(wsgRequest.getHeaders())).execute();
        MembersResponse createGroupMembersResponse = response.body();
        Status wsgStatus = null;
        if (createGroupMembersResponse != null) {
            wsgStatus = createGroupMembersResponse.getStatus();
        }
        return validateJsonResponse(response, wsgStatus, MembersResponse.class);
    }

    public Event getGroupCloudMembers(WsgRequest wsgRequest) throws IOException {
        Response<MembersResponse> response = nabRetrofitApiProvider.get().getMembers(wsgRequest.getUrl(),
                getHeadersMap(wsgRequest.getHeaders())).execute();
        MembersResponse getGroupMembersResponse = response.body();
        Status wsgStatus = null;
        if (getGroupMembersResponse != null){
            wsgStatus =  getGroupMembersResponse.getStatus();
        }

        return validateJsonResponse(response, wsgStatus, MembersResponse.class);
    }

    /**
     * Same success rule as validateResponse (status 4000), but without analytics tagging. On a
     * non-2xx response the Gson-converted error body of type tClass is stored under "results_0"
     * before the event is marked failed with the HTTP code. Callers can therefore read the
     * server's error object there.
     */
    public <T> Event validateJsonResponse(Response<T> aResponse, Status wsgStatus, Class<T> tClass) throws IOException {
        boolean m_debug = app_preferences.getBoolean("in_debug_mode", true);
        if (m_debug) {
            log.d(LOG_TAG, aResponse.raw().toString());
        }

        Hashtable<String, Object> infoDataSet = new Hashtable<>();
        Event event = new Event(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
        if (!aResponse.isSuccessful()) {
            parseJsonErrorResponse(aResponse, infoDataSet, tClass);
            failResultEvent(event, aResponse.code());
        } else {
            int statusCode = wsgStatus.getCode();
            if (4000 == statusCode) {
                infoDataSet.put("results_0", aResponse.body());
            } else {
                failResultEvent(event, 0, statusCode, new SyncPlatformServiceException(statusCode, wsgStatus.getMessage()));
            }
        }
        return event;
    }
    public Retrofit getRetrofitGsonConverter() {
        Retrofit.Builder builder = getRetrofitBuilder();
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    /**
     * Looks up a Gson converter for tClass using its annotations and converts the error body into
     * it. A null error body leaves the map untouched. Converting consumes the error body.
     */
    public <T> void parseJsonErrorResponse(Response<T> aResponse, Map<String, Object> infoDataSet, Class<T> tClass) throws IOException {
        Retrofit retrofit = getRetrofitGsonConverter();
        Converter<ResponseBody, T> errorConverter = retrofit.responseBodyConverter(tClass, tClass.getAnnotations());
        ResponseBody errorBody = aResponse.errorBody();
        if (errorBody != null){
            T response = errorConverter.convert(errorBody);
            infoDataSet.put("results_0", response);
        }
    }

    /**
     * Raw Hashtable factory used by the paths that build events through createEvent.
     */
    public Hashtable createHashtable(){
        return new Hashtable<String, Object>();
    }

    /**
     * Only HTTP success is checked, with no body status. A failure yields result 3 with an empty
     * table and no result code.
     */
    public Event deleteFamilyCloud(WsgRequest aWsgRequest) throws IOException {
        Hashtable<String, Object> infoDataSet = createHashtable();
        Event event;
        Response response = nabRetrofitApiProvider.get().deleteFamilyCloud(aWsgRequest.getUrl(),
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        if (response.isSuccessful()) {
            infoDataSet.put("results_0", response.body());
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
        } else {
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, null, nabRetrofitApiProvider);
        }
        return event;
    }

    /**
     * The request body must be a Members object; the response is validated as JSON against
     * DeleteResponse.
     */
    public Event deleteGroupCloudMembers(WsgRequest aWsgRequest) throws IOException {
        Response<DeleteResponse> response = nabRetrofitApiProvider.get().deleteMembers(aWsgRequest.getUrl(),
                (Members) aWsgRequest.getRequestBody(), getHeadersMap(aWsgRequest.getHeaders())).execute();
        DeleteResponse deleteResponse = response.body();
        Status wsgStatus = null;
        if(deleteResponse != null){
            wsgStatus = deleteResponse.getStatus();
        }
        return validateJsonResponse(response, wsgStatus, DeleteResponse.class);
    }

    /**
     * Sends no request body; the status comes from the DeleteResponse body and is checked through
     * validateJsonResponse.
     */
    public Event deleteGroupCloud(WsgRequest aWsgRequest) throws IOException {
        Response<DeleteResponse> response =  nabRetrofitApiProvider.get().deleteGroupCloud(aWsgRequest.getUrl(),
                getHeadersMap(aWsgRequest.getHeaders())).execute();

        DeleteResponse deleteResponse = response.body();
        Status wsgStatus = null;
        if (deleteResponse != null) {
            wsgStatus = deleteResponse.getStatus();
        }
        return validateJsonResponse(response, wsgStatus, DeleteResponse.class);
    }

    /**
     * Like deleteFamilyCloud: HTTP success alone decides the outcome, and the raw body is stored
     * on success.
     */
    public Event getFamilyCloudMembers(WsgRequest aWsgRequest) throws IOException {
        Hashtable<String, Object> infoDataSet = createHashtable();
        Event event;
        Response response = nabRetrofitApiProvider.get().getFamilyCloudMembers(aWsgRequest.getUrl(),
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        if (response.isSuccessful()) {
            infoDataSet.put("results_0", response.body());
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
        } else {
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, null, nabRetrofitApiProvider);
        }
        return event;
    }

    /**
     * HTTP 422 is singled out: its Gson-parsed error body is stored under "results_0" so callers
     * can read the server's reason. Other failures leave the table empty. Neither failure case
     * sets a result code.
     */
    public Event updateFamilyCloudMember(WsgRequest aWsgRequest) throws IOException {
        Hashtable<String, Object> infoDataSet = createHashtable();
        Event event;
        FamilyCloudMemberUpdateBody updateBody = (FamilyCloudMemberUpdateBody) aWsgRequest.getRequestBody();
        Response<FamilyCloudUpdateMemberResponse> response = nabRetrofitApiProvider.get().updateFamilyCloudMember(aWsgRequest.getUrl(), updateBody,
                getHeadersMap(aWsgRequest.getHeaders())).execute();
        if (response.isSuccessful()) {
            infoDataSet.put("results_0", response.body());
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
        } else if (422 == response.code()) {
            parseErrorResponseForUpdateMember(response, infoDataSet);
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, null, nabRetrofitApiProvider);
        } else {
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, null, nabRetrofitApiProvider);
        }
        return event;
    }

    /**
     * Updates members with a Members body and applies the JSON status check, so a 2xx response
     * with a status other than 4000 still fails.
     */
    public Event updateGroupCloudMembers(WsgRequest aWsgRequest) throws IOException {
        Response<MembersResponse> response = nabRetrofitApiProvider.get().putMembers(aWsgRequest.getUrl(),
                (Members) aWsgRequest.getRequestBody(), getHeadersMap(aWsgRequest.getHeaders())).execute();

        MembersResponse updateMembersResponse = response.body();
        Status wsgStatus = null;
        if (updateMembersResponse != null) {
            wsgStatus = updateMembersResponse.getStatus();
        }
        return validateJsonResponse(response, wsgStatus, MembersResponse.class);
    }

    /**
     * On failure the event is first built with result 3, then given the parsed error body, then
     * the HTTP code as resultCode. It is the only createEvent path that records a result code.
     */
    public Event postReferral(WsgRequest wsgRequest) throws IOException {
        Hashtable<String, Object> infoDataSet = createHashtable();
        Event event;
        Response<ReferFriendReferralResponse> response = nabRetrofitApiProvider.get().postReferral(wsgRequest.getUrl(),
                (ReferFriendReferralBody)wsgRequest.getRequestBody(), getHeadersMap(wsgRequest.getHeaders())).execute();
        if (response.isSuccessful()) {
            infoDataSet.put("results_0", response.body());
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
        } else {
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, null, nabRetrofitApiProvider);
            parseJsonErrorResponse(response, infoDataSet, ReferFriendReferralResponse.class);
            failResultEvent(event, response.code());

        }
        return event;
    }

    /**
     * Unlike postReferral, a failure here stores neither the error body nor a result code, only
     * result 3.
     */
    public Event updateReferral(WsgRequest wsgRequest) throws IOException {
        Hashtable<String, Object> infoDataSet = createHashtable();
        Event event;
        Response<ReferFriendReferralResponse> response = nabRetrofitApiProvider.get().updateReferral(wsgRequest.getUrl(),
                (ReferFriendReferralBody)wsgRequest.getRequestBody(), getHeadersMap(wsgRequest.getHeaders())).execute();
        if (response.isSuccessful()) {
            infoDataSet.put("results_0", response.body());
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
        } else {
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, null, nabRetrofitApiProvider);
        }
        return event;
    }

    /**
     * Converts the 422 error body with the NetworkUtils converter rather than Gson, and stores it
     * under "results_0".
     */
    private void parseErrorResponseForLinkCall(Response<LinkAccountResponse> aResponse, Hashtable<String, Object> infoDataSet) throws IOException {
        Retrofit retrofit = getRetrofit();
        Converter<ResponseBody, LinkAccountResponse> errorConverter =
                retrofit.responseBodyConverter(LinkAccountResponse.class, LinkAccountResponse.class.getAnnotations());
        ResponseBody errorBody = aResponse.errorBody();
        if (errorBody != null){
            LinkAccountResponse linkAccountResponse = errorConverter.convert(errorBody);
            infoDataSet.put("results_0", linkAccountResponse);
        }
    }

    public void parseErrorResponseForUpdateMember(Response<FamilyCloudUpdateMemberResponse> aResponse, Map<String, Object> infoDataSet) throws IOException {
        Retrofit retrofit = getRetrofitGsonConverter();
        Converter<ResponseBody, FamilyCloudUpdateMemberResponse> errorConverter = retrofit.responseBodyConverter(FamilyCloudUpdateMemberResponse.class,FamilyCloudUpdateMemberResponse.class.getAnnotations());
        ResponseBody errorBody = aResponse.errorBody();
        if (errorBody != null){
            FamilyCloudUpdateMemberResponse updateMemberResponse = errorConverter.convert(errorBody);
            infoDataSet.put("results_0", updateMemberResponse);
        }
    }

    public RequestBody createRequestBody(String aRequestString){
        return RequestBody.create(MEDIA_TYPE_MARKDOWN_WSG,aRequestString);
    }

    /**
     * Posts the XML body as application/xml. A 422 response has its error body parsed into
     * "results_0"; any other failure leaves the table empty. Both failure cases carry result 3.
     */
    public Event linkAccount(WsgRequest aWsgRequest) throws IOException {
        RequestBody body = createRequestBody(aWsgRequest.getRequestXML());
        Hashtable<String, Object> infoDataSet = createHashtable();
        Response response = nabRetrofitApiProvider.get().linkAccount(aWsgRequest.getUrl(), body, getHeadersMap(aWsgRequest.getHeaders())).execute();
        Event event;
        if (null != response && response.isSuccessful()){
            event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, null, nabRetrofitApiProvider);
            infoDataSet.put("results_0", response.body());
        } else {
            if (null != response && 422 == response.code()) {
                parseErrorResponseForLinkCall(response, infoDataSet);
                event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, null, nabRetrofitApiProvider);
            } else {
                event = createEvent(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, null, nabRetrofitApiProvider);
            }
        }
        return event;
    }


    /**
     * Makes no network call. It parses the "saml_document" input parameter with TokensParser and
     * stores the result under "results_0" when it is non-null. A missing document throws
     * IllegalStateException, which the generic catch turns into a failure with code 11. A
     * SyncPlatformServiceException keeps its own error code unless an operation index is already
     * recorded.
     */
    public Event executeForSAML(ProgressListener aListener, Object aSource) {
        Hashtable<String, Object> infoDataSet = new Hashtable<>();
        Event event = new Event(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 0, aListener, aSource);

        try {
            String saml_response = (String) getValuesfromInputParameters("saml_document");
            if (saml_response == null) throw new IllegalStateException("SAML response cannot be null. Please check your task");
            boolean m_debug = app_preferences.getBoolean("in_debug_mode", true);

            if (m_debug) {
                log.xml(LOG_TAG, saml_response);
            }

            Object samlParsed = parseSamlResponse(saml_response);

            if (samlParsed != null) {
                infoDataSet.put("results_0", samlParsed);
            }

        } catch (SyncPlatformServiceException e) {
            if (!infoDataSet.containsKey("incorrectOperationIndex")) {
                failResultEvent(event, 0, e.getErrorCode(), e);
            }
        } catch (Exception e) {
            failResultEvent(event, 0, 11, e);
        }
        return event;
    }

    /**
     * The provider is cast from aSource before the try block, so a ClassCastException there
     * reaches the caller. buildRequest runs before the null-provider check, and a null provider
     * returns a null event. An unlisted operation number also returns null. Operations 1 and 30
     * both fetch tokens.
     */
    public Event execute(ProgressListener aListener, int aTaggingOperation, Object aSource) {
        Event event = null;
        nabRetrofitApiProvider = (Provider<NabApi>) aSource;
        try {
            WsgRequest request = buildRequest();
            if (request == null) {
                throw new IllegalStateException("Request cannot be null. Please check your task");
            }
            if (nabRetrofitApiProvider == null) {
                return event;
            }
            switch (aTaggingOperation) {

                case 3: {
                    event = addAccount(request);
                    break;
                }
                case 4: {
                    event = updateAccount(request);
                    break;
                }
                case 18: {
                    event = sendUserEvent(request);
                    break;
                }
                case 5: {
                    event = getEndpoints(request);
                    break;
                }
                case 6: {
                    event = addEndPoint(request);
                    break;
                }
                case 7: {
                    event = modifyEndPoint(request);
                    break;
                }
                case 2: {
                    event = getAccountSummary(request);
                    break;
                }

                case 1:
                case 30: {
                    event = getToken(request);
                    break;
                }

                case 27: {
                    event = updateGroupCloudMembers(request);
                    break;
                }

                case 21: {
                    event = getAccountProperty(request);
                    break;
                }

                case 28: {
                    event = deleteGroupCloudMembers(request);
                    break;
                }

                case 33: {
                    event = getAccountSummaryV4(request);
                    break;
                }
                case 20: {
                    event = linkAccount(request);
                    break;
                }
                case 24:{
                    event = deleteFamilyCloud(request);
                    break;
                }
                case 22:{
                    event = getFamilyCloudMembers(request);
                    break;
                }
                case 25: {
                    event = createGroupCloudMembers(request);
                    break;
                }
                case 26: {
                    event = getGroupCloudMembers(request);
                    break;
                }

                case 29: {
                    event = deleteGroupCloud(request);
                    break;
                }
                case 31:{
                    event = postReferral(request);
                    break;
                }
                case 32:{
                    event = updateReferral(request);
                    break;
                }

                case 23:{
                    event = updateFamilyCloudMember(request);
                    break;
                }
            }
        } catch (IOException ioe) {
            Throwable cause = ioe.getCause();
            if (cause instanceof OperationException) {
                OperationException operationException = (OperationException) cause;
                Hashtable<String, Object> infoDataSet = new Hashtable<>();
                event = new Event(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, aListener, aSource);
                failResultEvent(event, 0, operationException.getCode(), ioe);
            }

        } catch (Exception e) {
            Hashtable<String, Object> infoDataSet = new Hashtable<>();
            event = new Event(WsgService.WSG_EVENT_TRANSACTIONS_RESPONSE, null, infoDataSet, 3, aListener, aSource);
            failResultEvent(event, 0, 11, e);
        }
        return event;
    }




    /**
     * Feeds the SAML string to the pull parser as bytes in the platform default charset. With a
     * null encoding the parser works out the encoding itself.
     */
    private Object parseSamlResponse(String saml_response) throws SyncPlatformServiceException,
            XmlPullParserException {
        XmlPullParser parser = Utils.getXmlPullParser();
        ByteArrayInputStream data = new ByteArrayInputStream(saml_response.getBytes());
        parser.setInput(data, null);
        return TokensParser.readTokens(log, parser);

    }

    /**
     * A device flagged as a tablet in the session uses the tabletDeviceMdn input value instead of
     * the bundle's device_mdn property. A null or empty result is logged at info level but still
     * returned.
     */
    public String readMdn() {
        boolean isTab = wsgService.getSession().getBoolean("device_tablet_type", false);
        String mdn = bundleContext.getProperty("device_mdn");
        if (isTab) {
            mdn = tabletMDN;
        }
        if (mdn == null || mdn.isEmpty()) {
            log.i(LOG_TAG, "Cloud MDN is null");
        }
        return mdn;
    }

    /**
     * Formats the current time in GMT with a US locale, so the zone field always prints as GMT
     * whatever the device time zone.
     */
    public String getCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy MM dd, HH:mm:ss zzz", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date();
        return dateFormat.format(date);
    }
}
