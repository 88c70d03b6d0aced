/*
 * Holds the app's fixed string values in one singleton object: four complete server-driven UI page
 * responses kept as JSON text for screens that must render without the network, plus keys,
 * identifiers, header names and flavor names that other code passes around. Every JSON page has
 * the same top-level shape: a ResponseInfo marked Success, and a Page that names a template, a
 * navigation bar, its content and a footer button with an action. Most members are const strings,
 * which are inlined at each use. A few plain vals and two mutable vars are ordinary properties of
 * the object, and both vars, APP_STATE and APP_ENV, are global state shared by every caller in the
 * process.
 */
package com.pelvatix.neon

/**
 * As a Kotlin object it is created once, on first access, and its properties live for the life of
 * the process.
 */
object Constants {
    /**
     * Kept as a raw triple-quoted string, so the JSON needs no escaping, but a dollar sign added
     * here would start a string template. The page stacks an image and two centered labels, and a
     * topPadding of 175 pushes the first item down. The footer button's startIntent action carries
     * the Android wireless settings action name, which opens the system network settings.
     */
    const val APP_NO_INTERNET_LOCAL_JSON = """{
  "startSduiHeader": {
    "templateName": "app_no_internet",
    "templateVersion": "1.0.0",
    "templateType": "template"
  },
  "ResponseInfo": {
    "type": "Success"
  },
  "Page": {
    "pageType": "app_no_internet",
    "template": "stackCenterTemplate",
    "backgroundColor": "#000000",
    "navigationBar": {
      "moleculeName": "navigationBar",
      "hidden": true
    },
    "tabBarHidden": true,
    "stack": {
      "moleculeName": "stack",
      "molecules": [
        {
          "moleculeName": "stackItem",
          "topPadding": 175,
          "horizontalAlignment": "center",
          "molecule": {
            "moleculeName": "image",
            "image": "ic_no_internet"
          },
          "line": {
            "moleculeName": "line",
            "type": "none"
          }
        },
        {
          "moleculeName": "stackItem",
          "horizontalAlignment": "center",
          "molecule": {
            "moleculeName": "label",
            "text": "Connect to the internet.",
            "textColor": "#FFFFFF",
            "fontStyle": "RegularTitleLarge"
          },
          "line": {
            "moleculeName": "line",
            "type": "none"
          }
        },
        {
          "moleculeName": "stackItem",
          "horizontalAlignment": "center",
          "molecule": {
            "moleculeName": "label",
            "text": "You need to be connected in order for the app to work.",
            "textColor": "#A7A7A7",
            "fontStyle": "RegularTitleSmall",
            "textAlignment": "center"
          },
          "line": {
            "moleculeName": "line",
            "type": "none"
          }
        }
      ]
    },
    "footer": {
      "moleculeName": "footer",
      "molecule": {
        "moleculeName": "button",
        "title": "Go to settings",
        "inverted": true,
        "action": {
          "actionType": "startIntent",
          "intent": "android.settings.WIRELESS_SETTINGS"
        }
      }
    }
  }
}"""

    /**
     * Built by joining string literals, which Kotlin still accepts in a const val because the
     * whole expression is known at compile time. Unlike the raw-string pages, it has no
     * startSduiHeader block. It uses a threeLayer template with a header and headlineBody instead
     * of a stack, and its footer button has a back action. Quotes inside must stay escaped as
     * backslash-quote, and each headline apostrophe comes out as a backslash followed by an
     * apostrophe in the final text.
     */
    const val ERROR_GO_BACK_LOCAL_JSON =
        "{\"ResponseInfo\":{\"type\":\"Success\"}," +
                "\"Page\":" +
                "{\"pageType\":\"error\"," +
                "\"tabBarHidden\": true," +
                "\"template\":\"threeLayer\"," +
                "\"screenHeading\":\"Error\"," +
                "\"header\":" +
                "{\"moleculeName\":\"header\"," +
                "\"molecule\":" +
                "{\"moleculeName\":\"headlineBody\"," +
                "\"headline\":{\"moleculeName\":\"label\",\"text\":\"We\\\'re sorry.\nIt seems like there\\\'s a problem processing this request.\"}" +
                ",\"body\":{\"moleculeName\":\"label\",\"text\":\"Please try again later.\"}}," +
                "\"line\":{\"moleculeName\":\"line\",\"type\":\"none\"}}," +
                "\"footer\":" +
                "{\"moleculeName\":\"footer\"," +
                "\"molecule\":" +
                "{\"moleculeName\":\"button\",\"title\":\"Ok\"," +
                "\"action\":{\"actionType\":\"back\"}}}," +
                "\"navigationBar\":{\"moleculeName\":\"navigationBar\",\"title\":\"Error\"}}}"

    /**
     * Differs from TPD_API_FAIL_GO_TO_HOME_LOCAL_JSON only in headline text, body text and button
     * title. Both share the template name, pageType and launchNeonApp action, so any change to the
     * structure must be made in both. The closing quotes sit on their own line, so the text ends
     * with a newline after the JSON.
     */
    const val TPD_API_FAIL_RETRY_LOCAL_JSON =
        """{
  "startSduiHeader": {
    "templateName": "tpd_api_fail_retry",
    "templateVersion": "1.0.1",
    "templateType": "template"
  },
  "endSduiHeader": true,
  "ResponseInfo": {
    "type": "Success"
  },
  "Page": {
    "pageType": "tpd_api_fail_retry",
    "template": "stackCenterTemplate",
    "backgroundColor": "#000000",
    "navigationBar": {
      "moleculeName": "navigationBar",
      "style": "dark",
      "hidden": true
    },
    "tabBarHidden": true,
    "stack": {
      "moleculeName": "stack",
      "molecules": [
        {
          "moleculeName": "stackItem",
          "topPadding": 175,
          "backgroundColor": "#000000",
          "molecule": {
            "moleculeName": "ftCenteredImageOutlinedCircleHeaderBody",
            "backgroundColor": "#000000",
            "centerImage": "ic_wifi_technical_error",
            "circleColor": "#FF8027",
            "headLine": {
              "moleculeName": "label",
              "text": "Please try again.",
              "textColor": "#FFFFFF",
              "fontStyle": "RegularTitleLarge"
            },
            "body": {
              "moleculeName": "label",
              "text": "Something went wrong, please try again. If it’s still not fixed, try closing & reopening the app.",
              "textColor": "#A7A7A7",
              "fontStyle": "RegularTitleSmall",
              "textAlignment": "center"
            }
          },
          "line": {
            "moleculeName": "line",
            "type": "none"
          }
        }
      ]
    },
    "footer": {
      "moleculeName": "footer",
      "molecule": {
        "moleculeName": "button",
        "title": "Try again",
        "inverted": true,
        "action": {
          "actionType": "launchNeonApp"
        }
      }
    }
  }
}
"""

    /**
     * The header, pageType and action are identical to the retry page's, so anything keyed on them
     * treats both pages the same. Only the labels and the button title carry the go-to-home
     * wording.
     */
    const val TPD_API_FAIL_GO_TO_HOME_LOCAL_JSON =
        """{
  "startSduiHeader": {
    "templateName": "tpd_api_fail_retry",
    "templateVersion": "1.0.1",
    "templateType": "template"
  },
  "endSduiHeader": true,
  "ResponseInfo": {
    "type": "Success"
  },
  "Page": {
    "pageType": "tpd_api_fail_retry",
    "template": "stackCenterTemplate",
    "backgroundColor": "#000000",
    "navigationBar": {
      "moleculeName": "navigationBar",
      "style": "dark",
      "hidden": true
    },
    "tabBarHidden": true,
    "stack": {
      "moleculeName": "stack",
      "molecules": [
        {
          "moleculeName": "stackItem",
          "topPadding": 175,
          "backgroundColor": "#000000",
          "molecule": {
            "moleculeName": "ftCenteredImageOutlinedCircleHeaderBody",
            "backgroundColor": "#000000",
            "centerImage": "ic_wifi_technical_error",
            "circleColor": "#FF8027",
            "headLine": {
              "moleculeName": "label",
              "text": "Something went wrong.",
              "textColor": "#FFFFFF",
              "fontStyle": "RegularTitleLarge"
            },
            "body": {
              "moleculeName": "label",
              "text": "Try restarting the app.",
              "textColor": "#A7A7A7",
              "fontStyle": "RegularTitleSmall",
              "textAlignment": "center"
            }
          },
          "line": {
            "moleculeName": "line",
            "type": "none"
          }
        }
      ]
    },
    "footer": {
      "moleculeName": "footer",
      "molecule": {
        "moleculeName": "button",
        "title": "Go to home",
        "inverted": true,
        "action": {
          "actionType": "launchNeonApp"
        }
      }
    }
  }
}
"""

    /**
     * The key text is camelCase and differs from the constant's name. Stored data is found by the
     * text, so renaming the constant leaves it reachable, while changing the string does not.
     */
    const val IS_NOTIF_ALLOWED = "isNotificationAllowed"

    // Generic constants
    const val MULTIPLE_ERRORS = "multipleErrors"

    // DS constants
    const val AM_MDN = "AM_MDN"
    /**
     * Ends with an open domain query parameter, so callers append a bare domain name to get the
     * favicon address for that site.
     */
    const val FAVICON_URL = "https://www.google.com/s2/favicons?sz=64&domain="

    // IDS constants
    const val SECURITY_SCAN_BREACH_COUNT = "SECURITY_SCAN_BREACH_COUNT"
    const val SECURITY_SCAN_EMAIL = "SECURITY_SCAN_EMAIL"
    const val SECURITY_SCAN_SCANNED_DATE = "SECURITY_SCAN_SCANNED_DATE"
    const val HAS_SECURITY_SCAN_BREACHED = "HAS_SECURITY_SCAN_BREACHED"
    const val HAS_SECURITY_SCAN_NOT_BREACHED = "HAS_SECURITY_SCAN_NOT_BREACHED"
    const val IDS_SUB_LAST_KNOWN = "IDS_SUB_LAST_KNOWN"
    const val IDS_VAULT_LOCKED_ERROR_CODE = "IDS_VAULT_LOCKED"
    const val NEED_OTP_FROM_EMAIL = "NEED_OTP_FROM_EMAIL"
    /**
     * A read-only list built once when the object initializes. Its four entries share one prefix
     * and keep their mixed case, so equality checks against them must match that case exactly.
     */
    val securityCenterPaths = listOf(
        "DS_L_Security_Center_Guide",
        "DS_L_Security_Center_Video", "DS_L_Security_Center_Article", "DS_L_Security_Center_Category"
    )

    // DBLR constants
    const val DBLR_STORED_RECORDS = "DBLR_STORED_RECORDS"
    const val DBLR_TOTAL_LIFETIME_REMOVALS = "DBLR_TOTAL_LIFETIME_REMOVALS"
    const val DBLR_REMOVED = "DBLR_REMOVED"
    const val IS_SECURITY_SCAN_NOT_EXECUTED = "IS_SECURITY_SCAN_NOT_EXECUTED"
    const val DBLR_LAST_SCAN_STARTED_DATE = "DBLR_LAST_SCAN_STARTED_DATE"

    // Premium DS Constants
    const val PREMIUM_DS_SUB_LAST_KNOWN = "PREMIUM_DS_SUB_LAST_KNOWN"

    // First time launch
    const val FIRST_TIME_APP_LAUNCH = "firstTimeAppLaunch"

    const val TIMER_FOR_DISPLAYING_UPDATE_APP_BOTTOM_SHEET = "TIMER_FOR_DISPLAYING_UPDATE_APP_BOTTOM_SHEET"

    /**
     * Environment names. dev and stg match DEV_FLAVOR and STG_FLAVOR, but QAT_ENV is qat while
     * QA_FLAVOR is qa, so the two sets are not interchangeable for that environment.
     */
    const val DEV_ENV = "dev"
    const val STG_ENV = "stg"
    const val QAT_ENV = "qat"

    /**
     * FirebaseToken and BackendKnownFirebaseToken are separate keys, so the stored token and the
     * one recorded as known to the backend can hold different values.
     */
    const val FIREBASE_TOKEN = "FirebaseToken"
    const val BACKEND_KNOWN_FIREBASE_TOKEN = "BackendKnownFirebaseToken"
    const val DIGITAL_SECURE_SDK_MDN = "DigitalSecureSDKMDN"
    /**
     * Mutable and shared across the whole process. It is not const, so each read sees the latest
     * assignment made by any caller.
     */
    var APP_STATE = ""
    const val LAST_KNOWN_VPN_STATE = "LAST_KNOWN_VPN_STATE"
    const val LAST_KNOWN_SB_STATE = "LAST_KNOWN_SB_STATE"
    const val ANDROID_SELECT_SIM_ACTION_ID = "open_select_sim"
    /**
     * Three priority levels as lowercase strings. Kotlin string equality is case-sensitive, so a
     * value such as Low would match none of them.
     */
    const val PREF_PRIORITY_LOW = "low"
    const val PREF_PRIORITY_MEDIUM = "medium"
    const val PREF_PRIORITY_HIGH = "high"
    /**
     * The key text drops the LAST_ prefix of the name. PREVIOUS_KNOWN_VERSION_CODE is a separate
     * key, so the two can hold different version codes.
     */
    const val LAST_KNOWN_VERSION_CODE = "KNOWN_VERSION_CODE"
    const val ALERT_CENTER_FILTER_SELECTION = "ALERT_CENTER_FILTER_SELECTION"
    /**
     * These are plain vals rather than const. They hold string values just like the const members,
     * but reads go through the object's property getters instead of being inlined at compile time.
     */
    val DEVICE_ID = "DEVICE_ID"
    val LAST_KNOWN_L1_MDN = "LAST_KNOWN_L1_MDN"
    val UNKNOWN_CUSTOMER_DATA = "UNKNOWN_CUSTOMER_DATA"
    val UUID_FOR_UNKNOWN_CUSTOMER = "UUID_FOR_UNKNOWN_CUSTOMER"
    val PREF_SUB_ID = "PREF_SUB_ID"
    /**
     * The stored text reads LAST_SENT_LAST_EVENT rather than matching the name. Keep the text
     * unchanged so that values already stored stay reachable.
     */
    const val LAST_SENT_EVENT_MALWARE_SUMMARY_DATA = "LAST_SENT_LAST_EVENT_MALWARE_SUMMARY_DATA"
    const val IS_SENT_EVENT_EVENT_AUTO_FILL_SUMMARY_DATA = "IS_SENT_EVENT_EVENT_AUTO_FILL_SUMMARY_DATA"
    const val IS_SENT_FIRST_PHONE_PERMISSION = "IS_SENT_FIRST_PHONE_PERMISSION"
    const val IS_EXTERNAL_STORAGE_PERMISSION_GRANTED = "IS_EXTERNAL_STORAGE_PERMISSION_GRANTED"
    const val FIRST_TIME_PERMISSIONS_SHOWN = "FIRST_TIME_PERMISSIONS_SHOWN"
    const val USER_DENIED_PHONE_PERMISSION_FROM_SETTINGS = "USER_DENIED_PHONE_PERMISSION_FROM_SETTINGS"
    const val PHONE_PERMISSION_RATIONALE = "phonePermissionRationale"
    /**
     * Action identifiers in snake_case. TPD_API_FAIL_RETRY_ACTION_ID has the same text as the TPD
     * pages' templateName and pageType. APP_NO_INTERNET_ACTION_ID does not match its page's
     * pageType.
     */
    const val INTERSTITIAL_SCREEN_ACTION_ID = "hm_unknown_customer_action"
    const val FAILED_SECURITY_RATING_ACTION_ID = "hm_failed_security_rating"
    const val SERVER_API_ERROR_ACTION_ID = "server_api_error_full_screen"
    const val ANDROID_PHONE_PERMISSION_ACTION_ID = "android_open_phone_permission"
    const val ANDROID_LAUNCH_ACTION_ID = "android_launch"
    const val ANDROID_PHONE_PERMISSION_NUMBER_VERIFY_ACTION_ID = "android_open_phone_permission_number_verify"
    const val APP_NO_INTERNET_ACTION_ID = "offline_full_screen"
    const val APP_OFFLINE_BOTTOM_SHEET_ACTION_ID = "offline_bottomsheet"
    const val TPD_API_FAIL_RETRY_ACTION_ID = "tpd_api_fail_retry"
    const val REMOTE_CONFIG_INITIALIZED = "REMOTE_CONFIG_INITIALIZED"
    /**
     * Same text as MULTIPLE_ERRORS, so either constant matches the same key or value.
     */
    const val MULTIPLE_DWM_ERRORS = "multipleErrors"
    const val CGTN = "cgtn"
    const val TPD = "tpd"
    const val CSUCAT = "csucat"
    const val PREVIOUS_KNOWN_VERSION_CODE = "PREVIOUS_KNOWN_VERSION_CODE"
    const val USER_PREFERENCES_MODEL = "USER_PREFERENCES_MODEL"
    const val IS_AUTOFILL_ENABLED = "IS_AUTOFILL_ENABLED"
    /**
     * Four separate keys, so online and offline each keep their own access and refresh token pair.
     */
    const val TPD_ONLINE_ACCESS_TOKEN = "TPD_ONLINE_ACCESS_TOKEN"
    const val TPD_ONLINE_REFRESH_TOKEN = "TPD_ONLINE_REFRESH_TOKEN"
    const val TPD_OFFLINE_ACCESS_TOKEN = "TPD_OFFLINE_ACCESS_TOKEN"
    const val TPD_OFFLINE_REFRESH_TOKEN = "TPD_OFFLINE_REFRESH_TOKEN"
    /**
     * Lowercase values, so uppercase or mixed-case input will not be equal to them.
     */
    const val MCAFEE = "mcafee"
    const val ASURION = "asurion"
    const val TELTENO = "telteno"

    const val CSUCAT_NOT_SPAM = "not-spam"
    const val IS_L2_LOGIN_AUTHENTICATION = "IS_L2_LOGIN_AUTHENTICATION"
    /**
     * An intent action string namespaced under the app's package name, which is the usual Android
     * convention for custom actions.
     */
    const val FIREBASE_PUSH_INTENT_ACTION = "com.pelvatix.neon.notifications.firebase.action"
    /**
     * Push payload field names. FIREBASE_PUSH_NOTIFICATION_ACTION_ID_2 differs from
     * FIREBASE_PUSH_NOTIFICATION_ACTION_ID only in letter case, and string map lookups are
     * case-sensitive, so the two spellings are separate keys.
     */
    const val FIREBASE_PUSH_NOTIFICATION_ACTION_ID = "actionID"
    const val FIREBASE_PUSH_NOTIFICATION_TITLE = "title"
    const val FIREBASE_PUSH_NOTIFICATION_BODY = "body"
    const val FIREBASE_PUSH_NOTIFICATION_SERVICE = "service"
    const val FIREBASE_PUSH_NOTIFICATION_TYPE = "type"
    const val FIREBASE_PUSH_NOTIFICATION_PRIORITY = "priority"
    const val FIREBASE_PUSH_NOTIFICATION_AUTO_DISMISS = "autoDismiss"
    const val FIREBASE_PUSH_NOTIFICATION_AUTO_DISMISS_TIME = "autoDismissTime"
    const val FIREBASE_PUSH_NOTIFICATION_SWIPE_TO_DISMISS = "swipeToDismiss"
    const val FIREBASE_PUSH_NOTIFICATION_SECURITY_PAGE_ID = "securityCenterPageId"
    const val FIREBASE_PUSH_NOTIFICATION_ACTION_ID_2 = "actionId"
    /**
     * HTTP header names. HTTP treats header names without regard to case, so mixing Authorization
     * with lowercase names makes no difference to how servers match them.
     */
    const val AUTH_BEARER_HEADER = "Authorization"
    const val AUTH_DEVICE_ID_HEADER = "neon-device-id"
    const val AUTH_XMDN_HEADER = "neon-athm-token"
    const val AUTH_MDN_HEADER = "neon-local-mdn"
    const val AUTH_AM_HEADER = "neon-am-access-token"
    const val AUTH_CORRELATION_ID_HEADER = "x-correlator"
    const val NEON_PROD_BYPASS_WAF = "YOUR_WAF_BYPASS_TOKEN"
    const val LAST_LAUNCH_APP_VERSION = "LAST_LAUNCH_APP_VERSION"
    const val IS_NEED_CLEAN_CONFIGURATION = "IS_NEED_CLEAN_CONFIGURATION"
    const val APP_WIDE_SDK_FAILURE = "APP_WIDE_SDK_FAILURE"
    const val APP_FAILED_TO_LAUNCH = "APP_FAILED_TO_LAUNCH"
    const val SERVER_ERROR ="SERVER_ERROR"
    const val INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE = "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"
    const val INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE_FULL_SCREEN = "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE_FULL_SCREEN"
    const val PASS_ACTION_ID_AS_ERROR_REASON = "PASS_ACTION_ID_AS_ERROR_REASON"
    const val DEV_FLAVOR = "dev"
    const val QA_FLAVOR = "qa"
    const val STG_FLAVOR = "stg"
    const val PROD_FLAVOR = "prod"
    const val LOCAL_FLAVOR = "local"

    /**
     * Mutable, starting at the prod flavor. Any code can reassign it at runtime, and because it is
     * a var each reader gets the current value rather than an inlined copy.
     */
    var APP_ENV = PROD_FLAVOR

    val BASIC_DS = "BASIC_DS"
    val PREMIUM_DS = "PREMIUM_DS"
    val IDS = "IDS"

    val DWM_ADD_ASSET_FAILURE_COUNT = "DWM_ADD_ASSET_FAILURE_COUNT"

    /**
     * The key text leaves out the DONT_ prefix of both constant names. Only the text matters for
     * stored data, so keep it as it is even if the names change.
     */
    val DONT_SHOW_CALL_FILTER_BOTTOM_SHEET = "SHOW_CALL_FILTER_BOTTOM_SHEET"
    val DONT_SHOW_VERIZON_CLOUD_BOTTOM_SHEET = "SHOW_VERIZON_CLOUD_BOTTOM_SHEET"
    const val IS_KMSI_SCREEN_SHOWN = "IS_KMSI_SCREEN_SHOWN"
    const val IS_LONG_TERM_SIGN_IN_ENABLED = "IS_LONG_TERM_SIGN_IN_ENABLED"
    val IS_SECURED_VPN_TURNED_OFF_FIRST_TIME = "IS_SECURED_VPN_TURNED_OFF_FIRST_TIME"
    const val IS_NEED_SEND_EVENT_SMM_LINKED_ACCOUNT = "IS_NEED_SEND_EVENT_SMM_LINKED_ACCOUNT"
    const val IS_NEED_SEND_EVENT_SMM_UNLINKED_ACCOUNT = "IS_NEED_SEND_EVENT_SMM_UNLINKED_ACCOUNT"
    const val IS_NEED_SEND_PASSWORD_FIXED_DATA = "IS_NEED_SEND_PASSWORD_FIXED_DATA"
    const val IS_NEED_SEND_PASSWORD_SUMMARY_DATA = "IS_NEED_SEND_PASSWORD_SUMMARY_DATA"
    const val IS_NEED_SAFE_WIFI_DATA = "IS_NEED_SAFE_WIFI_DATA"
    const val IS_NEED_SELF_ASSESSMENT_RATING = "IS_NEED_SELF_ASSESSMENT_RATING"
    const val IS_NEED_SEND_BREACH_DATA_BY_DWM_TYPE = "IS_NEED_SEND_BREACH_DATA_BY_DWM_TYPE"
    const val IS_DBLR_INFO_DELETED = "IS_DBLR_INFO_DELETED"
    const val IS_NEED_SEND_DBLR_DELETE_SUMMARY_DATA = "IS_NEED_SEND_DBLR_DELETE_SUMMARY_DATA"
    const val IS_NEED_CHECK_DWM_ACTIVATION_EVENT = "IS_NEED_CHECK_DWM_ACTIVATION_EVENT"
    const val IS_NEED_GET_USER_PROFILE_DATA = "IS_NEED_GET_USER_PROFILE_DATA"

    /**
     * The value is camelCase text worded differently from the constant name, so searching stored
     * data for the constant's name will not find it.
     */
    const val STARTED_COLLECTION_IDS = "startedKnowledgeHubQuizCollectionIds"
    const val UN_FOLLOWED_NEWS_TOPICS_LIST = "UN_FOLLOWED_NEWS_TOPICS_LIST"
}
