/*
 * Keeps one shared instance that caches WSG token and account summary responses in memory, keyed
 * by user name and account name, for up to 30 minutes. On a cache hit, the cached response is put
 * in the event result under results_0 and no request runs. Fresh responses are stored only when
 * the event carries param_wsg_check_account_status. updateGetAccountSummaryResult later reads an
 * account summary from results_0, copies selected fields into the session and the event result,
 * then removes results_0. Other helpers build query parameter tables and pick the highest contacts
 * count among three endpoint types.
 */
package com.torsavio.android.handler.provisioning;

import com.torsavio.android.eventRunner.EventRunner;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.nabretrofit.model.accountsummary.AccountSummary;
import com.minonia.android.nabretrofit.model.accountsummary.AccountUserId;
import com.minonia.android.nabretrofit.model.accountsummary.UserIds;
import com.minonia.android.nabretrofit.model.accounttokens.Tokens;
import com.minonia.android.nabretrofit.model.getendpoint.EndpointsGet;
import com.minonia.android.preferences.session.SessionManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class ProvisioningUtil {
    /**
     * Created lazily by getProvisioningUtilInstance; both caches belong to this single instance.
     */
    private static ProvisioningUtil provisioningUtil;
    /**
     * 1000 × 60 × 30 = 1,800,000 ms, that is 30 minutes.
     */
    private static final long WSG_RESPONSE_CACHE_EXPIRY_TIME_MILLIS = 1000 * 60 * 30;
    private static final String STATUS = "status";
    private static final String ARCHIVED = "archived";


    /**
     * Entries are replaced on each fresh store and dropped only when any cached entry is found
     * expired.
     */
    private final HashMap<String, Tokens> getTokenResponses= new HashMap<String, Tokens>();
    private final HashMap<String, AccountSummary> getAccountResponses = new HashMap<String, AccountSummary>();

    private ProvisioningUtil() {
    }

    /**
     * Empties both caches together, even when only one entry has expired.
     */
    public void clearWsgProvisionResponseCache() {
        getTokenResponses.clear();
        getAccountResponses.clear();

    }

    /**
     * Caching is opt-in: only an event that has this key, whatever its value, gets its fresh
     * response stored.
     */
    public boolean isWsgProvisionCacheEnabled(final Event event) {

        return (event.getProperties() != null)
                && (event.getProperties().containsKey("param_wsg_check_account_status"));
    }

    /**
     * Copies up to three optional properties into a new table; absent keys are left out, and an
     * event without properties yields an empty table.
     */
    public static Hashtable<String, Object> addParametersForReqest(Event event) {
        Hashtable<String, Object> queryParameters = new Hashtable<String, Object>();

        if (event.getProperties() != null && (event.getProperties().containsKey("email"))) {
            queryParameters.put("email", event.getPropertyByName("email"));
        }
        if (event.getProperties() != null && (event.getProperties().containsKey("featureCode"))) {
            queryParameters.put("featureCode", event.getPropertyByName("featureCode"));
        }
        if (event.getProperties() != null
                && (event.getProperties()
                .containsKey("param_wsg_request_upsell_free_trial_channel"))) {
            queryParameters.put(
                    "param_wsg_request_upsell_free_trial_channel",
                    event.getPropertyByName("param_wsg_request_upsell_free_trial_channel"));
        }
        return queryParameters;
    }

    public static Hashtable<String, Object> addParamForSpecificAccount(Event event){
        Hashtable<String,Object> queryParameters = new Hashtable<String,Object>();
        if (event.getProperties() != null && (event.getProperties().containsKey("email"))) {
            queryParameters.put("email", event.getPropertyByName("email"));
        }
        return queryParameters;
    }

    /**
     * A stamp from 31 minutes ago gives 1,860,000 ms, which is above the limit, so both caches are
     * cleared and false is returned. A stamp from 10 minutes ago returns true and leaves the
     * caches as they are.
     */
    public boolean isWsgResponseNotExpired(final long timeStamp) {

        boolean isResponseExpired = (System.currentTimeMillis() - timeStamp) > WSG_RESPONSE_CACHE_EXPIRY_TIME_MILLIS;

        if (isResponseExpired) {
            clearWsgProvisionResponseCache();
        }

        return !isResponseExpired;
    }

    public Tokens getAuthTokens(EventRunner eventRunner, Event event) {

        Tokens tokens = null;
        String userName = (String)event.getPropertyByName("userName");

        tokens = getTokenResponses.get(userName);

        // On a hit, the cached tokens go to results_0 and no request runs; on a miss or after
        // expiry, request type 1 runs.
        if ((tokens != null) && isWsgResponseNotExpired(tokens.getReceivedTimeStamp())) {
            setProvisionResult(event, tokens);

        } else {
            tokens = (Tokens) eventRunner
                    .executeWsgEvent(event, 1);

            if ((tokens != null) && isWsgProvisionCacheEnabled(event)) {
                tokens.setReceivedTimeStamp(System.currentTimeMillis());
                getTokenResponses.put(userName, tokens);
                // Removing the key after storing stops the same event from storing a second time.
                event.getProperties().remove("param_wsg_check_account_status");
            }
        }

        return tokens;
    }

    public AccountSummary getAccountSummary(EventRunner eventRunner, Event event) {

        AccountSummary accountSummary = null;
        String accountName = (String) event.getPropertyByName("accountName");

        // Onboarding lookups use their own key, so account user1 is cached as user1ONBOARDING and
        // never shares an entry with the regular summary.
        if (event.getProperties().containsKey("ONBOARDING")){
            accountName += "ONBOARDING";
        }
        accountSummary = getAccountResponses.get(accountName);

        // Same hit-or-fetch logic as getAuthTokens, but with request type 2.
        if ((accountSummary != null) && isWsgResponseNotExpired(accountSummary.getReceivedTimeStamp())) {
            setProvisionResult(event, accountSummary);

        } else {

            accountSummary =
                    (AccountSummary) eventRunner.executeWsgEvent(event, 2);

            if ((accountSummary != null) && isWsgProvisionCacheEnabled(event)) {
                accountSummary.setReceivedTimeStamp(System.currentTimeMillis());
                getAccountResponses.put(accountName, accountSummary);
                event.getProperties().remove("param_wsg_check_account_status");
            }
        }

        return accountSummary;
    }

    /**
     * Returns the largest of the three counts. For example, syml 10, cloud 25 and cloud.tablet 7
     * give 25; if no endpoint is found, all three counts are 0 and so is the result.
     */
    public int getLastSyncedContactsCount(EndpointsGet endpointsGet) {
        int lastSyncedContactsCount;
        final int endpointTypecontactsCount =
                getEndPointTypeContactsCount(endpointsGet, "syml");
        final int endpointTypeDROXYContactsCount =
                getEndPointTypeContactsCount(endpointsGet, "cloud");
        final int endpointTypeCloudTabletContactsCount =
                getEndPointTypeContactsCount(endpointsGet, "cloud.tablet");

        lastSyncedContactsCount =
                endpointTypecontactsCount < endpointTypeDROXYContactsCount ? endpointTypeDROXYContactsCount
                        : endpointTypecontactsCount;
        lastSyncedContactsCount =
                lastSyncedContactsCount < endpointTypeCloudTabletContactsCount ? endpointTypeCloudTabletContactsCount
                        : lastSyncedContactsCount;
        return lastSyncedContactsCount;
    }

    /**
     * Returns 0 when the endpoints object is null, the type is absent or no contacts value exists.
     * A present value goes through Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    private int getEndPointTypeContactsCount(EndpointsGet endpoints, String endpointType) {
        int contactsCount = 0;
        if ((endpoints != null) &&
                (endpoints.getF1Account().getEndpoints().getEndpointFortype(endpointType) != null)) {
            final Map<String, String> attributes =
                    endpoints.getF1Account().getEndpoints().getEndpointFortype(endpointType)
                            .getAttributeMap().getAttribute();
            if (attributes.containsKey("contacts")
                    && attributes.get("contacts") != null) {
                contactsCount =
                        Integer.parseInt(attributes.get("contacts"));
            }
        }
        return contactsCount;
    }

    /**
     * Creates an empty result event when none exists yet, keeping the request's progress listener
     * and retrofit API, so that a cache hit has a place for results_0.
     */
    public void setProvisionResult(Event event, Object object) {
        if (event.getResult() == null) {
            event.setResult(new Event(null, null, new Hashtable<String, Object>(), 0, event
                    .getProgressListener(), event.getNabRetrofitApi()));

        }
        event.getResult().setProperty("results_0", object);

    }

    /**
     * this method is responsible to parsing the WSG GET ACCOUNT SUMMARY and giving the individual
     * parameters from account summary
     */
    public void updateGetAccountSummaryResult(Event event, SessionManager sessionManager) {

        // Returns without changes when there is no result or results_0 does not hold an
        // AccountSummary, such as when cached tokens were placed there.
        if (event == null || event.getResult() == null) {
            return;
        }

        Object results = event.getResult().getPropertyByName("results_0");

        if (results == null || !(results instanceof AccountSummary)) {
            return;
        }

        AccountSummary accountSummary = (AccountSummary) results;

        if (accountSummary.getNabuserid() != null) {
            sessionManager.save("userName", accountSummary.getNabuserid());
        }

        if (accountSummary.getLcid() != null) {
            sessionManager.save("lcid", accountSummary.getLcid());
        }

        String emailAddress = accountSummary.getEmail();

        if (emailAddress != null) {
            sessionManager.save("userEmail", emailAddress);
        }

        // needProvision is written on every call, as a string, to both the session and the result.
        sessionManager.save("needProvision", String.valueOf(accountSummary.getNeedProv()));
        event.getResult().getProperties()
                .put("needProvision", String.valueOf(accountSummary.getNeedProv()));

        parseUserIds(event, accountSummary);

        parseAttributeIds(event, accountSummary);

        // Only the false case is written; when feature changes are allowed, neither the session
        // nor the result is touched.
        if (!accountSummary.getAllowFeatureChange()) {
            sessionManager.save("allow_feature_change", "false");
            event.getResult().getProperties()
                    .put("allow_feature_change", Boolean.FALSE);
        }
        // update deactived feature
        if (accountSummary.getDeactivateCloudType() != null) {
            sessionManager.save("deactivateCloudType",
                    accountSummary.getDeactivateCloudType());
            event.getResult().getProperties()
                    .put("deactivateCloudType",
                            accountSummary.getDeactivateCloudType());
        }
        if (accountSummary.getAvailableFeatures() != null) {
            event.getResult().getProperties()
                    .put("available_feature_codes",
                            accountSummary.getAvailableFeatures().getFeatures());
        }
        if (accountSummary.getExistingFeatureCode() != null) {
            event.getResult().getProperties()
                    .put("existing_feature_code",
                            accountSummary.getExistingFeatureCode());
        }

        // update accountDormantDetails
        if (accountSummary.getDateToReactivateDv() != null) {
            event.getResult().getProperties()
                    .put("datetoreactivatedv", accountSummary.getDateToReactivateDv());
        }
        if (accountSummary.getDaystoreactivatedv() != null) {
            event.getResult().getProperties()
                    .put("daystoreactivatedv", accountSummary.getDaystoreactivatedv());
        }

        if (accountSummary.getUserEvents() != null) {
            event.getResult().getProperties()
                    .put("user_events", accountSummary.getUserEvents().getEventList());
        }

        if (accountSummary.getAccountType() != null) {
            event.getResult().getProperties()
                        .put("account-type", accountSummary.getAccountType());
        }

        if(accountSummary.getAttributesMap() != null) {

            event.getResult().getProperties().put("attributes",accountSummary.getAttributesMap());

            // Archive usage is added only when the request event enabled archive retrieval and the
            // attributes have status archived; the value added is the dvusage attribute.
            boolean archiveRetrivalEnabled = isAutoArchiveRetrivalEnabled(event);

            if (archiveRetrivalEnabled && hasArchiveValues(accountSummary.getAttributesMap())) {
                event.getResult().getProperties().put("archive_details", getArchiveUsage(accountSummary.getAttributesMap()));
            }
        }

        // remove get results property
        event.getResult().getProperties().remove("results_0");
    }

    /**
     * Sets the purge time, dvusage and the archive_response flag only when the attribute map
     * contains plannedArchivePurgeTime.
     */
    private void parseAttributeIds(Event event, AccountSummary accountSummary) {

        if (accountSummary.getAttributes() != null) {
            Map<String, String> attributesMap = accountSummary.getAttributesMap();

            if (attributesMap != null && attributesMap.containsKey("plannedArchivePurgeTime")) {
                event.getResult().setProperty("plannedArchivePurgeTime", attributesMap.get("plannedArchivePurgeTime"));
                event.getResult().setProperty("dvusage", attributesMap.get("dvusage"));
                event.getResult().setProperty("archive_response", Boolean.TRUE);
            }
        }
    }

    /**
     * Each OTT entry with a non-empty value writes the same key, so when there are several, the
     * last one in the list wins.
     */
    private void addOTTGuidIfAvailable(UserIds userIds, Event event) {

        for (AccountUserId accountUserId : userIds.getUserid()) {
            if ("OTT".equals(accountUserId.getType())
                    && !accountUserId.getValue().isEmpty()) {
                event.getResult().getProperties()
                        .put("cloud_for_life_user_id", accountUserId.getValue());
            }
        }

    }

    /**
     * Defaults to false when the event, its properties or the flag is missing; a present flag is
     * cast to Boolean.
     */
    private boolean isAutoArchiveRetrivalEnabled(Event event) {
        boolean enabled = false;
        if (event != null && event.getProperties() != null) {
            Object archiveRetrivalEnabled = event.getProperties().get("ARCHIVE_RETRIVAL_ENABLED");
            if (archiveRetrivalEnabled != null) {
                enabled = ((Boolean) archiveRetrivalEnabled);
            }
        }
        return enabled;
    }


    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static final synchronized ProvisioningUtil getProvisioningUtilInstance() {
        if (provisioningUtil == null) {
            provisioningUtil = new ProvisioningUtil();
        }
        return provisioningUtil;
    }

    /**
     * this method is added to get the archive usage details.
     */
    public String getArchiveUsage(Map<String, String> attributesMap) {
        return attributesMap.get("dvusage");
    }

    /**
     * this method is added to verify whether the archive token is present.
     */
    public boolean hasArchiveValues(Map<String, String> attributesMap) {
        // True only when status holds exactly archived; a missing status gives false.
        return (ARCHIVED.equals(attributesMap.get(STATUS)));
    }

    /**
     * cloud_for_life_user_id is written only when the summary has a user id list.
     */
    public void parseUserIds(Event event, AccountSummary accountSummary) {
        UserIds userIds = accountSummary.getUserids();
        if (userIds != null) {
            addOTTGuidIfAvailable(userIds, event);
        }
    }

}
