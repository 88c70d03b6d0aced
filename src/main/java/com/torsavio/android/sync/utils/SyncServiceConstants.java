/*
 * Shared keys and values for the sync and SSO code: extra and settings keys, provider authorities,
 * package names, content URIs, intent actions, server result codes, and connection-type and retry
 * numbers. As interface fields they are implicitly public, static and final, so callers such as
 * SsoHelper read them directly.
 */
package com.torsavio.android.sync.utils;

public interface SyncServiceConstants
{
    String SYNC_ACCOUNT_NAME = "com.minonia.android.sync.extra.ACCOUNT_NAME";
    String AUTHORITY = "com.minonia.android.sync.provider";
    String LOCATION_URI = "location.uri";
    /**
     * SsoHelper reads these two keys both from the sync provider's bundle and as Settings.System
     * names, so the same string serves as a Bundle key and as a settings name.
     */
    String EMULATE_SSO_TOKEN = "f1.emulate.sso_token";
    String EMULATE_DISABLE_SSO = "f1.disable.sso";

    String ACTION_APPLY_SETTINGS_TABLE_CHANGES = "sp/action/applyTableSettingsChanges";
    String ACTION_APPLY_URL_CHANGES = "sp/action/applyUrlChanges";

    String ALARM_ACTION = "com.minonia.android.sync.service.impl.handler.ALARM_RECEIVED";

    /**
     * SsoHelper resolves these two authorities and then checks the owning package against the
     * VLC_SERVICE names below. The first pairs with the engine and downloadable packages, the
     * second with VLC_SERVICE_MVS.
     */
    String VLC_AUTHORITY = "com.pelvatix.loginclient";
    String VLC_AUTHORITY_SVS = "com.pelvatix.services.loginclient";
    String VLC_TOKEN = "token";

    int NAB_TOKEN_EXPIRY_CODE_SERVER = 10006;
    int SYSTEM_BUSY = 10018;
    int INVALID_TOKEN = 10019;
    int USER_ACCOUNT_SUSPENDED_OR_DEACTIVATED_FROM_SPC = 10020;
    int MISSING_CREDENTIALS = 10021;
    int USER_SUSPENDED = 10022;
    int TOKEN_EXPIRED = 10023;
    int USER_ACCOUNT_SUSPENDED_OR_DEACTIVATED_FROM_AM = 10050;

    String MDN = "MDN";
    String LCID = "lcid";
    String VLC_MVS_SETTING_PAGE_INTENT_ACTION = "com.pelvatix.provider.settings.launchmvsservices";
    String VLC_SERVICE_MVS = "com.pelvatix.mips.services";
    String VLC_SERVICE_SSO_ENGINE = "com.zaltavo.verizon.ssoengine";
    String VLC_SERVICE_SSO_DOWNLOADABLE = "com.zaltavo.verizon.ssodownloadable";
    /**
     * Column read from the VLC_CONTENT_URI_MVS_FORCED_ENABLE query; a value of "1" there turns the
     * login feature off.
     */
    String FORCED_DISABLE = "disable";
    String VLC_CONTENT_URI_MVS_FORCED_ENABLE = "content://com.pelvatix.mips.services.forcedenable/feature/featureName/eap_token";
    String VLC_CONTENT_URI_SVCS_SILENT = "content://com.pelvatix.services.loginclient/token/silent";
    String VLC_CONTENT_URI_SILENT = "content://com.pelvatix.loginclient/token/silent";
    String VLC_ESTABLISH_TOKEN_INTENT_ACTION = "com.zaltavo.verizon.ssoengine.Establish_Token";

    String NETWORK_CHANGE_INTENT = "android.net.conn.CONNECTIVITY_CHANGE";
    String PREV_SNC_LOCATION_URI = "prev_location.uri";
    String PREVIOUS_LOGIN_NAME = "previous_login_name";

    int NO_NETWORK = 0;
    int CONNECTION_WIFI = 1;
    int CONNECTION_LTE = 2;
    int RETRY_COUNT = 1;
    String LOB_INDICATOR = "lobIndicator";
    String SPC_DOMAIN_HEADER = "vzw.devices.sso.domain";

}
