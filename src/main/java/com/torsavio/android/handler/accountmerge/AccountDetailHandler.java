/*
 * Handles two event topics: one fetches account summary information and the other links an
 * account. For the summary, the account name, auth type and token come from the event, from a
 * token request or from stored session values, and selected summary attributes are then put into
 * the event result. For the link, the handler reports the deactivation details or the failure.
 * Both paths run WSG requests through the inherited eventRunner. Success needs an operation result
 * of 0 on the event result and then a status code of 4000 inside the response, and errors reach
 * the caller as SyncPlatformServiceException.
 */
package com.torsavio.android.handler.accountmerge;

import android.util.SparseArray;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.AbstractWsgHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.nabretrofit.model.accountsummary.AccountSummary;
import com.minonia.android.nabretrofit.model.accounttokens.Tokens;
import com.minonia.android.nabretrofit.model.linkaccount.LinkAccountResponse;
import com.minonia.android.nabretrofit.model.linkaccount.LinkAccountStatus;

import unnamed.ComposeUtils;

public class AccountDetailHandler extends AbstractWsgHandler {

    private static final String LOG_TAG = "AccountDetailHandler";
    /**
     * Status codes from the account summary that requestDvInfo turns into an exception; other
     * non-success codes are only logged.
     */
    public static final int ERROR_DV_ACCOUNT_NOT_EXIST = 4549;
    public static final int ERROR_RPG_INFO_RETRIVAL = 4550;
    /**
     * Success code checked both for the account summary and for the link-account status.
     */
    public static final int LINK_SUCCESS_CODE = 4000;

    public AccountDetailHandler() {
        super(null);
    }

    @Override
    public void handleEventInternal(Event event, ServiceReference serviceReference)
            throws SyncPlatformServiceException {
        log.d(LOG_TAG, "handleEventInternal event topic is %s", event.getTopic());
        // Dispatches on the exact topic string; any other topic is ignored without error.
        if (event.getTopic().equals("sp/action/getAccountInfo")) {
            getTokensAndCallAccountSummary(event);
        } else if (event.getTopic().equals("sp/action/linkAccount")) {
            callLinkAccounts(event);
        }
    }

    public void getTokensAndCallAccountSummary(Event event) throws SyncPlatformServiceException {
        String accountName = null;
        String accountType = null;
        String nabToken = null;
        String lobIndicator = null;

        // Copies the domain header under the auth header key before any request runs, so that both
        // the token request and the summary request carry it.
        if (event.getProperties().containsKey("SAM_DOMAIN_HEADER")) {
            event.getProperties().put("AUTH_DOMAIN_HEADER",
                    event.getPropertyByName("SAM_DOMAIN_HEADER"));
        }

        // When this key is present, the user id, type and token come straight from the event
        // properties and the lob indicator stays null. The summary is then requested without
        // checking those values for null.
        boolean LINK_MERGE_OTT_SCENARIO = event.getProperties().containsKey("link_merge_ott_dv_info");

        if (LINK_MERGE_OTT_SCENARIO) {
            accountName = (String) event.getProperties().get("userid");
            accountType = (String) event.getProperties().get("type");
            nabToken = (String) event.getProperties().get("nabtoken");

            requestDvInfo(accountName, accountType, nabToken, event, lobIndicator);

        } else {

            boolean getTokenRequired = false;

            // Tokens are fetched only when this flag is present and true; when the key is absent
            // the values are read from the session instead.
            if (event.getProperties().containsKey("getokens")) {
                getTokenRequired = (Boolean) event.getPropertyByName("getokens");
            }

            if (getTokenRequired) {
                // Request type 1 returns the tokens. Their values are used only if the operation
                // result is 0 and a response came back; otherwise they stay null and no summary
                // request follows.
                Tokens tokens = (Tokens) eventRunner.executeWsgEvent(event, 1);

                if (event.getResult().getOperationResult() == 0
                        && tokens != null) {

                    log.d(LOG_TAG, "getTokensAndCallAccountSummary account name : obtaining ");

                    accountName = tokens.getUserName();
                    accountType = tokens.getAuthType();

                    if (event.getProperties().containsKey("SAM_DOMAIN_HEADER")) {

                        String sam_domain_header = event.getProperties()
                                .get("SAM_DOMAIN_HEADER").toString();

                        // Rejects two specific pairings of auth type and domain header with code
                        // 52 before the token values are used.
                        if ((accountType.equals("CID")
                                && sam_domain_header.equals("vzw.portal.sso"))
                                || (accountType.equals("MDN")
                                && sam_domain_header.equals("vzt.portal.sso"))) {
                            throw new SyncPlatformServiceException(52);
                        }

                    }
                    nabToken = tokens.getNabToken();
                    lobIndicator = tokens.getLobIndicator();

                }
            } else {
                // get details from shared preferences
                accountName =
                        this.readStringFromSessionPrefs("phoneNumber");
                accountType =
                        this.readStringFromSessionPrefs("authType");
                nabToken = appTokenStore.getNabToken();
                lobIndicator = this.readStringFromSessionPrefs("lobIndicator");
            }

            // If any of the three values is missing, the method returns without a summary request
            // and without setting account_info.
            if(accountName != null && accountType != null && nabToken != null ) {
                requestDvInfo(accountName, accountType, nabToken, event, lobIndicator);
            }
        }
    }

    /** Method used to request account info */
    public void requestDvInfo(String accountName, String accountType, String nabToken, Event event, String lobIndicator)
            throws SyncPlatformServiceException {
        log.d(LOG_TAG, "getTokensAndCallAccountSummary firing account info  ");

        // fire the account summary
        event.setProperty("accountName", accountName);
        event.setProperty("AUTHENTICATION_TYPE", accountType);
        event.setProperty("NAB_TOKEN", nabToken);
        event.setProperty("X-SNCR-DVINFO", Boolean.TRUE);


        // Request type 2 returns the account summary, built from the properties set just above.
        AccountSummary accountSummary = (AccountSummary) eventRunner.executeWsgEvent(event, 2);

        // A non-zero operation result is not handled here; the method returns and the failure
        // stays in the event result.
        if (event.getResult().getOperationResult() == 0) {
            // populate the values needed

            //SUCCESS =4000
            if (accountSummary != null && LINK_SUCCESS_CODE == accountSummary.getStatus().getCode()) {
                SparseArray<String> accountInfo = buildAccountDetails(accountName, accountType, lobIndicator,
                        accountSummary);

                event.getResult().getProperties().put("account_info", accountInfo);
                event.setResult(event.getResult());
            } else {
                // the operation succeeded but the status code signals an error

                int statusCode = accountSummary != null ? accountSummary.getStatus().getCode() : 0;

                log.d(LOG_TAG, ComposeUtils.concatIntString(statusCode,
                        " \n accountSummary :: comes here for error case code = "));

                // DV_ACCOUNT_NOT_EXIST - 4549 || ERROR_RPG_INFO_RETRIVAL 4550
                if(ERROR_RPG_INFO_RETRIVAL == statusCode || ERROR_DV_ACCOUNT_NOT_EXIST == statusCode ){
                    throw new SyncPlatformServiceException(statusCode,"Account info retrieval failed");
                }
            }
        }

    }

    /**
     * Keys 0 to 6 hold usage, creation time, last access time, account type, total size, account
     * name and lob indicator. The SparseArray grows past its initial capacity of 5 as the seven
     * keys are added.
     */
    public SparseArray<String> buildAccountDetails(String accountName, String accountType, String lobIndicator,
                                                   AccountSummary accountSummary) {
        SparseArray<String> accountDetails = new SparseArray<>(5);
        accountDetails.put(0, accountSummary.getAttributesMap().get("dvusage"));
        accountDetails.put(1, accountSummary.getAttributesMap().get("dvcreationtime"));
        accountDetails.put(2, accountSummary.getAttributesMap().get("dvlastaccesstime"));
        accountDetails.put(3, accountType);
        accountDetails.put(4, accountSummary.getAttributesMap().get("totalsize"));
        accountDetails.put(5, accountName);
        accountDetails.put(6, lobIndicator);
        return accountDetails;
    }

    public void callLinkAccounts(Event event) throws SyncPlatformServiceException {
        // Request type 20 performs the link; a null response is rejected with code 11 before its
        // status is read.
        LinkAccountResponse linkAccountResponse = (LinkAccountResponse) eventRunner.executeWsgEvent(
                event, 20);
        if(linkAccountResponse == null) {
            //invalid link account response
            throw new SyncPlatformServiceException(11);
        }
        LinkAccountStatus linkAccountStatus = linkAccountResponse.getLinkStatus();

        // With operation result 0 but no status or a status other than 4000, nothing is added and
        // no exception is thrown.
        if (event.getResult().getOperationResult() == 0) {
            // populate the values needed
            //SUCCESS =4000
            if (linkAccountStatus != null && LINK_SUCCESS_CODE == linkAccountStatus.getCode()) {
                SparseArray<String> linkAccountInfo = new SparseArray<>(2);
                linkAccountInfo.put(0, linkAccountStatus.getDeactivateCloudType());
                linkAccountInfo.put(1, linkAccountStatus.getDeactivatePendingDate());
                event.getResult().getProperties().put("link_account_info", linkAccountInfo);
                event.setResult(event.getResult());
            }
        } else {
            // report the failure status
            handleFailure(linkAccountStatus);
        }
    }

    /**
     * Throws with the response's own code and message; when the status is null it returns, so the
     * caller ends with neither an exception nor link data.
     */
    public void handleFailure(LinkAccountStatus statusNab) throws SyncPlatformServiceException {

        if (statusNab != null) {
            log.d(LOG_TAG, "callLinkAccounts statusCode %d  getStatusMsg %s", statusNab.getCode(), statusNab.getMsg());
            throw new SyncPlatformServiceException(statusNab.getCode(), statusNab.getMsg());
        }

    }
}
