/*
 * Shared string keys and a preferences file name. USER_EVENTS and PARSED_SIGN_UP_OBJECT index the
 * extras maps used in this package, and extending Constants also exposes RETRY_OPERATION here.
 */
package com.minonia.vzauthentication.dependencies;

public interface NabConstants extends Constants
{
    String CH_PREF_FILENAME = "ch_prefs";

    String DEACTIVATE_CLOUD_TYPE = "deactivateCloudType";

    String ALLOW_FEATURE_CHANGE = "allow_feature_change";
    String NEED_PROVISION = "needProvision";
    String DATE_TO_REACTIVATE_DV = "datetoreactivatedv";
    String EXISTING_FEATURE_CODE = "existing_feature_code";
    String LOGOUT_ON_DV_BLOCK = "logout_on_DV_block";
    String PARAM_GET_TOKEN_FROM_WIFI_SCREEN = "PARAM_GET_TOKEN_FROM_WIFI_SCREEN";
    String ACCOUNT_TYPE = "account-type";
    String USER_EVENTS = "user_events";
    String AVAILABLE_FEATURE_CODE = "available_feature_codes";
    /**
     * AccountSummaryResultHandler stores the parsed SignUpObject in the extras under this key.
     */
    String PARSED_SIGN_UP_OBJECT = "ParsedSignUpObject";
    String LOGOUT = "logout";
    String ATTRIBUTES = "attributes";

}
