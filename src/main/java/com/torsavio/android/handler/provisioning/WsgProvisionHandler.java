/*
 * Routes sync-platform events by topic to four flows: starting provisioning (creating a new
 * account or updating an existing one), fetching the account summary with or without a token
 * refresh, updating the account, and registering this device's endpoint. The flows chain together.
 * A token request is sent as its own event, the account summary runs through the provisioning
 * util, and a WSG get-endpoints task decides whether the device's endpoint is added or modified. A
 * successful endpoint call saves the provisioned state to the session. Outcomes travel on the
 * Event's result. On failure most paths set operation result 3 and throw
 * SyncPlatformServiceException carrying the result's resultCode. Shared state lives in the
 * session, the app token store and the "ch_prefs" preferences.
 */
package com.torsavio.android.handler.provisioning;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.AbstractWsgHandler;
import com.torsavio.android.sync.rpc.OperationResult;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.nabretrofit.model.addaccount.AddAccount;
import com.minonia.android.nabretrofit.model.getendpoint.EndPointInfo;
import com.minonia.android.nabretrofit.model.getendpoint.EndpointsGet;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * This class handles the Account creation and retrieval flows.
 *
 */
public class WsgProvisionHandler extends AbstractWsgHandler {
    public static final String CACHED_DB_MAPPING_VERSION = "cached-dbmapping-version";
	private static final String LOG_TAG = WsgProvisionHandler.class.getSimpleName();
	private static final String STRING_FALSE = "false";
	private static final String STRING_TRUE = "true";
	
	public WsgProvisionHandler() {
		// The superclass receives this completion topic string.
		super("sp/action/wsgProvHandler/complete");
	}
	
	@Override
	public void handleEventInternal(final Event event, ServiceReference ref) throws SyncPlatformServiceException {
		log.d(LOG_TAG, "The Event topic is %s", event.getTopic());
		// Topics are matched exactly, and an event whose topic matches none of the four branches
		// is ignored.
		if ("sp/action/wsgProvision".equals(event.getTopic())) {
			// The cached provision response is cleared even when the app is already provisioned
			// and provisioning is then skipped.
			getProvisioningUtilInstance().clearWsgProvisionResponseCache();
			if (!isTheAppStateProvisioned()) {
				startProvision(event);
			}
		} else if ("sp/action/accountSummary".equals(event.getTopic())) {
			// Only the key's presence counts, not its value: onboarding events skip the GED check
			// and go straight to the summary without a token decision.
			if (event.getProperties().containsKey("ONBOARDING")) {
				getAccountSummary(event);
			} else {
				triggerGEDCheck();
				getAccountSummaryBasedOnTokens(event);	
			}
		} else if ("sp/action/wsg/updateAccount".equals(event.getTopic())) {
			updateAccount(event);
		} else if ("sp/action/wsg/updateEndpoints".equals(event.getTopic())) {
			// isAuthNeeded returns true only when it has already called the endpoints itself, so
			// this call is not repeated in that case.
			if(!isAuthNeeded(event)){
				callEndPoints(event);
			}
			
		}
	}

	/**
	 * The result depends on what getTokensAndCallAccountSummary returns. It returns code 0 only
	 * when the event's result already carries a token-expiry code. After a normal successful
	 * summary it returns null, which leaves authNeeded false so the caller makes the endpoint call
	 * instead.
	 */
	private boolean isAuthNeeded(Event event) throws SyncPlatformServiceException {
		// When tokens are empty at the time of ACTION_WSG_UPDATE_ENDPOINTS call we need to make sure we call
		// tokens first before adding the update endpoints
		boolean authNeeded = false;
		if(TextUtils.isEmpty(appTokenStore.getNabToken())){
			log.d(LOG_TAG, "nab token is empty so calling getTokens");
			OperationResult result = getTokensAndCallAccountSummary(event);
			if(result != null && result.getCode() == 0){
				authNeeded = true;	
				callEndPoints(event);
			} 
		} 
		return authNeeded;
	}

	private void triggerGEDCheck(){
		// The event carries only the topic; its properties, listener and API are all null.
		Event event = new Event("sp/action/determineGED", null, null, null, null);
		bundleContext.sendEvent(event);
	}

	
	/**
	 * Saves the app version, the provisioned flag and a supported-data-classes value of 1. It then
	 * sends a store event carrying the original event's listener and API to session management.
	 */
	private void setStateProvisioned(Event event) {
		String appVersion = bundleContext.getProperty("device_software_version");
		getSession().save("ProvisionHandler/version", appVersion);
		getSession().save("phProvisionState", true);
		getSession().save("smSupportedDataClasses", 1);
		bundleContext.sendEvent(new Event("sp/action/sessionManagement/store", null, null, event.getProgressListener(), event.getNabRetrofitApi()));
	}
	
	public void startProvision(Event event) throws SyncPlatformServiceException {
		// Throws when the app is already provisioned. The exception is rethrown unchecked, so the
		// caller sees it even though the method declares nothing for it.
		checkInitialState();

		String accountName = getSession().getString("phoneNumber", null);
		// The account name is always overwritten from the session's phoneNumber. When that is
		// absent the value is null, and the check below then skips both flows.
		event.setProperty("accountName", accountName);

		if(event.getProperties()!=null && event.getPropertyByName("accountName")!=null){
			// Restore flow: needProvision is anything other than "true" (case-insensitive) and no
			// upsell free-trial channel is set. Any upsell channel forces account creation even
			// when needProvision is "false".
			if(!(readStringFromSessionPrefs("needProvision").equalsIgnoreCase("true")) && event.getPropertyByName("param_wsg_request_upsell_free_trial_channel") == null){
				log.d(LOG_TAG, "The flag nee_provision is false so Updating the existing account - Restore Flow ");
				
				updateAccount(event);
				// updateAccount already calls the endpoints when its result is 0 and the app isn't
				// provisioned. This repeats the attempt whenever the state is still not
				// provisioned afterwards, for example when the update's result was not 0.
				if (!isTheAppStateProvisioned()) {
					callEndPoints(event);
				}
			}else {
				log.d(LOG_TAG, "The flag need_provision is true so creating New Account--New User Flow");
				createNewAccount(event);
			}	
		}
	}
	
	public void getAccountSummaryBasedOnTokens(Event event) throws SyncPlatformServiceException{
		String nabToken = appTokenStore.getNabToken();
		String dv_token = appTokenStore.getDvToken();
		String refresh_token = appTokenStore.getRefreshToken();
		log.d(LOG_TAG, "The NabToken is %s, The Refresh Token is %s , The DV token is  %s", log.checkToMaskTokenInLogs(nabToken), log.checkToMaskTokenInLogs(refresh_token) , log.checkToMaskTokenInLogs(dv_token));
		
		// Add check for setupflow here will make sure setup flow has always go through tokens call.
		
		boolean isAccountAlreadyProvisioned = isTheAppStateProvisioned()
				|| isVztloginFromTools()
				|| isWsgRequestFromHux(
				event.getProperties());
		// Tokens are fetched when any of these holds: the account counts as not provisioned, a
		// newMdn key is present, or checkForNullandLength returns false for the three tokens and
		// onlyAccountSummaryNeeded is absent. Example: provisioned, no newMdn, and
		// checkForNullandLength true leads to the summary directly.
		if (!isAccountAlreadyProvisioned
				|| event.getProperties().containsKey("newMdn")
				|| (!checkForNullandLength(nabToken, dv_token, refresh_token)
				&& !event.getProperties().containsKey("onlyAccountSummaryNeeded"))) {

				// The OperationResult from the token flow is discarded here.
				getTokensAndCallAccountSummary(event);

			return;
		} else {
			 getAccountSummary(event);
		}
		return;	
	}

	public boolean isVztloginFromTools() {
        return sessionManager.getBoolean("vzt_sign_in_from_tools", false);
    }

    public Event getRequestTokenEvent(Event event) {
        // The token request reuses the original event's properties, progress listener and API so
        // the token handler sees the same request parameters.
        return new Event("sp/action/getTokens", null, event.getProperties(), event.getProgressListener(), event.getNabRetrofitApi());
    }

    /**
     * Returns a code-0 OperationResult when tokens succeed but the event's result still holds a
     * token-expiry code. In that case the summary is not called, and callers treat the code as the
     * signal to retry their endpoint call. Returns null after a normal summary, or when a failed
     * token result has no properties.
     */
    public OperationResult getTokensAndCallAccountSummary(Event event)
            throws SyncPlatformServiceException {
        Event requestTokenEvent = getRequestTokenEvent(event);
        log.d(LOG_TAG, "Action sp/action/getTokens is triggered");
        bundleContext.sendEvent(requestTokenEvent);
        if (isTheEventSuccessFull(requestTokenEvent)) {

            if (event.getPropertyByName("accountName") == null) {
                String accountName = getSession().getString("phoneNumber", null);
                event.setProperty("accountName", accountName);
            }
            // For OTT sessions this can throw code 58 before any summary is requested.
            checkIfUserTypeOTT(event);

            // This checks the original event's result, which still holds whatever an earlier call
            // such as an endpoint request left there. It does not check the token request's
            // result.
            if (isNabTokenExpired(event)) {
                OperationResult result = new OperationResult();
                result.setCode(0);
                log.d(LOG_TAG, "GET/PUT endpoints failed with the token expiry error so not calling getAccountSummary");
                return result;
            }
            getAccountSummary(event);

            // Copies dvAccountStatusCode from the token response onto the summary result so
            // callers see it alongside the summary.
            if (requestTokenEvent.getResult().getPropertyByName("dvAccountStatusCode")!=null) {
                event.getResult().getProperties().put("dvAccountStatusCode", requestTokenEvent.getResult().getPropertyByName("dvAccountStatusCode"));
            }

        } else {
            Hashtable<String, Object> requestProperties = requestTokenEvent.getResult().getProperties();
            if (requestProperties != null) {
                int resultCode = (Integer) requestProperties.get("resultCode");
                // For code 46 the exception message becomes the second argument of the thrown
                // exception. Without a message, code 46 falls through to the plain resultCode
                // throw below.
                if (46 == resultCode) {
                    Exception ex = (Exception) requestProperties.get("exception");
                    if (ex != null && ex.getMessage() != null) {
                        String lobIndicator = ex.getMessage();
                        log.d(LOG_TAG, "Get AccountSummary Error and the  Code is 46 lobIndicator " + lobIndicator);
                        throw new SyncPlatformServiceException(46, lobIndicator);
                    }
                }
                log.d(LOG_TAG, "Get AccountSummary Error and the  Code is " + resultCode);
                throw new SyncPlatformServiceException(resultCode);
            }
        }
        return null;
    }

    public void createNewAccount(Event event) throws SyncPlatformServiceException {
		boolean accountExists = false;
		// A new account always uses the standard request parameters, never the specific-account
		// variant.
		createAccountRequest(event, false);	
		eventRunner.executeWsgEvent(event, 3); 
		// Operation result 3 with a resultCode from the listed set aborts with that code. Any
		// other code with result 3 is treated as the account already existing, and creation
		// continues.
		if ((3 == event.getResult().getOperationResult()) &&
			(event.getResult().getProperties() != null) &&
			(event.getResult().getPropertyByName("resultCode") != null)){
				int resultCode = (Integer) event.getResult().getPropertyByName("resultCode");
				if(4608 == resultCode ||
				4611 == resultCode ||
				4600 == resultCode ||
				4609 == resultCode ||
				4610 == resultCode
				){
				throw new SyncPlatformServiceException(((Integer) event.getResult().getPropertyByName("resultCode")).intValue());
			} else {
				accountExists = true;
                SharedPreferences.Editor sharedPreferencesEditor =
                        androidContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).edit();
                // Example: resultCode 430 stores 4548 and 431 stores 4552, which
                // checkIfSpecificAccount later recognises. Other codes apply an editor that writes
                // nothing.
                if (resultCode == 430) {
                    sharedPreferencesEditor.putInt("dvAccountStatusCode", 4548);
                } else if (resultCode == 431) {
                    sharedPreferencesEditor.putInt("dvAccountStatusCode", 4552);
                }
                sharedPreferencesEditor.apply();
			}
		}
		
		// Continues only on operation result 0 or an existing account. Otherwise the method
		// returns without throwing, leaving the failure on the event.
		if (0 == event.getResult().getOperationResult() || accountExists){

			retrieveAndSaveAdjustToken(event);
			
			// Polls the summary up to three times, sleeping 30s, 60s and 90s before the calls
			// (180s at most). It stops early once needProvision is missing or not "true";
			// getAccountSummary throws on a failed call.
			int counter = 1;
			do{
				threadUtilsSleep(counter);	
				getAccountSummary(event);
				counter++;
				
			}while(counter <= 3 && 
				event.getResult().getProperties()!=null && 
				  event.getResult().getProperties().containsKey("needProvision") && 
					  ((String)event.getResult().getProperties().get("needProvision")).equalsIgnoreCase("true"));
			// "false" means provisioning finished. Any other value, including "true" after the
			// third poll, fails with code 38.
			if(((String)event.getResult().getProperties().get("needProvision")).equalsIgnoreCase("false")){
				// Snapshots the summary properties before callEndPoints, which can add to or
				// replace the event's result, so both copies hold the summary as it was.
				HashMap<String, Object> acctSummaryResponseMap = new HashMap<>(event.getResult().getProperties());
				
				boolean remoteBackupContactOnlyProvisioningCompleted = false;
				if(event.getPropertyByName("param_wsg_request_upsell_free_trial_channel")!=null){
					remoteBackupContactOnlyProvisioningCompleted = true;
					log.v(LOG_TAG, "REMOTE_BACKUP persist acctSummary response");
				}
				
				callEndPoints(event);
				event.getResult().getProperties()
					.put("post_provisioning_account_summary_response", acctSummaryResponseMap);
				
				if(remoteBackupContactOnlyProvisioningCompleted){
					log.v(LOG_TAG, "REMOTE_BACKUP put acctSummary to REMOTE_BACKUP_CONTACT_ONLY_ACCOUNT_SUMMARY event");
					event.getResult().getProperties()
					.put("remote_backup_contact_only_account_summary", acctSummaryResponseMap);
				}
			} else {
				event.setOperationResult(3);
				throw new SyncPlatformServiceException(
						38, "No response, please try later."); 
			}	
		} 
	}
	
	/**
	 * Sleeps counter × 30000 ms, so counter 2 waits 60000 ms. Any exception is logged and
	 * swallowed, so the polling loop continues.
	 */
	public void threadUtilsSleep(int counter) {
		try {
			threadUtils.sleep(((long)counter)*30000);
		} catch (Exception e) {
			log.e(LOG_TAG, "Exception ", e);
		}
	}
	
	/**
	 * True only for result codes 10006, 434 or 433. A null result or a missing resultCode gives
	 * false.
	 */
	public boolean isNabTokenExpired(Event event) {
		if( event.getResult() != null && event.getResult().getPropertyByName("resultCode") != null &&
			(10006 == 
					(Integer)event.getResult().getPropertyByName("resultCode") || 
					434 == 
					(Integer)event.getResult().getPropertyByName("resultCode") || 
					433 == 
					(Integer)event.getResult().getPropertyByName("resultCode"))){			
			return true;
		}
		return false;
	}

	/**
	 * This method call the accountSummary. 
	 * @param event
	 */
	public void getAccountSummary(Event event) throws SyncPlatformServiceException{
		// Uses the event's accountName when that key exists, else the bundle's phoneNumber
		// property.
		String accountName = getAccountName(event);
		event.setProperty("accountName", accountName);
		getProvisioningUtilInstance().getAccountSummary(eventRunner, event);
		// On success the summary is written into the session. On failure the operation result
		// becomes 3, and an exception is thrown only if a resultCode is present; otherwise the
		// method returns quietly.
		if (0 == event.getResult().getOperationResult()) {
			ProvisioningUtil.getProvisioningUtilInstance().updateGetAccountSummaryResult(event, getSession());
		} else {
			event.setOperationResult(3);
			if ((event.getResult().getProperties() != null) && (event.getResult().getPropertyByName("resultCode") != null)) {
				throw new SyncPlatformServiceException(((Integer) event.getResult().getPropertyByName("resultCode")).intValue());
			}

		}
	}
	
    /**
     * Reads the status that createNewAccount stores in ch_prefs. The default of 0 yields false, so
     * only the values 4548 and 4552 select the specific-account request.
     */
    public boolean checkIfSpecificAccount() {
        SharedPreferences accountStatusPreferences = androidContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
        int accountStatus = accountStatusPreferences.getInt("dvAccountStatusCode", 0);
        log.d(LOG_TAG, "checkIfSpecificAccount statusCode = " + accountStatus);

        return 4548 == accountStatus ||
                4552 == accountStatus;
    }

	/**
	 * Stores the request parameters under modify_hashtable, built by one of two ProvisioningUtil
	 * builders depending on the flag.
	 */
	public void createAccountRequest(Event event, boolean checkIfSpecificAccount){
		String accountName = getAccountName(event);
		event.setProperty("accountName", accountName);
		log.d(LOG_TAG, " createAccountRequest isSpecificAccount = " + checkIfSpecificAccount);
		event.setProperty("modify_hashtable", (checkIfSpecificAccount 
			? ProvisioningUtil.addParamForSpecificAccount(event)
			: ProvisioningUtil.addParametersForReqest(event))) ;
	}
	
	/**
	 * This method make the wsg service call to update the wsgService.
	 * @param event
	 */
	public void updateAccount(Event event) throws SyncPlatformServiceException{
	    // The update uses the specific-account parameters only when ch_prefs holds one of the
	    // recognised status codes.
	    boolean checkIfSpecificAccount = checkIfSpecificAccount();
        log.d(LOG_TAG, "updateAccount checkIfSpecificAccount = " + checkIfSpecificAccount);
        createAccountRequest(event, checkIfSpecificAccount);
		eventRunner.executeWsgEvent(event, 4); 
		// The endpoints are touched only after a successful update and only while the app is not
		// yet provisioned.
		if((event.getResult() != null) 
				&& (event.getResult().getOperationResult() == 0) 
				&& (!isTheAppStateProvisioned())){
			callEndPoints(event);
		}
	}
	
	/**
	 * True when resultCode is 404. addOrModifyEndpoints uses this to mean no endpoints exist yet,
	 * so it adds one.
	 */
	public boolean hasOperationResultContains404(Event event) {		
		if (event.getResult().getProperties() != null && event.getResult().getProperties().containsKey("resultCode")
			&& 404 == ((Integer) event.getResult().getPropertyByName("resultCode")).intValue()) {
				return true;		
		}
		return false;
	}

	/**
	 * A successful call marks the app provisioned. A modify call that fails with token expiry
	 * fetches tokens using the endpoint event and retries itself while that returns code 0. Any
	 * other failure copies the endpoint result onto the original event before throwing.
	 */
	private void callEndPoint(Event event, String topic) throws SyncPlatformServiceException {
		Event endPointEvent = new Event(topic, null, event.getProperties(), event.getProgressListener(), event.getNabRetrofitApi());
		bundleContext.sendEvent(endPointEvent);		
		if ( endPointEvent.getResult().getOperationResult() == 0) {			
			setStateProvisioned(event);
		} else {
			if (topic.equals("sp/action/wsg/modifyEndpoints") && isNabTokenExpired(endPointEvent)) {
				log.d(LOG_TAG, "ACTION_WSG_MODIFY_ENDPOINTS failed with the token expiry error so calling tokens");
				OperationResult result = getTokensAndCallAccountSummary(endPointEvent);
				if (result != null && result.getCode() == 0) {
					log.d(LOG_TAG, "GET tokens success so calling ACTION_WSG_MODIFY_ENDPOINTS");
					callEndPoint(event, topic);
				} else {
					event.setOperationResult(3);
					event.setResult(endPointEvent.getResult());
					throw new SyncPlatformServiceException(
						((Integer) event.getResult().getPropertyByName("resultCode")).intValue());

				}
			} else {
				event.setOperationResult(3);

				event.setResult(endPointEvent.getResult());

				if ((event.getResult().getProperties() != null) && (event.getResult().getPropertyByName("resultCode") != null)) {
					throw new SyncPlatformServiceException(((Integer) event.getResult().getPropertyByName("resultCode")).intValue());
				}
			}
		}
	}

	/**
	 * Tablets register a "cloud.tablet" endpoint and other devices a "cloud" endpoint.
	 */
	private void callEndPoints(Event event) throws SyncPlatformServiceException {
		final String endpointType = getEndpointType();
		addOrModifyEndpoints(event, endpointType);
	}

	private String getEndpointType() {
		return isDeviceTypeTablet() ? "cloud.tablet" : "cloud";
	}

	/**
	 * Runs WSG task 5 to fetch the account's endpoints. The fetched data picks the action. If the
	 * endpoint type's attribute data is missing anywhere, an endpoint is added. A non-empty
	 * attribute list leads to a modify when the endpoint id matches this device and an add
	 * otherwise. An empty list makes no endpoint call.
	 */
	public void addOrModifyEndpoints(Event event, String endpointsType ) throws SyncPlatformServiceException {
		
		final String deviceEndPointID= getDeviceEndPointId();
		
		log.d(LOG_TAG,"Either Adding or Modifying End Points and for Device ID is %s ",deviceEndPointID);
		// Events without properties do nothing here, not even the fetch.
		if(event.getProperties() != null){
			EndpointsGet endpoints = (EndpointsGet)eventRunner.executeWsgEvent(event, 5); 
			if(isTheSubEventSuccessFull(event)){
				if (endpoints != null) {
					String endPointTopic = "sp/action/wsg/addEndpoints";
					if (endpoints.getF1Account() != null 
							&& endpoints.getF1Account().getEndpoints() != null
							&& endpoints.getF1Account().getEndpoints().getEndpointFortype(endpointsType) != null
							&& endpoints.getF1Account().getEndpoints().getEndpointFortype(endpointsType).getAttributeMap() != null
							&& endpoints.getF1Account().getEndpoints().getEndpointFortype(endpointsType).getAttributeMap().getAttribute() != null) {
						if (!endpoints.getF1Account().getEndpoints().getEndpointFortype(endpointsType).getAttributeMap().getAttribute().isEmpty()) {
							if(ifEndPointBelongsToDeviceID(endpointsType, deviceEndPointID, endpoints)){
								endPointTopic = "sp/action/wsg/modifyEndpoints";
							}
							callEndPoint(event, endPointTopic);
						}
					} else {
						callEndPoint(event, endPointTopic);
					}
					 // The synced-contacts count is attached whenever requested, even when no
					 // endpoint call was made.
					 if(event.getProperties().containsKey("param_last_sync_status")){
						 event.getResult().setProperty("contacts", getProvisioningUtilInstance().getLastSyncedContactsCount(endpoints));
					 }
				}
			} else if (isNabTokenExpired(event)){
				log.d(LOG_TAG, "WSG_TASK_GET_ENDPOINTS failed with the token expiry error so calling tokens");
				OperationResult result = getTokensAndCallAccountSummary(event); 
				if (result != null && result.getCode() == 0){
					log.d(LOG_TAG, "GET tokens success so calling WSG_TASK_GET_ENDPOINTS");
					callEndPoints(event);
				} else {
					event.setOperationResult(3);
					throw new SyncPlatformServiceException(((Integer) event.getResult().getPropertyByName("resultCode")).intValue());
				}
			} else if (hasOperationResultContains404(event)){
				// A 404 from the fetch means there is nothing to modify, so a new endpoint is
				// added.
				callEndPoint(event, "sp/action/wsg/addEndpoints");
			} else {
				event.setOperationResult(3);
				if ((event.getResult().getProperties() != null)
						&& (event.getResult().getPropertyByName("resultCode") != null)) {
					throw new SyncPlatformServiceException(((Integer) event.getResult().getPropertyByName("resultCode")).intValue());
				}	
			}
		}
	}
	
	
	
	/**
	 * This method saves the AdjustToken in the SharedPrefernces. 
	 * @param event
	 */
	public void retrieveAndSaveAdjustToken(Event event){
		// results_0 holds the create-account response. Its reportingId attribute, when non-empty,
		// is saved to ch_prefs as adjust_token.
		AddAccount addAccount = (AddAccount) event.getResult()
				.getProperties().get("results_0");
		if (addAccount != null
				&& addAccount.getAttributes() != null
				&& !addAccount.getAttributes().getAttribute().isEmpty()
				&& (!addAccount.getAttributes().getAttribute()
						.get("reportingId").isEmpty())) {
			String adjustToken = addAccount.getAttributes().getAttribute()
					.get("reportingId");
			SharedPreferences chSharedPrefs = androidContext.getSharedPreferences(
					"ch_prefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = chSharedPrefs.edit();
			editor.putString("adjust_token", adjustToken);
			editor.apply();
		}

	}

	/**
	 * Applies only when the session's authType is "OTT" (case-insensitive). For those sessions
	 * archive_response is requested when a nab token exists without a refresh token.
	 */
	public void checkIfUserTypeOTT(Event event) throws SyncPlatformServiceException{
		if ("OTT".equalsIgnoreCase(getSession().getString("authType", ""))) {
			returnIfFeatureFlagNotEnabled(event);
			if (!TextUtils.isEmpty(appTokenStore.getNabToken()) && TextUtils.isEmpty(appTokenStore.getRefreshToken())) {
                event.setProperty("archive_response", Boolean.TRUE);
			}
		}
	}
	
	private void returnIfFeatureFlagNotEnabled(Event event)
			throws SyncPlatformServiceException {
		// cloudForLifeEnabled is unboxed directly, so OTT events must carry it as a Boolean. A
		// false value ends the flow with code 58.
		if (!(Boolean) event.getProperties().get(
				"cloudForLifeEnabled")) {
			throw new SyncPlatformServiceException(
					58);
		}
	}
	
	/**
	 * The catch also rethrows anything thrown by the state check itself, without changing it.
	 */
	private void checkInitialState() {
		try {
			if (isTheAppStateProvisioned()) {
				throw new SyncPlatformServiceException(1, "Invalid service state: PROVISIONED");
			}
		} catch (Throwable undeclared) {
			throw rethrowUnchecked(undeclared);
		}
	}
	
	private String getAccountName(Event event) {
		if (event.getProperties() != null && event.getProperties().containsKey("accountName")) {
			return (String) event.getPropertyByName("accountName");
		} else {
			return bundleContext.getProperty("phoneNumber");
		}
	}
	
	/**
	 * A stored device_id is reused only if it starts with "cloud-24-" or "cloud-28-". Otherwise a
	 * new id is built each call, and it is not saved here.
	 */
	private String getDeviceEndPointId() {
		String uuid = sessionManager.getString("device_id", null);
		if (uuid == null
			|| uuid.isEmpty()
			|| (!uuid.startsWith("cloud-24-") && (!uuid.startsWith("cloud-28-")))) {
			uuid = buildDeviceEndPointId();
		}
		log.d(LOG_TAG, "DeviceEndPointId = " + uuid);
		return uuid;
	}
	
	/**
	 * Compares the endpoint id of the given type with this device's id to choose between modify
	 * and add.
	 */
	private boolean ifEndPointBelongsToDeviceID(String endPointType, String deviceEndPointId, EndpointsGet endpoints) {
		EndPointInfo info = endpoints.getF1Account().getEndpoints().getEndpointFortype(endPointType);
		return  info != null && info.getEndpointid().equals(deviceEndPointId);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException, so no throws clause is required. The
		// cast is erased, so the original throwable propagates unchanged, and callers write "throw
		// rethrowUnchecked(...)" to satisfy flow analysis.
		throw (T) thrown;
	}

}
