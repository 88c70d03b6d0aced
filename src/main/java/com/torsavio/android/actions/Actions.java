/*
 * Gathers the string names passed around the sync platform: a few file names for stored
 * preferences, the names of requested operations and of their completion signals, and one key for
 * an email address. Names under sp/action mark operations and their completions, while names under
 * sp/broadcast mark events such as an alarm, an SMS or a restored network. The interface holds
 * only constants, so the code that sends a name and the code that matches it must use the same
 * constant, or they will not meet.
 */
package com.torsavio.android.actions;

public interface Actions {
    public static final String SESSION_FILE = "session";

    /**
     * Differs from SESSION_FILE in both case and text, so the two constants name different files
     * wherever both are used as file names.
     */
    public static final String ACCOUNT_SESSION_FILE = "Session_";

    public static final String CH_PREF_FILENAME = "ch_prefs";

    public static final String GOOGLE_CONTACTS_PREFERENCES = "google_contacts_pref";

    /**
     * Has the same text as Session.NEED_PROVISION, so this constant and that key name the same
     * entry wherever both are used as keys.
     */
    public static final String ACCOUNT_SUMMARY = "needProvision";

    /**
     * Requests and completions pair up by text: the completion name is usually the request name
     * with /complete appended, as ACTION_INITIALIZE and ACTION_INITIALIZE_COMPLETE show.
     */
    public static final String ACTION_INITIALIZE = "sp/action/init";

    public static final String ACTION_INITIALIZE_COMPLETE = "sp/action/init/complete";

    public static final String ACTION_APPLY_SETTINGS = "sp/action/applySettings";

    public static final String ACTION_APPLY_SETTINGS_COMPLETE = "sp/action/applySettings/complete";

    public static final String ACTION_APPLY_DATACLASS_SETTINGS = "sp/action/applyDataclassSettings";

    /**
     * This completion name is not the request name with /complete added: the request path says
     * applyDataclassSettings, while this one says dataclassSettings.
     */
    public static final String ACTION_DATACLASS_SETTINGS_COMPLETE = "sp/action/dataclassSettings/complete";

    public static final String ACTION_CANCEL = "sp/action/cancel";

    public static final String ACTION_PROVISION = "sp/action/prov";

    public static final String ACTION_DETERMINE_GED = "sp/action/determineGED";

    public static final String ACTION_SYNCHRONIZE = "sp/action/sync";

    public static final String ACTION_SYNCHRONIZE_COMPLETE = "sp/action/sync/complete";

    public static final String ACTION_ACCOUNT_SUMMARY = "sp/action/accountSummary";

    public static final String ACTION_WSG_GET_ACCOUNT_PROPERTIES = "sp/action/getAccountProperties";

    public static final String ACTION_ACCOUNT_SUMMARY_V4 = "sp/action/accountSummaryV4";

    public static final String ACTION_CHECK_ACCOUNT = "sp/action/checkAccount";

    public static final String ACTION_WSG_CHECK_ACCOUNT_STATUS = "sp/action/wsg/checkAccountStatus";

    public static final String ACTION_ALARM_RECEIVED = "sp/broadcast/alarm";

    public static final String ACTION_ALARM_NOTIFICATION = "sp/broadcast/alarmNotification";

    /**
     * Sits among the broadcast names but uses the sp/action prefix, so matching on sp/broadcast
     * will not catch it.
     */
    public static final String ACTION_REQUEST_CLIENT_SYNC = "sp/action/clientSync";

    public static final String ACTION_NETWORK_CONNECTION_RESTORED = "sp/broadcast/network";

    public static final String ACTION_UPDATE = "sp/action/updateOperation";

    public static final String ACTION_UPDATE_COMPLETE = "sp/action/updateOperation/complete";

    public static final String ACTION_RESET = "sp/action/reset";

    public static final String ACTION_GET_TOKENS = "sp/action/getTokens";

    public static final String ACTION_GET_TV_TOKENS = "sp/action/getTvTokens";

    public static final String ACTION_SMS_RECEIVED = "sp/broadcast/sms";

    public static final String ACTION_WSG_USER_PREFERENCES = "sp/action/userpreferences";

    public static final String ACTION_WSG_GET_MEMBERS = "sp/action/getMembers";

    public static final String ACTION_WSG_DELETE_MEMBERS = "sp/action/deleteMembers";

    public static final String ACTION_WSG_CREATE_MEMBERS = "sp/action/createMembers";

    public static final String ACTION_WSG_UPDATE_MEMBER = "sp/action/updateMember";

    public static final String ACTION_WSG_UPDATE_MEMBERS = "sp/action/updateMembers";

    public static final String ACTION_WSG_GET_ALL_MEMBERS = "sp/action/getAllMembers";

    public static final String ACTION_WSG_DELETE_GROUP_CLOUD = "sp/action/deleteGroupCloud";

    public static final String ACTION_WSG_DELETE_FAMILY_CLOUD = "sp/action/deleteFamilyCloud";


    /**
     * The endpoint operations put a /wsg segment in the path, as do checkAccountStatus and
     * updateAccount, while other ACTION_WSG_ names such as ACTION_WSG_GET_MEMBERS leave it out.
     */
    public static final String ACTION_WSG_GET_ENDPOINTS = "sp/action/wsg/getEndpoints";

    public static final String ACTION_WSG_MODIFY_ENDPOINTS = "sp/action/wsg/modifyEndpoints";

    public static final String ACTION_WSG_UPDATE_ENDPOINTS = "sp/action/wsg/updateEndpoints";

    public static final String ACTION_UPDATE_DATACLASS_STATISTICS_COMPLETE = "sp/action/updateDataclassStatistics/complete";

    public static final String ACTION_UPDATE_ITEMS_COUNT_DATACLASS_STATISTICS = "sp/action/updateItemsCountDataclassStatistics";

    public static final String ACTION_WSG_ADD_ENDPOINTS = "sp/action/wsg/addEndpoints";

    public static final String ACTION_WSG_PROVISION = "sp/action/wsgProvision";

    public static final String CONFIG_HANDLER_COMPLETE = "sp/action/configHandler/complete";

    public static final String EVENT_PROPERTY_HANDLER_COMPLETE = "sp/action/eventProperty/complete";

    /**
     * The sessionManagement names share one path prefix and differ only in their last segment:
     * store, load and resp.
     */
    public static final String SESSION_EVENT_STORE = "sp/action/sessionManagement/store";

    public static final String SESSION_EVENT_LOAD = "sp/action/sessionManagement/load";

    public static final String SESSION_EVENT_RESPONSE = "sp/action/sessionManagement/resp";

    /**
     * The path says sendevents, plural and all lowercase, so it cannot be worked out from the
     * constant name.
     */
    public static final String ACTION_WSG_SEND_USER_EVENT = "sp/action/sendevents";

    public static final String ACTION_WSG_LINK_ACCOUNTS = "sp/action/linkAccount";

    public static final String ACTION_WSG_REFER_A_FRIEND_MDN_VALIDATION = "sp/action/referFriendMdnValidation";

    public static final String ACTION_WSG_REFER_A_FRIEND_UPDATE_REFERRAL = "sp/action/referFriendUpdateReferral";

    public static final String ACTION_WSG_PROVISION_HANDLER_COMPLETE = "sp/action/wsgProvHandler/complete";

    /**
     * Not an action: a bare key text, email, kept alongside the action names.
     */
    public static final String EMAIL_ADDRESS = "email";

    public static final String ACTION_WSG_UPDATE_ACCOUNT = "sp/action/wsg/updateAccount";

    /**
     * Uses no /wsg segment, unlike ACTION_WSG_UPDATE_ACCOUNT just above, even though both constant
     * names start with ACTION_WSG_.
     */
    public static final String ACTION_WSG_GET_ACCOUNT_INFO = "sp/action/getAccountInfo";

}
