/*
 * Gathers the fixed strings the app hands to its analytics layer as event names, attribute keys
 * and attribute values, grouped by feature under short section comments. Each field is implicitly
 * public, static and final, and every one except the String array near the end is a compile-time
 * constant, so Java copies its text into each class that reads it; a changed value reaches a
 * caller only after that caller is recompiled. Extending AnalyticsScreenConstants and
 * AnalyticsEventConstants lets code that names or implements this one interface reach the
 * constants of all three. A few values are %s templates for String.format, and many differently
 * named constants hold equal text, which matters wherever strings are compared.
 */
package com.minonia.android.analytics.api;

import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.analytics.api.filter.AnalyticsScreenConstants;

/**
 * <p>
 * Constants holder for product specific distinct names associated with all of
 * the analytic event that need to be tracked.
 */
public interface AnalyticsConstants extends AnalyticsScreenConstants, AnalyticsEventConstants {
    /**
     * Event names are compared as exact, case-sensitive text. This value ends in "Sign in", while
     * ACCOUNT_AND_CONTENT_TOOLS_MENU_OPTION_CLICKED_ATTRIBUTE_VALUE_BUSINESS_OR_RESIDENTIAL_SIGN_IN
     * ends in "Sign In". String.equals therefore returns false for the pair, and one can't stand
     * in for the other.
     */
    String EVENT_BUSINESS_OR_RESIDENTIAL_SIGN_IN = "Business or Residential Sign in";

    /**
     * "Content transfer" here and "Content Transfer" among the account-tools option values differ
     * in one capital letter and compare unequal. Pick the constant whose exact text is wanted, not
     * the one whose name looks closest.
     */
    String EVENT_CONTENT_TRANSFER = "Content transfer";

    String EVENT_SIGN_OUT = "Sign out";

    /**
     * "Content Restore" is also the text of SETTINGS_CONTENT_RESTORE and of the account-tools
     * CONTENT_RESTORE option value. Code that looks only at the string can't tell which of the
     * three constants produced it.
     */
    String EVENT_CONTENT_RESTORE = "Content Restore";

    String EVENT_MERGE_CONTENT = "Merge content";

    String EVENT_ACCOUNT_CONTENT_TOOLS = "Account & Content Tools";

    String EVENT_PRINTS_GIFTS = "Prints & Gifts";

    String EVENT_HOW_TO_VIDEOS = "How-to videos";

    /**
     * Equal in text to SETTINGS_SPACE_SAVER, so a settings-menu value and this event name are the
     * same string.
     */
    String EVENT_SPACE_SAVER = "Space Saver";

    String EVENT_CLOUD_FOR_DESKTOP = "Cloud for desktop";

    String EVENT_REFER_A_FRIEND = "Refer a friend";

    String EVENT_HELP_FEEDBACK = "Help & Feedback";

    /**
     * Same text as STICKY_ALBUM_TYPE_GENIUS. ATTRIBUTE_GENIUS further down is lower-case "genius"
     * and is a different string under equals.
     */
    String EVENT_GENIUS = "Genius";

    String EVENT_APP_LAUNCH_AUTHENTICATION_STATUS = "App Launch Authentication Status";

    String EVENT_APP_LAUNCH_OOBE_FLOW = "App Launch OOBE Flow";

    String EVENT_APP_LAUNCH_AUTH_FAILURE_REASON = "App Launch Auth Failure Reason";

    String EVENT_APP_LAUNCH_SNC_ERROR = "App Launch SNC Error";

    /**
     * The identifier doesn't predict the text. This one holds "App Launch SNC Status" rather than
     * "App Launch SNC". EVENT_APP_INSTALL_SOURCE next holds "App Launch First Install".
     * EVENT_APP_LAUNCH_USER_INACTIVE after it carries no "App Launch" prefix at all.
     */
    String EVENT_APP_LAUNCH_SNC = "App Launch SNC Status";

    String EVENT_APP_INSTALL_SOURCE = "App Launch First Install";

    /**
     * Same text as NEED_AUTHENTICATION below. Both are compile-time constants with equal values,
     * so a switch on a String can't list them as two case labels; the compiler rejects the
     * duplicate. A check on the recorded text also can't tell which constant was used.
     */
    String EVENT_APP_LAUNCH_USER_INACTIVE = "Need Authentication";

    String EVENT_FAQS = "FAQs";

    String EVENT_CONTENT_CLEANUP = "Content Cleanup";

    /**
     * "Install Source" has a space, while INSTALL_SOURCE in the common section is "InstallSource"
     * without one. The two compare unequal.
     */
    String EVENT_ATTRIBUTE_INSTALL_SOURCE = "Install Source";

    /**
     * These four values have no placeholder and are used exactly as written. Spacing and capitals
     * belong to the value, so "Invalid Token" and "invalid token" would be two different strings
     * to any equals check.
     */
    String AUTH_NEEDED = "Auth Needed";

    String INVALID_TOKEN = "Invalid Token";

    String NO_TOKEN = "No Token";

    String OTHER_LOGIN = "Other Login";

    /**
     * ATTRIBUTE_PROVISIONING_AUTH_TYPE holds the same "Auth Type" text. Using either name produces
     * the identical key.
     */
    String ATTRIBUTE_AUTH_TYPE = "Auth Type";

    /**
     * Five constants hold "Status Code": this one, ATTRIBUTE_PROVISIONING_STATUS_CODE,
     * MANAGE_STORAGE_ATTR_STATUS_CODE, PROVISIONING_STATUS_CODE and
     * ATTRIBUTE_BOT_DEFENDER_SDK_INITIALIZATION_STATUS_CODE. Editing one value changes only the
     * code that references that one name.
     */
    String ATTRIBUTE_AUTHENTICATION_STATUS_CODE = "Status Code";

    /**
     * Authentication Attempted Events
     */
    String UNABLE_TO_FIND_ACCOUNT = "Unable To Find Account";

    String AUTHENTICATION_UNSUCCESSFUL = "Authentication Unsuccessful";

    /**
     * Same text as REFER_A_FRIEND_ATTRIBUTE_VALUE_INTERNAL_SERVER_ERROR, so the two can't be told
     * apart from the string alone.
     */
    String INTERNAL_SERVER_ERROR = "Internal Server Error";

    String ACCOUNT_NOT_VERIFIED = "Account Not Verified";

    String TOKEN_EXPIRED = "Token Expired";

    /**
     * "LaunchTrigger" and NEED_AUTHENTICATION_REASON's "NeedAuthenticationReason" are written with
     * no spaces, unlike most keys here. When adding a sibling key, copy the exact form already in
     * use rather than the common title-case style.
     */
    String LAUNCH_TRIGGER = "LaunchTrigger";

    String NEED_AUTHENTICATION = "Need Authentication";

    String NEED_AUTHENTICATION_REASON = "NeedAuthenticationReason";

    /**
     * Named as values for the profile key PROFILE_ATTRIBUTE_AUTHENTICATION_STATUS below. Nothing
     * in this interface ties a key to its values, so pairing them is up to the calling code.
     */
    String PROFILE_ATTRIBUTE_NOT_ATTEMPTED_AUTHENTICATION_VALUE = "Not Attempted Authentication";

    String PROFILE_ATTRIBUTE_AUTHENTICATED_VALUE = "Authenticated";

    String PROFILE_ATTRIBUTE_NOT_AUTHENTICATED_VALUE = "Not Authenticated";

    String PROFILE_ATTRIBUTE_AUTHENTICATION_STATUS = "Authentication Status";

    String PROFILE_ATTRIBUTE_DEVICE_FORM = "Device Form";

    /**
     * Each holds words rather than an empty string or digits, so an attribute filled from one of
     * these is readable text. NO_HTTP_CODE is not numeric: Integer.parseInt on it throws
     * NumberFormatException.
     */
    String NO_ERROR_CODE = "No Error Code";

    String NO_ERROR_MESSAGE = "No Error Message";

    String NO_HTTP_CODE = "No Http Code";

    String FEEDBACK = "Feedback";

    /**
     * ENV_PROD, ENV_UAT and ENV_DEV are upper-case tokens, unlike the title-case labels around
     * them. Checks against them are case-sensitive, so "Prod" would not match ENV_PROD.
     */
    String ENV_PROD = "PROD";

    String ENV_UAT = "UAT";

    String ENV_DEV = "DEV";

    /**
     * These singular media names are a separate set from the plural ANALYTICS_TYPE_* values below.
     * PHOTO is "Photo" while ANALYTICS_TYPE_PHOTO is "Photos", and the two sets are not
     * interchangeable.
     */
    String MESSAGE = "Message";

    String VIDEO = "Video";

    String NOT_A_SCREENSHOT = "Not a Screenshot";

    String PHOTO = "Photo";
    String MUSIC = "Music";

    /**
     * "Home Screen" here equals CLOUD_FOR_DESKTOP_OPEN_EVENT_ATTRIBUTE_VALUE_HOME_SCREEN.
     * RECENTS_VIEWED_ATTRIBUTE_VALUE_HOME_SCREEN and MEMORIES_DEEP_LINK_SOURCE_CAROUSEL are
     * lower-case "home screen" and differ from it.
     */
    String HOME_SCREEN = "Home Screen";
    /**
     * The load-time labels are plain text. Nothing here turns a duration into a label, so the
     * bucket limits live wherever a caller chooses one of these three constants.
     */
    String LOAD_TIME_ATTRIBUTE_VALUE_LESS_THAN_2_SEC = "Less Than 2 seconds";

    String LOAD_TIME_ATTRIBUTE_VALUE_3_to_10_SEC = "3-10 seconds";

    String LOAD_TIME_ATTRIBUTE_VALUE_GREATER_THA_10_SEC = "Greater Than 10 seconds";

    /**
     * The device-fullness labels are declared out of numeric order, with the 11-25 label first.
     * That does no harm, because each constant is reached by name. The file-selection percentage
     * labels near the end are separate constants; only "26-50", "51-69" and "70-90" have the same
     * text in both sets.
     */
    String PERCENTAGE_DEVICE_FULL_ATTRIBUTE_VALUE_11_TO_25 = "11-25";
    String PERCENTAGE_DEVICE_FULL_ATTRIBUTE_VALUE_LESS_THAN_10 = "Less Than 10";
    String PERCENTAGE_DEVICE_FULL_ATTRIBUTE_VALUE_26_TO_50 = "26-50";
    String PERCENTAGE_DEVICE_FULL_ATTRIBUTE_VALUE_51_TO_69 = "51-69";
    String PERCENTAGE_DEVICE_FULL_ATTRIBUTE_VALUE_70_TO_90 = "70-90";
    String PERCENTAGE_DEVICE_FULL_ATTRIBUTE_VALUE_GREATER_THAN_90 = "Greater Than 90";

    /**
     * The space-amount labels keep their exact spacing. "1-10 MB" has no spaces round the hyphen,
     * "11 - 100 MB" has them, and "1.01 GB - 10 GB" starts at a decimal, so use the constants
     * rather than retyped text. SPACE_AMOUNT_ATTRIBUTE_VALUE_NONE has the same text as NONE.
     */
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_1_TO_10MB = "1-10 MB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_11_TO_100MB = "11 - 100 MB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_101_TO_250MB = "101 - 250 MB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_251_TO_500MB = "251 - 500 MB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_501MB_TO_1GB = "501 MB - 1 GB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_1GB_TO_10GB = "1.01 GB - 10 GB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_11_TO_100GB = "11 - 100 GB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_101GB_TO_250GB = "101 GB - 250 GB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_251GB_TO_500GB = "251 GB - 500 GB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_GREATER_THAN_500GB = "Greater Than 500 GB";
    String SPACE_AMOUNT_ATTRIBUTE_VALUE_NONE = "None";

    /**
     * The same answer appears in three spellings that compare unequal. This pair is upper-case
     * "YES"/"NO". YES, NO and TRASH_ACTION_YES are title case, and ONBOARDING_YES and
     * ONBOARDING_NO are lower case.
     */
    String PREVIOUSLY_RUN_ATTRIBUTE_VALUE_YES = "YES";
    String PREVIOUSLY_RUN_ATTRIBUTE_VALUE_NO = "NO";

    /**
     * Two result values; the choice between them is made by the caller, since nothing here
     * computes which applies.
     */
    String RESULT_ATTRIBUTE_VALUE_NOTHING_TO_FREE = "Nothing To Free";
    String RESULT_ATTRIBUTE_VALUE_SPACE_TO_FREE = "Space To Free";

    // OOBE related events
    String BACKUP = "Back Up %s";
    /**
     * Fixed forms of what the BACKUP template above yields. String.format(BACKUP,
     * ANALYTICS_TYPE_PHOTO) gives "Back Up Photos", equal to BACKUP_PHOTOS, and
     * ANALYTICS_TYPE_CALL_HISTORY gives "Back Up CallHistory", equal to BACKUP_CALL. To get
     * BACKUP_MUSIC the argument must be ANALYTICS_MUSIC ("Music"); ANALYTICS_TYPE_MUSIC is "Songs"
     * and gives "Back Up Songs".
     */
    String BACKUP_PHOTOS = "Back Up Photos";
    String BACKUP_VIDEOS = "Back Up Videos";
    String BACKUP_MUSIC = "Back Up Music";
    String BACKUP_MESSAGES = "Back Up Messages";
    String BACKUP_CONTACTS = "Back Up Contacts";
    String BACKUP_DOCUMENTS = "Back Up Documents";
    String BACKUP_CALL = "Back Up CallHistory";
    /**
     * A String.format template with one %s: String.format(DATA_CLASS, ANALYTICS_TYPE_CONTACTS)
     * yields "Contacts DataClass". An argument that contains a percent sign is copied unchanged.
     * Calling String.format on the template with no argument throws
     * MissingFormatArgumentException.
     */
    String DATA_CLASS = "%s DataClass";

    /**
     * Same "Photos & Videos" text as TRASH_PHOTOS_AND_VIDEOS and
     * FREE_UP_SPACE_TAB_SELECTION_EVENT_ATTRIBUTE_KEY_SELECTION_COMMITTED_MIX.
     * PHOTOS_AND_VIDEOS_ALL and its neighbours spell out "And" and are different strings.
     */
    String PHOTOS_AND_VIDEOS = "Photos & Videos";
    String ANALYTICS_TYPE_PHOTO = "Photos";
    String ANALYTICS_TYPE_VIDEO = "Videos";

    /**
     * ANALYTICS_TYPE_MUSIC is "Songs", matching MUSIC_SCREEN_SONGS and SHARE_TYPE_SONGS, while
     * ANALYTICS_MUSIC below is "Music". Choose by the text wanted, as the BACKUP example above
     * shows.
     */
    String ANALYTICS_TYPE_MUSIC = "Songs";
    String ANALYTICS_TYPE_MESSAGES = "Messages";
    String ANALYTICS_TYPE_CONTACTS = "Contacts";
    String ANALYTICS_TYPE_DOCUMENTS = "Documents";
    /**
     * Three spellings exist for the call data class: "Calls" here, "CallHistory" next, and
     * ONBOARDING_DATA_CLASS_CALL_HISTORY's "Call history". All three compare unequal.
     */
    String ANALYTICS_TYPE_CALLS = "Calls";
    String ANALYTICS_TYPE_CALL_HISTORY = "CallHistory";
    String ANALYTICS_MUSIC = "Music";

    /**
     * These are title case. PRIVATE_FOLDER_ENABLED and the security-prompt values are upper-case,
     * so ENABLED.equals(PRIVATE_FOLDER_ENABLED) is false.
     */
    String DISABLED = "Disabled";
    String ENABLED = "Enabled";
    /**
     * Key names only. The item, date or count stored under each key is supplied by the calling
     * code.
     */
    String LAST_ITEM_ADDED_TO_CART = "Last Print Item Added to Cart";
    String LAST_ITEM_PURCHASED_DATE = "Last Print Item Purchase Date";
    String PRINT_ITEMS_PURCHASED = "Print Items Purchased";

    /**
     * DOWNLOAD has the same text as PRIVATE_FOLDER_DOWNLOAD, and SHARE is the bare word "Share",
     * separate from the "Share to..." and "Share Created" event texts.
     */
    String DOWNLOAD = "Download";
    String SHARE = "Share";
    String TIME_PLAYED = "Time played";
    String PLAYLIST = "Playlist";

    /**
     * PERMISSION_CONTACTS has the same text as ATTRIBUTE_PERMISSION_CONTACTS further down.
     * PERMISSION_LOCATIONS has a plural name but holds the singular "Permission Location".
     */
    String PERMISSION_LOCATIONS = "Permission Location";
    String PERMISSION_CONTACTS = "Permission Contacts";
    String PERMISSION_CELLULAR_DATA = "Permission Cellular Data";
    String PERMISSION_PHOTOS = "Permission Photos";
    String PERMISSION_BACKGROUND_APP_REFRESH = "Permission Background App Refresh";
    String PERMISSION_ALLOW_NOTIFICATIONS = "Permission Notifications";

    /**
     * "On" and "Off" are title case. The tag-management values
     * TAG_MANAGEMENT_ATTRIBUTE_VALUE_ON/OFF are lower-case "on"/"off" and do not match these.
     */
    String PERMISSION_ON = "On";
    String PERMISSION_OFF = "Off";
    String RESTRICTED = "Restricted";
    String UNRESTRICTED = "Unrestricted";

    String AUDIO_DETAIL_VIEW = "Audio Detail View";
    String AUDIO_LIST_VIEW = "Audio List View";

    /**
     * These two end in lower-case "view". DOCUMENT_DETAIL_VIEW and STORY_DETAIL_VIEW end in
     * "View", so the view names don't share one casing.
     */
    String PHOTO_DETAIL_VIEW = "Photo Detail view";
    String VIDEO_DETAIL_VIEW = "Video Detail view";

    // Genius Analytics constants
    String CHANGE_DETAIL = "Change Detail";
    String USER_STATUS_NEW_USER = "New";
    String USER_STATUS_EXISTING_NO_CONTENT = "Existing No Content";
    String USER_STATUS_EXISTING_HAS_CONTENT = "Existing Has Content";
    /**
     * TYPE_NOCHANGE is "NoChange" with no space, while NO_CHANGE a few lines down is "No Change".
     * They are different strings.
     */
    String TYPE_UPGRADE = "Upgrade";
    String TYPE_DOWNGRADE = "Downgrade";
    String TYPE_NOCHANGE = "NoChange";
    /**
     * The text "Documents" is also held by ANALYTICS_TYPE_DOCUMENTS, TRASH_DOCUMENTS,
     * ONBOARDING_DATA_CLASS_DOCUMENTS and TAG_AND_SEARCH_CONTENT_TYPE_THUMBNAIL_LABEL_DOCUMENTS.
     */
    String TYPE_DOCUMENTS = "Documents";

    String NO_CHANGE = "No Change";
    String UPDATED = "Updated";
    /**
     * "Option" is the key text here and in the hibernation-preview, finish-setup and
     * hibernation-notification groups. It is also held by USER_SELECTION_ATTRIBUTE,
     * PERMISSION_PREAMBLE_OPTION, PROVISIONING_FLOW_OPTION_ATTRIBUTE_NAME,
     * PROVISIONING_WHAT_TO_BACK_UP_OPTION and GET_STARTED_OPTION, so the key alone can't tell
     * these groups apart.
     */
    String DISABLE_BATTERY_OPTIMIZATION_ATTRIBUTE_OPTION = "Option";
    String DISABLE_BATTERY_OPTIMIZATION_ACTION_TAKE_ACTION = "Take Action";
    /**
     * "Not Now" is also the text of EVENT_DISABLE_HIBERNATION_PREVIEW_SCREEN_NOT_NOW_CLICKED,
     * EVENT_NOT_NOW_CLICKED and EVENT_DISABLE_HIBERNATION_NOTIFICATION_ACTION_NOTNOW. "Take
     * Action" repeats as EVENT_DISABLE_HIBERNATION_NOTIFICATION_ACTION_TAKE_ACTION.
     */
    String DISABLE_BATTERY_OPTIMIZATION_ACTION_NOT_NOW = "Not Now";
    String DISABLE_BATTERY_OPTIMIZATION_ACTION_CHANGE_SETTING = "Change Setting";

    String DISABLE_HIBERNATION_PREVIEW_SCREEN_SELECTION_ATTRIBUTE = "Option";
    /**
     * Despite the EVENT_ prefix on neighbouring names, the two constants beside this event name
     * hold plain button labels ("Not Now", "Go To Settings"), not event names.
     */
    String EVENT_DISABLE_HIBERNATION_PREVIEW_SCREEN_SELECTION = "Disable Hibernation Preview";
    String EVENT_DISABLE_HIBERNATION_PREVIEW_SCREEN_NOT_NOW_CLICKED = "Not Now";
    String EVENT_DISABLE_HIBERNATION_PREVIEW_SCREEN_GOTO_SETTINGS_CLICKED = "Go To Settings";

    String OOBE = "OOBE";

    // UIA
    String PRIVATE_FOLDER_ENABLED = "ENABLED";
    /**
     * Upper-case "DISABLED", matching SECURITY_PROMPT_DIALOG_PROFILE_ATTRIBUTE_DISABLED but not
     * the title-case DISABLED.
     */
    String PRIVATE_FOLDER_DISABLED = "DISABLED";
    String PRIVATE_FOLDER_CAMERA = "Camera";
    String PRIVATE_FOLDER_DOWNLOAD = "Download";
    String PRIVATE_FOLDER_MUSIC = "Music";
    String PRIVATE_FOLDER_ITEMS_DELETED = "Items Deleted";
    String PRIVATE_FOLDER_ITEMS_MOVED = "Items Moved";
    /**
     * "All Files" is also the text of ALL_FILES and TRASH_ALL_FILES. PUZZLE_ORIGIN_ALL_FILES is
     * "All files" with a lower-case f and compares unequal.
     */
    String PRIVATE_FOLDER_SOURCE_ALL_FILES = "All Files";
    String PRIVATE_FOLDER_STORAGE_LAUNCH = "Launch";
    /**
     * The hyphenated "Photos-Videos" is shared with SHARED_FOLDER_PHOTO_VIDEO. It differs from the
     * "Photos & Videos" text used elsewhere.
     */
    String PRIVATE_FOLDER_PHOTO_VIDEO = "Photos-Videos";
    String PRIVATE_FOLDER_DOCUMENT = "Document";
    /**
     * Same "Content Type" text as SHARED_FOLDER_CONTENT_TYPE,
     * TAG_AND_SEARCH_SHARE_SEND_CONTENT_CONTENT_TYPE and
     * TAG_AND_SEARCH_ATTRIBUTE_VALUE_CONTENT_TYPE. SHARE_ITEM_TYPE carries a trailing space and is
     * not equal to any of them.
     */
    String PRIVATE_FOLDER_CONTENT_TYPE = "Content Type";
    String PRIVATE_FOLDER_USER_ACTION = "User Action";
    String PRIVATE_FOLDER_OPEN = "Open";
    String PRIVATE_FOLDER_DELETE = "Delete";
    String PRIVATE_FOLDER_MAKE_PRIVATE = "Make Private";
    String PRIVATE_FOLDER_CANCEL = "Cancel";

    /**
     * "Source" is the text of more than twenty constants in this interface, among them SOURCE,
     * PRINTS_SOURCE and TRASH_SOURCE. A string comparison on "Source" matches every one of them.
     */
    String SHARED_FOLDER_SOURCE = "Source";
    String SHARED_FOLDER_PHOTO_VIDEO = "Photos-Videos";
    String SHARED_FOLDER_DOCUMENT = "Document";
    String SHARED_FOLDER_CONTENT_TYPE = "Content Type";
    String SHARED_FOLDER_MENU_OPTION = "Menu Option";
    String SHARED_FOLDER_COPY_TO_CLOUD = "Copy to Cloud";
    /**
     * These three are keys. The duplicate, success and failure counts stored under them are
     * computed by the calling code.
     */
    String SHARED_FOLDER_DUPLICATE_FILE_COUNT = "Duplicate File Count";
    String SHARED_FOLDER_SUCCESS_FILE_COUNT = "Success File Count";
    String SHARED_FOLDER_FAIL_FILE_COUNT = "Fail File Count";
    String SHARED_FOLDER_SORT_FILTER = "Sort Filter";
    String SHARED_FOLDER_SOURCE_CONTEXTUAL_MENU = "Contextual Menu";
    String SHARED_FOLDER_SOURCE_ACTION_BAR = "Action Bar";
    String SHARED_FOLDER_COUNT = "Count";
    /**
     * The shared-folder status pair is "Success"/"Fail". The backup-destination pair
     * SUCCESS/FAILED is "Success"/"Failed". So SHARED_FOLDER_STATUS_FAIL equals FAIL, but it does
     * not equal FAILED.
     */
    String SHARED_FOLDER_STATUS = "Status";
    String SHARED_FOLDER_STATUS_SUCCESS = "Success";
    String SHARED_FOLDER_STATUS_FAIL = "Fail";
    String SHARED_FOLDER_MUSIC = "Music";
    String SHARED_FOLDER_SELECT_CONTENT = "Select Content";
    String SHARED_FOLDER_EDIT_PROFILE = "Edit Profile";

    String PRIVATE_FOLDER_SOURCE = "Source";
    /**
     * Upper-case "FIRST" and "RETURNING". FIRST in the common section is "First" and
     * MATCH_UP_VALUE_RETURNING is "Returning", and neither matches these.
     */
    String PRIVATE_FOLDER_FIRST_VISIT = "FIRST";
    String PRIVATE_FOLDER_RETURN_VISIT = "RETURNING";
    String PRIVATE_FOLDER_ENABLE_DEVICE_SECURITY = "Enable Device Security";
    String PRIVATE_FOLDER_MOVE_BACK = "Move Back";
    String PRIVATE_FOLDER_SOURCE_BETA_LAB = "Beta Lab";
    String PRIVATE_FOLDER_SOURCE_HAMBURGER_MENU = "Hamburger Menu";
    String PRIVATE_FOLDER_SOURCE_LIBRARY_INDEX = "Library index";
    String PRIVATE_FOLDER_MENU_OPTION = "Menu Option";

    String EVENT_NOT_NOW_CLICKED = "Not Now";

    String EVENT_FINISH_SETUP_NOTIFICATION_USER_ACTION = "OOBE Finish Setup Notification";
    String EVENT_FINISH_SETUP_NOTIFICATION_ACTION_ATTRIBUTE = "Option";
    String EVENT_FINISH_SETUP_NOTIFICATION_ACTION_OPEN = "Open";
    String EVENT_FINISH_SETUP_NOTIFICATION_ACTION_DISMISS = "Dismiss";

    String EVENT_DISABLE_HIBERNATION_NOTIFICATION_USER_ACTION = "Disable Hibernation Notification";
    String EVENT_DISABLE_HIBERNATION_NOTIFICATION_ACTION_TAKE_ACTION = "Take Action";
    String EVENT_DISABLE_HIBERNATION_NOTIFICATION_ACTION_NOTNOW = "Not Now";
    String EVENT_DISABLE_HIBERNATION_NOTIFICATION_ACTION_ATTRIBUTE = "Option";

    String EVENT_ATTRIBUTE_HOME_SCREEN_MESSAGE_CENTER = "Badge Indicator";

    String HOW_TO_BACKUP = "How To Back Up";

    /**
     * The slideshow keys mix styles. "SlideshowLength" and "TotalWatchingTime" are camel case,
     * SLIDESHOW_ATTRIBUTE_SCREEN_ORIENTATION is lower-case "mode", and SLIDESHOW_ATTRIBUTE_STATUS
     * is "Status".
     */
    String SLIDESHOW_ATTRIBUTE_LENGTH = "SlideshowLength";
    String SLIDESHOW_ATTRIBUTE_SCREEN_ORIENTATION = "mode";
    String SLIDESHOW_ATTRIBUTE_SCREEN_ORIENTATION_PORTRAIT = "Portrait";
    String SLIDESHOW_ATTRIBUTE_SCREEN_ORIENTATION_LANDSCAPE = "Landscape";
    String SLIDESHOW_ATTRIBUTE_TOTAL_WATCHING_TIME = "TotalWatchingTime";
    String SLIDESHOW_ATTRIBUTE_STATUS = "Status";
    String SLIDESHOW_ATTRIBUTE_STATUS_FINISHED = "Finished";
    /**
     * "Canceled" with one l is shared with EDITOR_STATUS_CANCEL and MOVE_HERE_CANCELED.
     * BACKUP_CANCELLED, UPGRADE_CANCELLED and SEARCH_ATTRIBUTE_VALUE_CANCELLED use "Cancelled" and
     * compare unequal.
     */
    String SLIDESHOW_ATTRIBUTE_STATUS_CANCELED = "Canceled";
    String SLIDESHOW_ATTRIBUTE_STATUS_SAVED = "Saved";
    String SLIDESHOW_ATTRIBUTE_CHANGE_MUSIC = "SlideShow Change Music";

    String SLIDESHOW_ATTRIBUTE_THEME_NAME = "Name";
    /**
     * Camel case like "SlideshowLength", while the theme-name and text-type keys beside it are
     * "Name" and "Type".
     */
    String SLIDESHOW_ATTRIBUTE_HAS_CHANGES = "HasChanges";
    String SLIDESHOW_ATTRIBUTE_CHANGE_TEXT_TYPE = "Type";
    String SLIDESHOW_ATTRIBUTE_CHANGE_TEXT_TYPE_INTRO = "Intro";
    String SLIDESHOW_ATTRIBUTE_CHANGE_TEXT_TYPE_CREDITS = "Credits";

    String EDITOR_ATTRIBUTE_OPERATOR_NAME = "Operator Name";
    String EDITOR_ATTRIBUTE_SUB_OPERATOR_NAME = "Sub Operator Name";
    String EDITOR_ATTRIBUTE_OPERATOR_VALUE = "Value";
    String EDITOR_ATTRIBUTE_TIME_SPENT = "Time Spent";
    String EDITOR_ATTRIBUTE_STATUS = "Status";
    /**
     * The operator count stored under this key comes from the calling code. "Status" here is
     * shared with many other status keys.
     */
    String EDITOR_ATTRIBUTE_NUMBER_OF_OPERATORS = "Number Of Operators";
    String EDITOR_STATUS_CANCEL = "Canceled";
    String EDITOR_STATUS_SAVE = "Saved";

    /**
     * The value is the key text "Email Address", not an address. No personal data is held in this
     * interface.
     */
    String EMAIL_ADDRESS = "Email Address";
    String REMIND_ME_LATER = "Remind Me Later";

    String USER_SELECTION_ATTRIBUTE = "Option";

    String LOG_OUT_BUTTON_PRESSED = "Logout Button Pressed";
    String DO_NOT_LOGOUT = "Don't Log out";

    /**
     * Same "State" text as MEDIA_BACKUP_COMPLETE_EVENT_ATTRIBUTE_KEY. The background and
     * foreground values below also equal that group's values and BACKGROUND/FOREGROUND.
     */
    String BACKUP_STATE = "State";
    String BACKUP_STATE_BACKGROUND = "Background";
    String BACKUP_STATE_FOREGROUND = "Foreground";
    String BACKUP_STATE_UNKNOWN = "Unknown";
    String BACKGROUND_UPLOAD_DISABLED = "Background Upload Disabled";
    /**
     * These two name the scheduler that ran the upload. The reasons that follow are separate
     * labels, each with distinct text within the group.
     */
    String BACKGROUND_UPLOAD_TASK_ALARM = "Alarm Sync Adapter";
    String BACKGROUND_UPLOAD_TASK_WORKER = "Work Manager";
    String BACKGROUND_UPLOAD_NO_ELIGIBLE_ITEMS_FOR_BACKUP = "No Eligible Items For Backup";
    String BACKGROUND_UPLOAD_CANCELLED_BY_USER = "Background Task Cancelled By User";
    String BACKGROUND_UPLOAD_NO_ITEMS_FOR_BACKUP = "No Items For Backup";
    String BACKGROUND_UPLOAD_NO_SUITABLE_CONNECTION_AVAILABLE = "No Suitable Connection Available";
    String BACKGROUND_UPLOAD_ALREADY_BACKUP_IN_PROGRESS = "Already Backup In Progress";
    String BACKGROUND_UPLOAD_BATTERY_BELOW_LIMIT = "Battery Below Limit";
    String BACKGROUND_UPLOAD_MDN_CHANGED = "MDN Changed";
    String BACKGROUND_UPLOAD_SERVICE_TERMINATED_BY_OS = "Background Task Terminated By OS";
    String BACKGROUND_UPLOAD_APP_IN_SILENT_MODE = "App In Silent Mode";
    String BACKGROUND_UPLOAD_DETAILS = "Details";
    String BACKGROUND_TASKS_BACKUP_NOT_ENABLED = "Background Tasks Backup Not Enabled";
    String BACKGROUND_TASKS_ACCOUNT_NOT_ELIGIBLE = "Background Tasks Account Not Eligible";
    String BACKGROUND_UPLOAD_NEED_PERMISSIONS = "Need Permissions";
    String BACKGROUND_UPLOAD_BLOCKED_DOMAINS = "Blocked Domains";
    String BACKGROUND_UPLOAD_NO_STORAGE = "No Storage";
    String BACKGROUND_UPLOAD_CONFIG_FETCH_FAILED = "Configuration Fetch Failed";
    String BACKGROUND_UPLOAD_CONFIG_NOT_INITIALIZED = "Configuration Not Initialized";
    /**
     * The key text "Time" carries no unit; only the SECONDS in the name records it.
     * TOTAL_BACKUP_TIME holds the same "Time" text.
     */
    String BACKGROUND_UPLOAD_EXECUTION_TIME_SECONDS = "Time";
    String BACKGROUND_UPLOAD_FILES_UPLOADED = "Files Uploaded";
    String BACKGROUND_UPLOAD_FILES_FAILED_TO_UPLOAD = "Files Failed To Upload";

    String ATTRIBUTE_CONTENT_CLEANUP_SOURCE = "Source";
    String ATTRIBUTE_CONTENT_CLEANUP_COMPLETION_ITEMS_COUNT = "Number Of Items Cleaned Up";

    /**
     * Two keys whose values are block counts. Any ratio or percentage between them is worked out
     * by the caller, not here.
     */
    String BLOCKS_COMPLETED = "Blocks completed";
    String TOTAL_BLOCKS = "Total blocks";

    // Backup report event constants
    String BACKUP_ERROR = "Failed";
    /**
     * "Failed" from the constant just above is also the text of BACKUP_FAILED, SHARE_FAILED,
     * UPGRADE_FAILED, FAILED and several status values. A recorded "Failed" can't be traced to one
     * constant.
     */
    String CONTENT_WAITING_FOR_BACKUP = "Waiting";
    String BACKUP_CANCELLED = "Cancelled";
    String BACKUP_INPROGRESS = "In Progress";
    /**
     * "Successful" and "Complete" are two separate outcomes here. "Complete" is also held by
     * COMPLETE and UPGRADE_SUCCEEDED.
     */
    String BACKUP_SUCESSFUL = "Successful";
    String BACKUP_COMPLETE = "Complete";

    /**
     * Lower-case "genius", unlike EVENT_GENIUS's "Genius"; the two are distinct strings.
     */
    String ATTRIBUTE_GENIUS = "genius";
    String ATTRIBUTE_PROVISIONING_ACCOUNT_TYPE = "Account Type";
    String ATTRIBUTE_PROVISIONING_NEEDS_PROVISIONING = "Needs Provisioning";
    String ATTRIBUTE_PROVISIONING_STATUS_MESSAGE = "Status Message";
    String ATTRIBUTE_PROVISIONING_STATUS_CODE = "Status Code";
    String ATTRIBUTE_PROVISIONING_AUTH_TYPE = "Auth Type";

    /**
     * The selected offer text goes under the "Offer" key. PROVISIONING_OFFER_SKIP_VALUE is the
     * fixed value for the skip case.
     */
    String PROVISIONING_OFFER_SELECTED_OFFER_ATTRIBUTE_NAME = "Offer";
    String PROVISIONING_OFFER_SKIP_VALUE = "Skip";

    String ATTRIBUTE_SESSION_ID_KEY = "SessionID";
    String ATTRIBUTE_SURVEY_ACCOUNT_DELETION_RESULT = "Result";

    // Backup report attributes
    String BACKUP_TYPE = "Backup Type";
    /**
     * Same "Backup Settings" text as SETTINGS_BACKUP_SETTINGS.
     */
    String BACKUP_SETTINGS = "Backup Settings";
    String BACKUP_TYPE_CONTACTS = "Contacts";
    String BACKUP_TYPE_MESSAES = "Messages";
    String BACKUP_TYPE_MEDIA = "Media";

    String BACKUP_ICON_STATE = "Button State";
    String DEFAULT_ICON = "Default";

    String BACKUP_SOURCES = "Sources";
    String BACKUP_CONNECTION_TYPE = "Connection Type";

    /**
     * The connection-type values are title case ("Wifi"). They differ from WI_FI's "Wi-Fi" and
     * SSO_FAILURE_WIFI's "WiFi".
     */
    String BACKUP_CONNECTION_TYPE_WIFI = "Wifi";
    String BACKUP_CONNECTION_TYPE_CELLULAR = "Cellular";
    String BACKUP_CONNECTION_TYPE_MULTIPLE = "Multiple";
    String BACKUP_FAILED = "Failed";
    String TOTAL_BACKUP_SIZE = "Backup Size";
    String TOTAL_BACKUP_TIME = "Time";
    String BACKUP_ERROR_CODE = "Error";
    String BACKUP_TRIGGER_TYPE = "Trigger";
    String BACKUP_TRIGGER_TYPE_SCHEDULE = "Scheduled";

    // Search attributes;
    String SEARCH_ATTRIBUTE_NAME_TYPE = "Type";
    /**
     * Search keys and values. Several values, such as "Success", "Failed" and "Cancelled", reuse
     * text held by other groups' constants.
     */
    String SEARCH_ATTRIBUTE_NAME_METHOD = "Method";
    String SEARCH_ATTRIBUTE_VALUE_VOICE = "Voice";
    String SEARCH_ATTRIBUTE_VALUE_MANUAL = "Manual entry";
    String SEARCH_ATTRIBUTE_VALUE_RECENT = "Recent search";
    String SEARCH_ATTRIBUTE_VALUE_SUGGESTION = "Suggestion";
    String SEARCH_ATTRIBUTE_VALUE_AUTO = "Auto-Suggest";

    String SEARCH_ATTRIBUTE_SEARCH_PHRASE = "Search Phrase";
    String SEARCH_ATTRIBUTE_NAME_NUMBER_OF_RESULTS = "Number of results";
    String SEARCH_ATTRIBUTE_VALUE_SUCCESS = "Success";
    String SEARCH_ATTRIBUTE_VALUE_CANCELLED = "Cancelled";
    String SEARCH_ATTRIBUTE_VALUE_FAILED = "Failed";

    String SEARCH_ATTRIBUTE_NAME_NUMBER_PEOPLE_SELECTED = "Number of People Selected";
    String SEARCH_ATTRIBUTE_NAME_POSITION = "Position";
    String SEARCH_ATTRIBUTE_NAME_SOURCE = "Source";
    String SEARCH_ATTRIBUTE_NAME_STATUS = "Status";
    String SEARCH_ATTRIBUTE_NAME_STEP = "Step";
    String SEARCH_ATTRIBUTE_VALUE_DATE_RANGE = "Date Range";
    /**
     * Lower-case "deeplink", the same as the recents and favorites deeplink values. It differs
     * from DEEPLINK ("Deeplink"), DEEP_LINK ("Deep Link") and INVITE_USER_CLICK_SOURCE_DEEP_LINK
     * ("Deep link").
     */
    String SEARCH_ATTRIBUTE_VALUE_DEEP_LINK = "deeplink";
    String SEARCH_ATTRIBUTE_VALUE_EMPTY = "Empty";
    String SEARCH_ATTRIBUTE_VALUE_FILE = "File";
    String SEARCH_ATTRIBUTE_VALUE_GENERAL_SEARCH = "General Search";
    String SEARCH_ATTRIBUTE_VALUE_GOOGLE_ASSISTANT = "Assistant";
    String SEARCH_ATTRIBUTE_VALUE_INBOX = "Inbox";
    String SEARCH_ATTRIBUTE_VALUE_INITIATED = "Initiated";
    String SEARCH_ATTRIBUTE_VALUE_LOCATION = "Location";
    String SEARCH_ATTRIBUTE_VALUE_MUSIC = "Music";
    String SEARCH_ATTRIBUTE_VALUE_MUSIC_PLAYLIST = "Music Playlist";
    String SEARCH_ATTRIBUTE_VALUE_NAMED = "Named";
    String SEARCH_ATTRIBUTE_VALUE_PERSON = "Person";
    String SEARCH_ATTRIBUTE_VALUE_PHOTO_ALBUM = "Photo Album";
    String SEARCH_ATTRIBUTE_VALUE_POPULATED = "Populated";
    String SEARCH_ATTRIBUTE_VALUE_THING = "Thing";
    String SEARCH_ATTRIBUTE_VALUE_UNNAMED = "Unnamed";
    String SEARCH_SOURCE_GOOGLE_ASSISTANT = "Assistant";
    /**
     * These two sources are lower case ("people view", "person view"), unlike most source values
     * here.
     */
    String SEARCH_SOURCE_PEOPLE_SCREEN = "people view";
    String SEARCH_SOURCE_PERSON_SCREEN = "person view";
    String CLICKED_SEARCH_BUTTON = "Clicked Search Button";
    String CLICKED_SEARCH_ITEM = "Clicked Search Item";
    String ENTERED_SEARCH_TEXT = "Entered Search Text";

    /**
     * Same text as CLOUD_FOR_DESKTOP_OPEN_EVENT_ATTRIBUTE_VALUE_MORE_MENU.
     */
    String MORE_MENU = "More Menu";

    String SNC_DOWNLOAD_STATUS_CODE = "SNCDownloadStatusCode";
    /**
     * SNC_SUCCESS is the text "200", not an int. Compare it with String.valueOf of a numeric code,
     * or parse it first, because "200".equals(Integer.valueOf(200)) is false.
     */
    String SNC_SUCCESS = "200";

    // Permission Analytics
    String PERMISSION_CHOOSE_OPTION_KEY = "Permission-"; 
    String PERMISSION_PREAMBLE_SCREEN = "Permission Flow-Preamble Screen";
    String PERMISSION_PREAMBLE_OPTION = "Option";
    String PERMISSION_CONTINUE_CLICKED = "Continue Button Clicked";
    /**
     * The pre-granted permission list is an event name, and the next constant is the key each
     * permission goes under.
     */
    String PERMISSION_PRE_GRANTED_EVENT_NAME = "Permissions Pre granted-List";
    String PERMISSION_PRE_GRANTED_ATTRIBUTE_KEY = "Pre granted-Permission";

    // Manage Storage Analytics
    String MANAGE_STORAGE_TRIAL_PERIOD = "Trial Period";
    /**
     * The value is "Upgrade/Downgrade" with a slash. The trailing spaces on this source line lie
     * outside the quotes and are not part of the value.
     */
    String MANAGE_STORAGE_UPGRADE_STATUS = "Upgrade/Downgrade";            
    String MANAGE_STORAGE_USER_TYPE = "User Type";
    String MANAGE_STORAGE_USER_PROMO_USED = "Promotion Used";
    /**
     * "Change Detail" is the same text as CHANGE_DETAIL in the Genius section.
     * MANAGE_STORAGE_ATTR_CHANGE_DETAILS below is the plural "Change Details" and compares
     * unequal.
     */
    String MANAGE_STORAGE_USER_CHANGE_DETAIL = "Change Detail";
    String MANAGE_STORAGE_USER_STATUS = "Status";
    String MANAGE_STORAGE_USER_SOURCE = "Source";

    /**
     * Same "Promotion Used" text as MANAGE_STORAGE_USER_PROMO_USED.
     */
    String PROMOTION_USED = "Promotion Used";

    String MANAGE_STORAGE_ATTR_STATUS = "Status";
    String MANAGE_STORAGE_ATTR_CHANGE_DETAILS = "Change Details";
    String MANAGE_STORAGE_ATTR_STATUS_CODE = "Status Code";

    String STORAGE_NO_PROMO_DESC = "No promo description";

    // OOBE Provisioning Analytics
    String PROVISIONING_STEP = "Step";
    /**
     * "Source ID" is also held by PROVISIONING_SOURCE_ID, PROVISIONING_WHAT_TO_BACK_UP_SOURCE_ID
     * and ATTRIBUTE_BOT_DEFENDER_SDK_INITIALIZATION_SOURCE_IDENTIFIER.
     */
    String PROVISIONING_FLOW_SOURCE_ID_ATTRIBUTE_NAME = "Source ID";
    String PROVISIONING_FLOW_OPTION_ATTRIBUTE_NAME = "Option";
    String PROVISIONING_FLOW_OPTION_WELCOME_VALUE = "Welcome";
    String PROVISIONING_FLOW_OPTION_TERMS_CONDITIONS_VALUE = "Terms & Conditions";
    String PROVISIONING_FLOW_OPTION_SEE_DETAILS_VALUE = "See Details";
    String PROVISIONING_FLOW_OPTION_ACCEPT_VALUE = "Accept";
    String PROVISIONING_FLOW_OPTION_NO_THANKS_VALUE = "No Thanks";
    String PROVISIONING_POST_PAID_LOGIN = "Postpaid Login";
    String PROVISIONING_PRE_PAID_LOGIN = "Prepaid Login";
    String PROVISIONING_GET_STARTED_BUTTON = "Get Started";
    String PROVISIONING_SOURCE_ID = "Source ID";
    String PROVISIONING_SNAP_DURATION = "Snap Duration";
    /**
     * These three are single camel-case tokens with no spaces. They must be matched in that exact
     * form.
     */
    String PLAY_STORE = "PlayStore";
    String NEW_DOWNLOAD = "NewDownload";
    String LOCAL_COPY = "LocalCopy";
    String PROVISIONING_STATUS_CODE = "Status Code";
    /**
     * Camel-case keys like the launch keys near the top: "SncState" and "SNCVersionUsed" differ in
     * how the leading letters are cased.
     */
    String SNC_STATE = "SncState";
    String SNC_VERSION_USED = "SNCVersionUsed";

    // OOBE Static/Unlimited Offer
    String STATIC_OFFER_EXISTING_USER = "Existing User";
    /**
     * Offer-result labels. The success and failure pair here reads "Purchase Success"/"Purchase
     * Failed", not the bare "Success"/"Failed".
     */
    String STATIC_OFFER_INELIGIBLE_USER = "Ineligible User";
    String STATIC_OFFER_PURCHASE_SUCCEEDED = "Purchase Success";
    String STATIC_OFFER_PURCHASE_FAILED = "Purchase Failed";

    String UNLIMITED_UPSELL_OFFER_ACCEPT_OFFER_VALUE = "Unlimited Upsell";
    String UNLIMITED_UPSELL_OFFER_ERROR_ATTRIBUTE = "Error";
    String UNLIMITED_INDIVIDUAL_USER = "Unlimited Individual User";

    // Tagging and Search Opt In
    String TAGGING_PROFILE_ATTRIBUTE_NAME_ENOUGH_PEOPLE = "Tag/Search - Enough People";
    /**
     * Title-case "Yes", equal to YES and TRASH_ACTION_YES but not to the upper-case
     * PREVIOUSLY_RUN_ATTRIBUTE_VALUE_YES.
     */
    String TAGGING_PROFILE_ATTRIBUTE_VALUE_YES = "Yes";
    String OPT_IN_ATTRIBUTE_PRESENTED = "Presented";
    String OPT_IN_ATTRIBUTE_ACCEPTED = "Accepted";
    String OPT_IN_ATTRIBUTE_DECLINED = "Declined";
    /**
     * The opt-in profile key sits apart from its values (Presented, Accepted, Declined above), and
     * nothing here binds them together.
     */
    String OPT_IN_PROFILE_ATTRIBUTE_NAME_OPT_IN = "Tag/Search - Opt-In";
    String OPT_IN_SEARCH_ATTRIBUTE_NAME_STEP = "Step";

    // Tag Management
    String TAG_MANAGEMENT_ATTRIBUTE_NAME_TAG_MGT = "TagMgt";
    /**
     * Lower-case "on"/"off"; PERMISSION_ON/PERMISSION_OFF are "On"/"Off" and are different
     * strings.
     */
    String TAG_MANAGEMENT_ATTRIBUTE_VALUE_ON = "on";
    String TAG_MANAGEMENT_ATTRIBUTE_VALUE_OFF = "off";

    // Upgrade Analytics
    String UPGRADE_TYPE = "Type";
    String UPGRADE_SOURCE = "Source";
    String UPGRADE_CANCELLED = "Cancelled";
    String UPGRADE_FAILED = "Failed";
    /**
     * The success value here is "Complete", not "Succeeded", and it equals COMPLETE and
     * BACKUP_COMPLETE.
     */
    String UPGRADE_SUCCEEDED = "Complete";

    // Invite a friend Analytics
    String INVITE_USER_CLICK_SOURCE_HOME_SCREEN_BANNER = "Home Screen Banner";
    String INVITE_USER_CLICK_SOURCE_MANAGE_STORAGE_SCREEN = "Manage Storage Screen";
    String INVITE_USER_CLICK_SOURCE_HOME_SCREEN_CARD = "Home Screen Card";
    String INVITE_USER_CLICK_SOURCE_SETTING = "Settings";

    /**
     * "Deep link" with a lower-case l, one of several deep-link spellings in this interface that
     * compare unequal.
     */
    String INVITE_USER_CLICK_SOURCE_DEEP_LINK = "Deep link";
    String INVITE_USER_CLICK_ATTRIBUTE_FLOW_VALUE_BY_EMAIL = "By Email";
    String INVITE_USER_CLICK_ATTRIBUTE_FLOW_VALUE_FROM_YOUR_PLAN = "From Your Plan";

    // Content Restore
    String SOURCE = "Source";

    // Content Restore Offer
    String EVENT_RESTORE_CONTENT_OFFER = "Restore Content Offer";
    String EVENT_RESTORE_NOTIFICATION_CLICKED = "Restore Notification";
    String EVENT_RESTORE_FROM_NOTIFICATION = "Restore From Notification";
    String EVENT_SELECT_CONTENT_TO_RESTORE = "Select Content To Restore";
    String EVENT_RESTORE_OFFER_USER_STATUS = "Restore Offer User Status";

    /**
     * "Status" key again. USER_STATUS_NEW_USER and the other Genius status values are separate
     * constants that happen to be short title-case words.
     */
    String USER_STATUS_FOR_RESTORE_OFFER_ATTRIBUTE = "Status";

    // Play Puzzle Analytics
    String DOCUMENT = "Document";
    String TIME_RANGE_ALL = "All";

    String PUZZLE_STATUS = "Status";
    /**
     * Puzzle origin labels. PUZZLE_ORIGIN_FAVORITE equals FAVORITE and
     * SOURCE_ATTRIBUTE_HOME_SCREEN_FAVORITE_CARD.
     */
    String PUZZLE_ORIGIN_HIGHLIGHTS = "Highlights";
    String PUZZLE_ORIGIN_ALBUMS = "Albums";
    String PUZZLE_ORIGIN_PHOTOS_VIDEOS_ALL = "All photos and videos";
    String PUZZLE_ORIGIN_FLASHBACKS = "Flashbacks";
    String PUZZLE_ORIGIN_PHOTO_DETAIL = "Photo detail";
    String PUZZLE_ORIGIN_FAVORITE = "Favorite";
    String PUZZLE_ORIGIN_SCREENSHOTS = "Screenshots";
    String PUZZLE_ORIGIN_ALL_FILES = "All files";

    // Music selection Analytics
    String MUSIC_SELECTION = "Music Selection";
    String ARTIST = "Artist";
    String GENRE = "Genre";

    // Slide show Analytics
    String EVENT_ATTRIBUTE_CONTENT_TYPE_VALUE_SLIDESHOW = "Slideshow";
    String TRANSITION_SLIDESHOW = "Transition";
    String DURATION_SLIDESHOW = "Slide Duration";
    /**
     * Mode labels carry the word "Mode" in the text, so they can't be swapped for bare "Rounded"
     * or "Square" values.
     */
    String ROUNDED_CORNERS = "Rounded Corners Mode";
    String SQUARE_CORNERS = "Square Corners Mode";

    // OTT Provisioning Analytics
    String PROVISIONING_MDN_PROFILE_NAME = "MDN";
    String PROVISIONING_CLOUD_STORAGE_TIER_PROFILE_NAME = "Cloud Storage Tier";
    
    // Family Cloud Anaytics
    String ENROLLMENT_ISSUE = "Enrollment Issue";
    /**
     * "Action" as a key is shared with SHARE_ACTION, TAG_AND_SEARCH_ACTION and
     * REFER_A_FRIEND_ATTRIBUTE_KEY_ACTION.
     */
    String ENABLEMENT = "Enablement";
    String FAMILY_CLOUD_ACTION = "Action";
    String FAMILY_CLOUD_ENROLL = "Enroll";
    String FAMILY_CLOUD_MANAGE_STORAGE = "Manage Storage";
    String FAMILY_CLOUD_SOURCE = "Source";

    // Share Analytics
    String SHARE_TO = "Share to...";
    String SHARE_CREATED = "Share Created";
    String SHARE_CANCELLED = "Share Cancelled";
    String SHARE_FAILED = "Failed";
    String SHARE_SUCCESSFUL = "Successful";
    /**
     * The trailing space in "Items Shared " and "Content Type " is part of each value. They
     * compare unequal to TAG_AND_SEARCH_SHARE_SEND_CONTENT_ITEMS_SHARED ("Items Shared") and
     * SHARED_FOLDER_CONTENT_TYPE ("Content Type").
     */
    String SHARE_ITEM_COUNT = "Items Shared ";
    String SHARE_ITEM_TYPE = "Content Type ";
    String SHARE_SCREEN = "Share Screen";
    String SHARE_ACTION = "Action";

    // Ota Profile Analytics
    String OTT_PROFILE_STATUS = "OTT Profile Status";

    // Video splash screen Analytics
    String TOKEN_EXHAUSTED = "Token Exhausted";
    /**
     * "Panel Title" is a key; the title text stored under it comes from the caller.
     */
    String WHATS_NEW_PANEL_TITLE = "Panel Title";
    String PLAY_PUZZLE_ATTRIBUTE = "Play Puzzle Open";

    //SNEAK PEEKS Analytics
    String ALL_FILES = "All Files";
    String VERBIAGE = "Verbiage";

    // Story Analytics
    String STORY_NUMBER_OF_PHOTOS = "Number Of Photos";
    /**
     * "Time Spent" is also EDITOR_ATTRIBUTE_TIME_SPENT, and "Type" and "Source" below repeat keys
     * from other groups.
     */
    String STORY_TIME_SPENT = "Time Spent";
    String STORY_TYPE = "Type";
    String STORY_SOURCE = "Source";
    String STORY_NUMBER_OF_PHOTOS_ACCESSED = "Number Of Photos Accessed";
    String STYLE = "Style";
    String STORY_SAVED_METHOD = "Method";

    // Photo puzzle Analytics
    String PUZZLE_PLAY = "Puzzle Play";

    // Static offer Analytics
    String HERO_IMAGE = "Hero Image";

    /**
     * The onboarding data-class labels mostly match the plural type names.
     * ONBOARDING_DATA_CLASS_MUSIC is "Music" where ANALYTICS_TYPE_MUSIC is "Songs", and
     * ONBOARDING_DATA_CLASS_CALL_HISTORY is "Call history" where ANALYTICS_TYPE_CALL_HISTORY is
     * "CallHistory".
     */
    String ONBOARDING_DATA_CLASS_PHOTOS = "Photos";
    String ONBOARDING_DATA_CLASS_MUSIC = "Music";
    String ONBOARDING_DATA_CLASS_VIDEOS = "Videos";
    String ONBOARDING_DATA_CLASS_CALL_HISTORY = "Call history";
    String ONBOARDING_DATA_CLASS_MESSAGES = "Messages";
    String ONBOARDING_DATA_CLASS_CONTACTS = "Contacts";
    String ONBOARDING_DATA_CLASS_DOCUMENTS = "Documents";
    String ONBOARDING_DIALOG = "Dialog";
    String ONBOARDING_DIALOG_BACK = "Back";
    String ONBOARDING_DIALOG_DO_LATER = "Do Later";
    /**
     * Lower-case "yes"/"no", a third spelling beside "YES"/"NO" and "Yes"/"No".
     */
    String ONBOARDING_YES = "yes";
    String ONBOARDING_NO = "no";

	//Media Position in Stock HyperTile 
	String TAG_AND_SEARCH_THUMBNAIL_POSITION_TAPPED = "Thumbnail Position Tapped";

	//Media Type for Media Position Tap 
	String MEDIA_TYPE = "Media Type";

	// Flashbacks
	String EXCEPTION_DETAILS = "Exception Details";
    String FLASHBACK_THUMBNAIL_COUNT="Flashbacks Thumbnail Count";
    /**
     * Profile keys for power-management states. The "Battery Optimization" key differs from the
     * "Option" key that the battery-optimization prompt uses.
     */
    String PROFILE_ATTRIBUTE_BATTERY_SAVER = "Battery Saver";
    String PROFILE_ATTRIBUTE_BATTERY_OPTIMIZATION = "Battery Optimization";
    String PROFILE_ATTRIBUTE_APP_HIBERNATION = "App Hibernation";


    String EVENT_MAYBE_LATER_BUTTON_CLICKED = "Maybe Later";
    String EVENT_REMIND_ME_BUTTON_CLICKED = "Remind Me";

	// Favorites
    String FAVORITE = "Favorite";
    String UNFAVORITE = "Unfavorite";
    String ALBUM = "Album";
    /**
     * Same "Add to album" text as TAG_AND_SEARCH_ADD_TO_ALBUM.
     */
    String ADD_TO_ALBUM = "Add to album";
    String FAVORITES_THUMBNAIL_COUNT = "Favorites Thumbnail Count";

	// App Hibernation
	String HUX = "HUX";

	//Events bundle file details 
    String INFO = "info";
    /**
     * Lower-case "info", "increment" and "decrement", unlike the title-case keys around them.
     */
    String INCREMENT_ATTRIBUTE = "increment";
    String DECREMENT_ATTRIBUTE = "decrement";

	//Home Screen Card
	String STORY_HOME_SCREEN = "Home Screen Card";

	//Interactive notification
    String MESSAGE_DELETE_ACTION = "Delete Button Clicked ";

    /**
     * Share-screen action labels. CREATE_COLLAGE and CREATE_STORY equal
     * TAG_AND_SEARCH_CREATE_COLLAGE and TAG_AND_SEARCH_CREATE_STORY.
     */
    String CREATE_SHARE_SCREEN = "Create Share Screen";
    String ADD_TO_PRINT_ALBUM = "Add to print album";
    String CREATE_COLLAGE = "Create collage";
    String CREATE_STORY = "Create story";
    String SHARE_VIA_LINK = "Share via link";

    String TRASH_ALL_FILES = "All Files";
    String TRASH_PHOTOS_AND_VIDEOS = "Photos & Videos";
    String TRASH_DOCUMENTS = "Documents";
    String TRASH_MUSIC = "Music";
    /**
     * The trash keys are "User Action", "Type" and "Source", all of which other groups also hold.
     */
    String TRASH_USER_ACTION = "User Action";
    String TRASH_INTERACTION_TYPE = "Type";
    String TRASH_RECOVER_ITEMS = "Recover Item(s)";
    String TRASH_DELETE_ITEMS = "Delete Item(s)";
    String TRASH_SOURCE = "Source";
    String TRASH_ACTION_CLICK = "Click";
    String TRASH_DELETE = "Delete";
    String TRASH_ACTION_YES = "Yes";
    String TRASH_ACTION_NO = "No";
    String TRASH_ACTION_CANCEL = "Cancel";
    /**
     * Same "Permanently Delete" text as TRASH_PERMANENTLY_DELETE three lines down.
     */
    String TRASH_ACTION_MOVE_TO_TRASH = "Move to Trash";
    String TRASH_ACTION_PERMANENTLY_DELETE = "Permanently Delete";
    String TRASH_EMPTY = "Empty Trash";
    String TRASH_PERMANENTLY_DELETE = "Permanently Delete";
    /**
     * The number of each media type stored under these keys comes from the caller.
     * NUMBER_OF_PHOTOS equals PRINT_SHOP_NUMBER_OF_PHOTOS and
     * CREATE_PHOTO_BOOK_ATTRIBUTE_NUMBER_OF_PHOTOS.
     */
    String NUMBER_OF_PHOTOS = "Number of Photos";
    String NUMBER_OF_VIDEOS = "Number of Videos";
    String NUMBER_OF_DOCUMENTS = "Number of Documents";
    String NUMBER_OF_MUSIC_FILES = "Number of Music Files";

    /**
     * The type sort option is labelled "Extension" and the name option "File Name", so the label
     * text and the constant's suffix differ.
     */
    String SORT_ATTRIBUTE_OPTION_DATE_UPLOADED = "Date Uploaded";
    String SORT_ATTRIBUTE_OPTION_NAME = "File Name";
    String SORT_ATTRIBUTE_OPTION_SIZE = "Size";
    String SORT_ATTRIBUTE_OPTION_TYPE = "Extension";
    
    // GDPR
    String DO_NOT_SELL_MY_INFO_CLICKED = "DoNotSellMyPersonalInformationClicked";
    /**
     * These click events are single camel-case tokens with no spaces.
     */
    String CALIFORNIA_PRIVACY_NOTICE_CLICKED = "CaliforniaPrivacyNoticeClicked";
    String TERMS_AND_CONDITIONS_CLICKED = "TermsAndConditionClicked";
    String USER_PRIVACY_CLICKED = "UserPrivacyClicked";
    String PRIVACY_POLICY_CLICKED = "PrivacyPolicyClicked";

    // count
    String COUNT = "Count";

    /**
     * Upper-case "SECONDS", a plain unit word that sits apart from the "Time" keys.
     */
    String SECONDS = "SECONDS";

    // Shared albums..
    String VDRIVE_OWNER_DIMENSION_TYPE = "Owner";
    String VDRIVE_MEMBER_DIMENSION_TYPE = "Member";

    /**
     * Print-shop entry labels. PRINT_SHOP_ENTRY_COUNT is "Count", the same as COUNT and
     * SHARED_FOLDER_COUNT.
     */
    String PRINT_SHOP_ENTRY_HOLIDAY = "Holiday Gifts";
    String PRINT_SHOP_ENTRY_WALL_DECOR = "Wall Decor";
    String PRINT_SHOP_ENTRY_CANVAS ="Canvas";
    String PRINT_SHOP_ENTRY_PHOTOBOOK = "Photobook";
    String PRINT_SHOP_ENTRY_PRODUCT ="Product";
    String PRINT_SHOP_ENTRY_OTHER = "Other";
    String PRINT_SHOP_ENTRY_COUNT = "Count";
	String PRINTS_FROM_HOME_SEARCH = "From Home Search";
	String TAG_AND_SEARCH_MY_MAP = "My Map";

    // sticky album
    String STICKY_ALBUM_TYPE_PEOPLE = "People";
    /**
     * British "Favourites" here and in ALBUM_HEADER_TYPE_FAVORITES, but American "Favorites" in
     * ATTRIBUTE_VALUE_FAVORITES. The spellings compare unequal.
     */
    String STICKY_ALBUM_TYPE_FAVOURITES = "Favourites";
    String STICKY_ALBUM_TYPE_SCREENSHOTS = "Screenshots";
    String STICKY_ALBUM_TYPE_GENIUS = "Genius";
    /**
     * Same "Sticky Album Name" text as ALBUM_HEADER_NAME.
     */
    String STICKY_ALBUM_NAME = "Sticky Album Name";

    /**
     * "Sort Option" is also the text of CONTACTS_SORT_OPTION.
     */
    String MEDIA_SORT_OPTION = "Sort Option";
    String MEDIA_SORT_DATE_TAKEN = "Date Taken";
    String MEDIA_SORT_DATE_BACKEDUP = "Date Backed Up";

	// Your stories
    String YOUR_STORIES = "Story";
    String STORY_NOTIFICATION="Story Notification";
	/**
	 * The sneak-peek count key, spelled in lower case after the first word, unlike the title-case
	 * count keys above.
	 */
	String SNEAK_PEEKS_COUNT = "Number of sneak peeks";

	// Storage notification
    String STORAGE_NOTIFICATION_BUTTON_PRESSED = "Button Pressed";
    /**
     * Storage notification button labels, keyed by "Button Pressed", the same text as
     * BUTTON_PRESSED and SOURCES_NOTIFICATION_BUTTON_PRESSED.
     */
    String STORAGE_NOTIFICATION_ADD_STORAGE = "Add Storage";
    String STORAGE_NOTIFICATION_LATER = "Later";

	// User Authentication actions
	String SSO_FAILURE_ERROR_CODE = "Error Code";
	/**
	 * The network labels are "Mobile" and "WiFi", with no hyphen, unlike WI_FI's "Wi-Fi".
	 */
	String SSO_FAILURE_INFO = "SSO Info";
	String SSO_FAILURE_MOBILE = "Mobile";
	String SSO_FAILURE_WIFI = "WiFi";

    // Slide show actions
    String EVENT_ATTRIBUTE_SOURCE = "Source";
    /**
     * "Target" and "Trigger" repeat as TARGET and BACKUP_TRIGGER_TYPE.
     */
    String EVENT_ATTRIBUTE_TARGET = "Target";
    String EVENT_ATTRIBUTE_TRIGGER= "Trigger";

	// Security Prompt dialog profile attribute
	String SECURITY_PROMPT_DIALOG_PROFILE_ATTRIBUTE = "Native Security Metrics";
	/**
	 * Upper-case values, matching PRIVATE_FOLDER_ENABLED and PRIVATE_FOLDER_DISABLED.
	 */
	String SECURITY_PROMPT_DIALOG_PROFILE_ATTRIBUTE_ENABLED = "ENABLED";
	String SECURITY_PROMPT_DIALOG_PROFILE_ATTRIBUTE_DISABLED = "DISABLED";

	//Refer A Friend
	String REFER_A_FRIEND_ATTRIBUTE_KEY_ACTION = "Action";
	/**
	 * The refer-a-friend keys "Action", "Result" and "Source" are each held by other groups too,
	 * so the event name must carry the distinction.
	 */
	String REFER_A_FRIEND_ATTRIBUTE_KEY_RESULT = "Result";
	String REFER_A_FRIEND_ATTRIBUTE_KEY_SOURCE = "Source";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_CANCEL = "Cancel";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_EDIT = "Edit";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_SAVE = "Save";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_LANDING_PAGE = "Landing Page";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_ELIGIBLE = "Eligible";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_INVALID = "Invalid";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_USERID_MISMATCHED = "Userid Mismatched";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_SYSTEM_ERROR_OCCURRED = "System Error Occurred";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_UNKNOWN_ERROR = "Unknown Error";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_REFERRING_LIMIT_REACHED_FOR_REFERRER = "Referring Limit Reached for Referrer";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_REFERRAL_CODE_NOT_FOUND = "Referral Code Not Found";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_REFERRAL_LINK_HAS_EXPIRED = "Referral Link has Expired";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_BILLING_ERROR = "Billing Error";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_INTERNAL_SERVER_ERROR = "Internal Server Error";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_REFER_ANOTHER_FRIEND_PAGE = "Refer Another Friend Page";
	/**
	 * The ineligibility reasons share the "Ineligible: " prefix with a colon and space inside the
	 * text, so a prefix check on that text picks out this subgroup.
	 */
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_INELIGIBLE_PREMIUM_CLOUD_PLAN = "Ineligible: Premium Cloud Plan";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_INELIGIBLE_ARCHIVED_CLOUD = "Ineligible: Archived Cloud";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_INELIGIBLE_NOT_A_VERIZON_CUSTOMER = "Ineligible: Not a Northwind Customer";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_INELIGIBLE_PREPAID_CUSTOMER = "Ineligible: Prepaid Customer";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_INELIGIBLE_FREE_CLOUD_MEMBERSHIP = "Ineligible: Free Cloud - Membership";
	String REFER_A_FRIEND_ATTRIBUTE_VALUE_INELIGIBLE_ACCOUNT_OWNER_HAS_PREMIUM_CLOUD = "Ineligible: Account Owner has Premium Cloud";

    // Play Puzzle Analytics

    String MATCH_UP_ATTRIBUTE_START = "Start button";
    /**
     * The match-up attribute names and values share text with the puzzle and sync groups, such as
     * "Open", "Tutorial button", "Returning" and "Click close button".
     */
    String MATCH_UP_ATTRIBUTE_OPEN = "Open";
    String MATCH_UP_ATTRIBUTE_GAME_COMPLETED = "Game completed";
    String MATCH_UP_ATTRIBUTE_STATUS_VALUE = "Status";
    String MATCH_UP_ATTRIBUTE_TUTORIAL_BUTTON = "Tutorial button";

    /**
     * MATCH_UP_VALUE_ENABLED and MATCH_UP_VALUE_DISABLED equal ENABLED and DISABLED in text.
     */
    String MATCH_UP_VALUE_DISABLED = "Disabled";
    String MATCH_UP_VALUE_ENABLED = "Enabled";
    String MATCH_UP_VALUE_START = "Start";
    String MATCH_UP_VALUE_GO = "Go";
    String MATCH_UP_VALUE_RETURNING = "Returning";
    String MATCH_UP_VALUE_CLICK_CLOSE_BUTTON = "Click close button";
    String MATCH_UP_VALUE_CLICK_GO_BUTTON = "Click Go button";

    String MATCH_UP_CARD_COMPLETED_VALUE = "Cards completed";
    String PUZZLE_PLAY_ATTRIBUTE_TUTORIAL_BUTTON = "Tutorial button";
    String PUZZLE_PLAY_GO_OPEN = "Open";
    String PUZZLE_PLAY_GO_RETURN = "Returning";
    String PUZZLE_PLAY_TUTORIAL_CLICK_CLOSE_BUTTON = "Click close button";
    String PUZZLE_PLAY_TUTORIAL_CLICK_GO_BUTTON = "Click Go button";

    // Aggregated notification constants
    String TOTAL_NUMBER_OF_NOTIFICATIONS_SENT = "Total Number of Notifications Sent";

    // App hibernation
    String ACTION_TAKEN = "Action Taken";
    /**
     * "Action Taken" equals FREE_UP_SPACE_COMPLETION_SCREEN_EVENT_ATTRIBUTE_ACTION. OK below
     * equals FREE_UP_SPACE_COMPLETION_SCREEN_EVENT_ACTION_OK.
     */
    String BUTTON_PRESSED = "Button Pressed";
    String OK = "OK";

    // Already up to date SNC event segmentation for Sources
    String LAUNCH_FROM_BACKGROUND = "Launch From Background";
    /**
     * Camel-case source-selection tokens, while NO_SOURCES_CHANGED is a spaced phrase in lower
     * case after its first word.
     */
    String PHOTOS_SOURCES_SELECTED = "PhotosSourcesSelected";
    String PHOTOS_SOURCES_DESELECTED = "PhotosSourcesDeselected";
    String VIDEOS_SOURCES_SELECTED = "VideosSourcesSelected";
    String VIDEOS_SOURCES_DESELECTED = "VideosSourcesDeselected";
    String NO_SOURCES_CHANGED = "No sources changed";

    // Sources Notification
    String SOURCES_NOTIFICATION_BUTTON_PRESSED = "Button Pressed";
    /**
     * "Opened" and "Dismissed" are equal to NOTIFICATION_TAPPED and NOTIFICATION_DISMISSED in the
     * common section.
     */
    String SOURCES_NOTIFICATION_OPENED = "Opened";
    String SOURCES_NOTIFICATION_DISMISSED = "Dismissed";

    // Tag And Search
    String TAG_BUTTON = "tagButton";
    /**
     * A String.format template with one %s: String.format(TAG_AND_SEARCH_UP_SELL, "People") yields
     * "Upsell People". Called with no argument it throws MissingFormatArgumentException.
     */
    String TAG_AND_SEARCH_UP_SELL = "Upsell %s";
    String TAG_AND_SEARCH_FACE_TAGGING_ATTRIBUTE_SEARCH_NAV_TAPPED = "Search nav tapped";
    String TAG_AND_SEARCH_FACE_TAGGING_ATTRIBUTE_BUTTON_TAPPED = "Button Tapped";
    String TAG_AND_SEARCH_FACE_TAGGING_ATTRIBUTE_VALUE_ENABLE = "Enabled";
    String TAG_AND_SEARCH_FACE_TAGGING_ATTRIBUTE_VALUE_DISMISS = "Dismiss";
    String TAG_AND_SEARCH_FACE_TAGGING_ATTRIBUTE_PEOPLE_SWIMLANE_CTA = "People swimlane CTA";
    String TAG_AND_SEARCH_UP_SELL_ATTRIBUTE_KEY_SOURCE = "Source";
    /**
     * "N/A" is repeated under several tag-and-search names, as N_A and as
     * MANAGE_MEMBERS_ADD_USER_NA. Every one is the same string.
     */
    String TAG_AND_SEARCH_NA = "N/A";
    String TAG_AND_SEARCH_THUMBNAIL_LABEL = "Thumbnail Label";
    String TAG_AND_SEARCH_CONTENT_TYPE_THUMBNAIL_LABEL_AUDIO = "Audio";
    String TAG_AND_SEARCH_CONTENT_TYPE_THUMBNAIL_LABEL_DOCUMENTS = "Documents";
    String TAG_AND_SEARCH_CONTENT_TYPE_THUMBNAIL_LABEL_SCREENSHOTS = "Screenshots";
    String TAG_AND_SEARCH_CONTENT_TYPE_THUMBNAIL_LABEL_VIDEOS = "Videos";
    String TAG_AND_SEARCH_FAVORITE_ITEM_MEDIA_VALUE = "Photos";
    String TAG_AND_SEARCH_FAVORITE_ITEM_MEDIA_TYPE = "Media Type";
    String TAG_AND_SEARCH_FAVORITE_ITEM_SOURCE = "Source";
    /**
     * "Search - Person detail view" recurs as the source value for most actions in this group. The
     * hyphen has a space on each side, and that spacing must be kept to match.
     */
    String TAG_AND_SEARCH_FAVORITE_ITEM_SOURCE_VALUE = "Search - Person detail view";
    String TAG_AND_SEARCH_ADD_TO_ALBUM = "Add to album";
    String TAG_AND_SEARCH_ADD_TO_ALBUM_SOURCE = "Source";
    String TAG_AND_SEARCH_ADD_TO_ALBUM_SOURCE_VALUE = "Search - Person detail view";
    String TAG_AND_SEARCH_ADD_TO_ALBUM_TARGET = "Target";
    String TAG_AND_SEARCH_ADD_TO_ALBUM_NA = "N/A";
    String TAG_AND_SEARCH_MAKE_PRIVATE_USER_ACTION = "User Action";
    String TAG_AND_SEARCH_MAKE_PRIVATE_MAKE_PRIVATE = "Make Private";
    String TAG_AND_SEARCH_MAKE_PRIVATE_MAKE_PRIVATE_CANCEL = "Cancel";
    String TAG_AND_SEARCH_MAKE_PRIVATE_SOURCE = "Source";
    String TAG_AND_SEARCH_MAKE_PRIVATE_SOURCE_VALUE = "Search - Person detail view";
    /**
     * This event name is reused for delete tracking from search. Its keys "User Action", "Type"
     * and "Source" match the trash group's keys.
     */
    String TAG_AND_SEARCH_DELETE_EVENT = "Media Trash Can Interaction";
    String TAG_AND_SEARCH_DELETE_USER_ACTION = "User Action";
    String TAG_AND_SEARCH_DELETE_CLICK = "Click";
    String TAG_AND_SEARCH_DELETE_DELETE_ITEM = "Delete";
    String TAG_AND_SEARCH_DELETE_TYPE = "Type";
    String TAG_AND_SEARCH_DELETE_SOURCE = "Source";
    String TAG_AND_SEARCH_DELETE_SOURCE_VALUE = "Search - Person detail view";
    String TAG_AND_SEARCH_CREATE_COLLAGE = "Create collage";
    String TAG_AND_SEARCH_CREATE_COLLAGE_SOURCE = "Source";
    String TAG_AND_SEARCH_CREATE_COLLAGE_SOURCE_VALUE = "Search - Person detail view";
    String TAG_AND_SEARCH_CREATE_COLLAGE_TARGET = "Target";
    String TAG_AND_SEARCH_CREATE_STORY = "Create story";
    String TAG_AND_SEARCH_CREATE_STORY_SOURCE = "Source";
    String TAG_AND_SEARCH_CREATE_STORY_SOURCE_VALUE = "Search - Person detail view";
    String TAG_AND_SEARCH_CREATE_STORY_TARGET = "Target";
    String TAG_AND_SEARCH_EDIT_PHOTO = "Edit Photo";
    String TAG_AND_SEARCH_EDIT_PHOTOS_NA = "N/A";
    String TAG_AND_SEARCH_EDIT_PHOTOS_SOURCE = "Source";
    String TAG_AND_SEARCH_EDIT_PHOTOS_SOURCE_VALUE = "Search - Person detail view";
    String TAG_AND_SEARCH_EDIT_PHOTOS_TARGET = "Target";
    /**
     * "Category" key. The smart-scan category key below is lower-case "category" and differs.
     */
    String TAG_AND_SEARCH_CATEGORY = "Category";
    String TAG_AND_SEARCH_MEDIA_DOWNLOAD_MEDIA_TYPE = "Media Type";
    String TAG_AND_SEARCH_MEDIA_DOWNLOAD_COUNT = "Count";
    String TAG_AND_SEARCH_MEDIA_DOWNLOAD_NA = "N/A";
    String TAG_AND_SEARCH_MEDIA_DOWNLOAD_PHOTO = "Photo";
    String TAG_AND_SEARCH_MEDIA_DOWNLOAD_SOURCE = "Source";
    String TAG_AND_SEARCH_MEDIA_DOWNLOAD_SOURCE_VALUE = "Search - Person detail view";
    String TAG_AND_SEARCH_MEDIA_DOWNLOAD_TARGET = "Target";
    String TAG_AND_SEARCH_SHARE_SEND_CONTENT_CONTENT_TYPE = "Content Type";
    String TAG_AND_SEARCH_SHARE_SEND_CONTENT_ITEMS_SHARED = "Items Shared";
    String TAG_AND_SEARCH_SHARE_SEND_CONTENT_NA = "N/A";
    String TAG_AND_SEARCH_SHARE_SEND_CONTENT_PHOTOS = "Photos";
    String TAG_AND_SEARCH_SHARE_SEND_CONTENT_SOURCE = "Source";
    String TAG_AND_SEARCH_SHARE_SEND_CONTENT_SOURCE_VALUE = "Search - Person detail view";
    String TAG_AND_SEARCH_SHARE_SEND_CONTENT_TARGET = "Target";
    /**
     * Same "Order Prints & Gifts" text as ORDER_PRINTS_GIFTS. It differs from EVENT_PRINTS_GIFTS
     * ("Prints & Gifts").
     */
    String TAG_AND_SEARCH_PRINT_SHOP = "Order Prints & Gifts";
    String TAG_AND_SEARCH_PRINT_SHOP_ENTRY_POINT = "Entry Point";
    String TAG_AND_SEARCH_PRINT_SHOP_NUMBER_OF_PHOTOS = "Number of Photos";
    String TAG_AND_SEARCH_PRINT_SHOP_SOURCE = "Source";
    String TAG_AND_SEARCH_PRINT_SHOP_SOURCE_VALUE = "Search - Person detail view";
    String TAG_AND_SEARCH_SOURCE = "Source";
    String TAG_AND_SEARCH_SOURCE_VALUE = "Search - Person detail view";
    /**
     * The single quotes around View all are literal characters in the value. A Java string needs
     * no escape for them.
     */
    String TAG_AND_SEARCH_VIEW_ALL_TAPPED = "'View all' tapped";
    String TAG_AND_SEARCH_TARGET = "Target";
    String TAG_AND_SEARCH_ACTION = "Action";
    String TAG_AND_SEARCH_PEOPLE_ADD_NAME_TAPPED = "People 'Add name' tapped";
    String TAG_AND_SEARCH_MINIMAP_TILE_TAPPED = "Minimap tile tapped";
    /**
     * The minimap and single-location yes/no values are title case, equal to YES and NO.
     */
    String TAG_AND_SEARCH_MINIMAP_TILE_TAPPED_ATTRIBUTE_NO = "No";
    String TAG_AND_SEARCH_MINIMAP_TILE_TAPPED_ATTRIBUTE_YES = "Yes";
    String TAG_AND_SEARCH_SINGLE_LOCATION_THUMBNAIL_TAPPED = "Single Location thumbnail tapped";
    String TAG_AND_SEARCH_SINGLE_LOCATION_THUMBNAIL_TAPPED_ATTRIBUTE_NO = "No";
    String TAG_AND_SEARCH_SINGLE_LOCATION_THUMBNAIL_TAPPED_ATTRIBUTE_YES = "Yes";

    String TAG_AND_SEARCH_ATTRIBUTE_SOURCE = "Source";
    /**
     * Source values for tag-and-search. "People" equals STICKY_ALBUM_TYPE_PEOPLE and
     * ALBUM_HEADER_TYPE_PEOPLE.
     */
    String TAG_AND_SEARCH_ATTRIBUTE_VALUE_PEOPLE = "People";
    String TAG_AND_SEARCH_ATTRIBUTE_VALUE_CONTENT_TYPE = "Content Type";
    String TAG_AND_SEARCH_ATTRIBUTE_VALUE_LOCATIONS = "Locations";


    // EMAIL VALIDATION RESULT
    String MANAGE_MEMBERS_ADD_ATTRIBUTE_KEY_TYPE = "Type";
    /**
     * Keys and result values for adding members. The result words "Cancelled", "Success", "Failed"
     * and "N/A" are shared with other groups.
     */
    String MANAGE_MEMBERS_ADD_ATTRIBUTE_KEY_MDN_INVITE_RESULT = "MDN Invite Result";
    String MANAGE_MEMBERS_ADD_USER_CANCELLED = "Cancelled";
    String MANAGE_MEMBERS_ADD_USER_SUCCESS = "Success";
    String MANAGE_MEMBERS_ADD_USER_FAILED = "Failed";
    String MANAGE_MEMBERS_ADD_USER_NA = "N/A";

    String MANAGE_MEMBERS_ATTRIBUTE_VALUE_EMAIL = "Email";
    String MANAGE_MEMBERS_ATTRIBUTE_VALUE_MDN = "MDN";

    //cloud indicator constants
    String MOVE_HERE = "Move Here";
    /**
     * "Canceled" with one l here, matching SLIDESHOW_ATTRIBUTE_STATUS_CANCELED.
     */
    String MOVE_HERE_SELECTED = "Selected";
    String MOVE_HERE_CANCELED = "Canceled";

    String TIME_TRAVEL_GO_OPEN = "Open";
    /**
     * "Returning Visit" equals LOCATIONS_OPEN_EVENT_KEY_RETURNING_VISIT. It differs from the bare
     * "Returning" of the puzzle and match-up groups.
     */
    String TIME_TRAVEL_GO_RETURN = "Returning Visit";
    String TIME_TRAVEL_CLICK_ENABLE = "click enable button";
    String TIME_TRAVEL_CLICK_INSTALL = "Click install button";
    String TIME_TRAVEL_CLICK_DISABLE = "Click disable button";

    // Offline video Analytics
    String SOURCE_ATTRIBUTE_SPECIAL_MEDIA_TYPE = "Special Media Type";
    /**
     * Source labels with no space ("DetailView", "ListView"), unlike AUDIO_LIST_VIEW's "Audio List
     * View".
     */
    String SOURCE_DETAIL_VIEW = "DetailView";
    String SOURCE_LISTVIEW = "ListView";
    String YES = "Yes";

    // Origin source events
    String ORIGIN = "Origin";
    /**
     * Story origin labels; STORY_TYPE_MIGRATED contains a slash inside its text.
     */
    String STORY_ALBUM_CREATED_FROM_REAL = "RealTimes";
    String STORY_ALBUM_CREATED_FROM_CLOUD = "Cloud";
    String STORY_TYPE_MIGRATED = "RT/Migrated Stories";

    // White box testing Analytics
    String EVENT_CLIENT_HIGHLIGHTS_MIGRATION_UNDEFINED = "Undefined";
    /**
     * The two migration groups use identical value texts ("Undefined", "In Progress",
     * "Completed"). Only their camel-case profile keys tell them apart.
     */
    String EVENT_CLIENT_HIGHLIGHTS_MIGRATION_IN_PROGRESS = "In Progress";
    String EVENT_CLIENT_HIGHLIGHTS_MIGRATION_COMPLETED = "Completed";
    String PROFILE_ATTRIBUTE_CLIENT_HIGHLIGHTS_MIGRATION = "highlightsMigration";
    String EVENT_REPOSITORY_NODE_ID_MIGRATION_UNDEFINED = "Undefined";
    String EVENT_REPOSITORY_NODE_ID_MIGRATION_IN_PROGRESS = "In Progress";
    String EVENT_REPOSITORY_NODE_ID_MIGRATION_COMPLETED = "Completed";
    String PROFILE_ATTRIBUTE_NODE_ID_MIGRATION = "repositoryNodeIdFullSyncMigration";

    // History searches
    String PEOPLE_REMOVE_IMAGE_ATTRIBUTE_NAME_STEP = "Step";
    /**
     * People-remove-image values. MULTIPLE_FACES is lower case after its first word, unlike its
     * title-case siblings.
     */
    String PEOPLE_REMOVE_IMAGE_ATTRIBUTE_NAME_ERROR_DESCRIPTION = "Error description";
    String PEOPLE_REMOVE_IMAGE_ATTRIBUTE_VALUE_INITIATED = "Initiated";
    String PEOPLE_REMOVE_IMAGE_ATTRIBUTE_VALUE_FAILED = "Failed";
    String PEOPLE_REMOVE_IMAGE_ATTRIBUTE_VALUE_COMPLETED = "Completed";
    String PEOPLE_REMOVE_IMAGE_ATTRIBUTE_VALUE_CANCELED = "Canceled";
    String PEOPLE_REMOVE_IMAGE_ATTRIBUTE_VALUE_MULTIPLE_FACES = "multiple face Ids";
    /**
     * The only array here. Declaring it as String X[] is the same as String[] X. It holds ten
     * strings, index 0 "payload1" through index 9 "payload10". Because it is not a compile-time
     * constant, readers get the array reference at run time instead of inlined text.
     */
    String UNKNOWN_NOTIFICATION_PAYLOADS[] = new String[]{"payload1", "payload2", "payload3", "payload4", "payload5", "payload6", "payload7", "payload8", "payload9", "payload10"};
    /**
     * Collage source and target labels. COLLAGE_TARGET_EDIT_PHOTO equals
     * TAG_AND_SEARCH_EDIT_PHOTO.
     */
    String COLLAGE_SOURCE_MULTI_SELECT = "Photo Multi-Select Menu";
    String COLLAGE_TARGET_COLLAGE = "Collage";
    String COLLAGE_TARGET_EDIT_PHOTO = "Edit Photo";

    // People Prioritization
    String SEARCH_RESULT= "Search Result";

    //Automatic-Archive
    String AUTO_ARCHIVAL_ATTRIBUTE_BUTTON_PRESSED="Button Pressed";
    /**
     * The auto-archival values are title case. "Successful" and "Failed" here equal
     * BACKUP_SUCESSFUL and FAILED.
     */
    String AUTO_ARCHIVAL_ATTRIBUTE_STATUS="Status";
    String AUTO_ARCHIVAL_VALUE_YES="Yes";
    String AUTO_ARCHIVAL_VALUE_NO="No";
    String AUTO_ARCHIVAL_VALUE_SUCCESSFUL="Successful";
    String AUTO_ARCHIVAL_VALUE_FAILED="Failed";

    // Multiselect Analytics
    String RECENTS_MULTI_SELECT_VIEW = "Recents multi-select view";
    /**
     * Multi-select location labels are lower case after their first word and must be matched in
     * that form.
     */
    String RECENTS_MULTI_SELECT_MENU = "Recents multi-select menu";
    String RECENTS_MULTI_SELECT_ACTION_BAR = "Recents multi-select action bar";
    String FAVORITES_MULTI_SELECT_ACTION_BAR = "Favorites multi-select action bar";
    String FAVORITES_MULTI_SELECT_MENU = "Favorites multi-select menu";
    String FAVORITES_MULTI_SELECT_VIEW = "Favorites multi-select view";
    String CONTENT_TYPE_MULTI_SELECT_VIEW = "Content Type multi-select view";
    String CONTENT_TYPE_MULTI_SELECT_ACTION_BAR = "Content Type multi-select action bar";

    // RealTimes Home Screen Contextual Menu Analytics
    String CLOUD_CONTEXTUAL_MENU = "Cloud Contextual Menu";
    String REALTIMES_CONTEXTUAL_MENU = "RealTimes Contextual Menu";

    // Free Up Space Events
    String FREE_UP_SPACE_ATTRIBUTE_KEY_ITEM_CLICKED = "Free up space";

    /**
     * Same "Free up space" text as FREE_UP_SPACE_ATTRIBUTE_KEY_ITEM_CLICKED just above, so a key
     * and a result value share one string.
     */
    String FREE_UP_SPACE_LANDING_SCREEN_EVENT_RESULT = "Free up space";
    String FREE_UP_SPACE_LANDING_SCREEN_EVENT_NO_ACTION = "No Action Taken";
    String FREE_UP_SPACE_LANDING_SCREEN_EVENT_ATTRIBUTE_KEY_PREVIOUSLY_RUN = "Previously Run";
    String FREE_UP_SPACE_LANDING_SCREEN_EVENT_ATTRIBUTE_KEY_PERCENTAGE_DEVICE_FULL = "Percentage Device Full";
    String FREE_UP_SPACE_LANDING_SCREEN_EVENT_ATTRIBUTE_KEY_SPACE_AMOUNT = "Space Amount";
    String FREE_UP_SPACE_LANDING_SCREEN_EVENT_ATTRIBUTE_KEY_LOAD_TIME = "Load Time";
    String FREE_UP_SPACE_LANDING_SCREEN_EVENT_INDIVIDUAL_FILES = "Select individual files";

    /**
     * The tab-selection keys come first, followed by the committed-selection values. "Photos &
     * Videos" at the end of the group equals PHOTOS_AND_VIDEOS.
     */
    String FREE_UP_SPACE_TAB_SELECTION_EVENT_ATTRIBUTE_KEY_TAB_SELECTION="Tab selection";
    String FREE_UP_SPACE_TAB_SELECTION_EVENT_ATTRIBUTE_KEY_SELECTION_COMMITTED="Selection Committed";
    String FREE_UP_SPACE_TAB_SELECTION_EVENT_ATTRIBUTE_KEY_SELECTION_COMMITTED_ONLY_PHOTOS="Photos only";
    String FREE_UP_SPACE_TAB_SELECTION_EVENT_ATTRIBUTE_KEY_SELECTION_COMMITTED_VIDEOS_ONLY="Videos only";
    String FREE_UP_SPACE_TAB_SELECTION_EVENT_ATTRIBUTE_KEY_SELECTION_COMMITTED_PHOTOS="Photos - Select all";
    String FREE_UP_SPACE_TAB_SELECTION_EVENT_ATTRIBUTE_KEY_SELECTION_COMMITTED_VIDEOS="Videos - Select all";
    String FREE_UP_SPACE_TAB_SELECTION_EVENT_ATTRIBUTE_KEY_SELECTION_COMMITTED_ALL="All - Select all";
    String FREE_UP_SPACE_TAB_SELECTION_EVENT_ATTRIBUTE_KEY_SELECTION_COMMITTED_MIX="Photos & Videos";


    /**
     * The percentage-of-files labels are separate from the device-fullness ones. Only "26-50",
     * "51-69" and "70-90" have equal text in both sets.
     */
    String FREE_UP_SPACE_FILE_SELECTION_EVENT_ATTRIBUTE_PERCENTAGE="Percentage of total files selected";
    String FREE_UP_SPACE_FILE_SELECTION_EVENT_ATTRIBUTE_PERCENTAGE_ONE ="Less than 10";
    String FREE_UP_SPACE_FILE_SELECTION_EVENT_ATTRIBUTE_PERCENTAGE_TWO ="10-25";
    String FREE_UP_SPACE_FILE_SELECTION_EVENT_ATTRIBUTE_PERCENTAGE_THREE ="26-50";
    String FREE_UP_SPACE_FILE_SELECTION_EVENT_ATTRIBUTE_PERCENTAGE_FOUR ="51-69";
    String FREE_UP_SPACE_FILE_SELECTION_EVENT_ATTRIBUTE_PERCENTAGE_FIVE ="70-90";
    String FREE_UP_SPACE_FILE_SELECTION_EVENT_ATTRIBUTE_PERCENTAGE_SIX ="Grater than 90";
    /**
     * "100" is held as text. Compare it with String.valueOf of a number, since it is not an int.
     */
    String FREE_UP_SPACE_FILE_SELECTION_EVENT_ATTRIBUTE_PERCENTAGE_FULL ="100";

    /**
     * The completion-screen key "Action Taken" and value "OK" equal ACTION_TAKEN and OK.
     */
    String FREE_UP_SPACE_COMPLETION_SCREEN_EVENT_ATTRIBUTE_ACTION="Action Taken";
    String FREE_UP_SPACE_COMPLETION_SCREEN_EVENT_ACTION_OK="OK";
    String FREE_UP_SPACE_COMPLETION_SCREEN_EVENT_ATTRIBUTE_RESULT="Result";

    /**
     * The apostrophe in "Don't delete" is a literal character of the value.
     */
    String FREE_UP_SPACE_COMPLETION_SCREEN_EVENT_ATTRIBUTE_RESULT_DELETE="Delete";
    String FREE_UP_SPACE_COMPLETION_SCREEN_EVENT_ATTRIBUTE_RESULT_DONT="Don't delete";

    String FREE_UP_SPACE_SCAN_ERROR_EVENT_ATTRIBUTE_KEY_SOURCE="Source";
    String FREE_UP_SPACE_SCAN_ERROR_EVENT_ATTRIBUTE_KEY_RESULT="Result";

    /**
     * The local-content popup values are plain "Cancel"/"Continue", shared in text with other
     * Cancel values.
     */
    String LOCAL_CONTENT_EVENT_ATTRIBUTE="Local Content";
    String LOCAL_CONTENT_VIEW_POP_UP_ACTION_CANCEL="Cancel";
    String LOCAL_CONTENT_VIEW_POP_UP_ACTION_CONTINUE="Continue";

    String FREE_UP_SPACE_SORT_SELECTION_EVENT_ATTRIBUTE_KEY_SORT_BY_SELECTION="Sort by selection";

    // Roundabout Analytics
    String ATTRIBUTE_NOTIFICATION_SETTING_VALUE="Setting value";

    // Disaster Recovery Analytics
    String SETTINGS_MENU_OPTION_CLICKED_ATTRIBUTE_ITEM_CLICKED = "Item Clicked";
    /**
     * Same "Delete My Account" text as the account-tools DELETE_MY_ACCOUNT option value.
     */
    String ATTRIBUTE_VALUE_ACCOUNT_DELETION_STEP_DELETE_MY_ACCOUNT = "Delete My Account";
    String DELETE_MY_ACCOUNT_ATTRIBUTE = "Step";
    String DELETE_MY_ACCOUNT_VALUE_NEXT_BUTTON_TAPPED = "Next button tapped";
    String DELETE_MY_ACCOUNT_VALUE_ACCOUNT_DELETED = "Account Deleted";
    String DELETE_MY_ACCOUNT_VALUE_MY_ACCOUNT_PAGE_SHOWN = "Delete My Account page shown";

    /**
     * "Step" is the key text for this group and for DELETE_MY_ACCOUNT_ATTRIBUTE,
     * ATTRIBUTE_KEY_ACCOUNT_DELETION_STEP, PROVISIONING_STEP, the search, opt-in, people-remove,
     * feedback and stories step keys.
     */
    String DELETE_SHAREABLE_PLAN_STEP = "Step";
    String DELETE_SHAREABLE_PLAN_PAGE_SHOW_STEP = "Delete Shareable Cloud page shown";
    String SHAREABLE_ACCOUNT_DELETED_STEP = "Shareable Account Deleted";

    String ATTRIBUTE_KEY_ACCOUNT_DELETION_STEP = "Step";

    /**
     * "Shareable Plan" is separate from the "Delete Shareable Account" and "Shareable Account
     * Deleted" texts; none of them are equal.
     */
    String SHARED_PLAN = "Shareable Plan";

    // Permissions Preamble analytics
    String PERMISSIONS = "Permissions";

    // Permissions Flow OOBE analytics
    String PROVISIONING_WHAT_TO_BACK_UP_SOURCE_ST = "ST";
    /**
     * Upper-case source tokens. Their text is kept exactly as written.
     */
    String PROVISIONING_WHAT_TO_BACK_UP_SOURCE_PCLOUD = "PCLOUD";
    String PROVISIONING_WHAT_TO_BACK_UP_SOURCE_ID = "Source ID";
    String PROVISIONING_WHAT_TO_BACK_UP_OPTION_DONT_BACK_UP = "Dont Back Up";
    String PROVISIONING_WHAT_TO_BACK_UP_OPTION_NEXT = "Next";
    String PROVISIONING_WHAT_TO_BACK_UP_OPTION = "Option";

    /**
     * "Login Type" differs from ATTRIBUTE_AUTH_TYPE's "Auth Type", so the two keys aren't
     * interchangeable.
     */
    String PROVISIONING_ATTRIBUTE_LOGIN_TYPE = "Login Type";

    // Facebook Sync Analytics
    String FACEBOOK_SYNC_ATTRIBUTE_OPEN = "Open";
    String FACEBOOK_SYNC_ATTRIBUTE_TUTORIAL_BUTTON = "Tutorial button";
    String FACEBOOK_SYNC_ATTRIBUTE_AND_VALUE_IFTTT_CONNECTION = "IFTTT Connection";
    /**
     * The sync feature's values repeat text from the match-up group, such as "Enabled",
     * "Disabled", "Go" and "Returning".
     */
    String FACEBOOK_SYNC_VALUE_ENABLED = "Enabled";
    String FACEBOOK_SYNC_VALUE_DISABLED = "Disabled";
    String FACEBOOK_SYNC_VALUE_GO = "Go";
    String FACEBOOK_SYNC_VALUE_RETURNING = "Returning";
    String FACEBOOK_SYNC_VALUE_CLICK_CLOSE_BUTTON = "Click close button";
    String FACEBOOK_SYNC_VALUE_CLICK_CONNECT_BUTTON = "Click Connect button";

    // Screencast analytics
    String SCREENCAST_CONNECTION_ATTEMPTED_ATTRIBUTE_METHOD = "Method";
    /**
     * Both method key constants hold "Method", as do SEARCH_ATTRIBUTE_NAME_METHOD and
     * STORY_SAVED_METHOD.
     */
    String SCREENCAST_CONNECTION_ATTEMPTED_METHOD_ATTRIBUTE_NAME = "Method";
    String SCREENCAST_CONNECTION_ATTEMPTED_METHOD_ASSISTANT_VALUE = "Assistant";
    String SCREENCAST_CONNECTION_ATTEMPTED_METHOD_APP_VALUE = "App";

    String BETA_LAB = "Beta Lab";
    String CLICK_BETA_LAB = "Click Beta Lab";
    String CLICK_ENROLL_BUTTON = "Click enroll button";
    /**
     * This value is a full user-readable message with a " : " separator, not a short label.
     * Because it is inlined where used, editing the wording needs those callers recompiled.
     */
    String BETA_LAB_ERROR_MESSAGE = "Unable to access Beta Lab : Cloud cannot access the Beta Lab at this time. Please try again later.";
    /**
     * The enrolment values are "Yes"/"No", equal to YES and NO. BETA_LAB_FEATURE_DISABLED equals
     * DISABLED.
     */
    String BETA_LAB_FEATURE_ENROLLED = "Yes";
    String BETA_LAB_FEATURE_NOT_ENROLLED = "No";
    String BETA_LAB_FEATURE_DISABLED = "Disabled";
    String EMPTY_LCID = "Empty LCID";

    // Tune up feedback
    String FEATURE_NAME = "Feature Name";
    /**
     * Hyphenated "Feature-Code", unlike the spaced "Feature Name" above it.
     */
    String FEATURE_CODE_PROFILE_ATTRIBUTE_KEY = "Feature-Code";

    // Favorites Keys
    String PHOTO_DETAIL_MENU = "Photo Detail Menu";
    String VIDEO_DETAIL_MENU = "Video Detail Menu";
    /**
     * Lower-case "Document detail menu", while the photo and video menus above are title case.
     */
    String DOCUMENT_DETAIL_MENU = "Document detail menu";
    String ACCOUNT_TYPE = "Account Type";
    /**
     * OPEN is "Open", the same as FACEBOOK_SYNC_ATTRIBUTE_OPEN, PRIVATE_FOLDER_OPEN and several
     * puzzle values.
     */
    String OPEN = "Open";
    String SHARE_TYPE_PHOTOS = "Photos";
    String SHARE_TYPE_ALBUMS = "Albums";
    String SHARE_TYPE_FILES = "Files";
    String SHARE_TYPE_SONGS = "Songs";
    String SHARE_TYPE_VIDEOS = "Videos";
    String SHARE_TYPE_STORIES = "Stories";

    // Your Privacy Choices
    String SETTINGS_YOUR_PRIVACY_CHOICES = "Your Privacy Choices";

    // Storage upgrade analytics
    String STORAGE_UPGRADE_STEP_ONE = "Settings View";
    /**
     * The storage-upgrade steps carry no numbers in their text. The ONE/TWO/THREE order exists
     * only in the names.
     */
    String STORAGE_UPGRADE_STEP_TWO = "Quota View";
    String STORAGE_UPGRADE_STEP_THREE = "Confirmation Dialog";

    // Saml login screen presented
    String SAML_LOGIN_SCREEN_PRESENTED_VERIZON_AM_LOGIN_SCREEN = "Northwind AM Login Screen";
    String SAML_LOGIN_SCREEN_PRESENTED_OTT_PROFILE_REGISTRATION = "OTT Profile Registration";

    /**
     * The "Screen Presented" key is followed by the trigger key and a list of trigger reasons.
     * Each reason is a full phrase, so the text must be matched whole.
     */
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE = "Screen Presented";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_TRIGGER = "Trigger";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_TOKEN_EXPIRATION = "Token expiration";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_SSO_AUTH_FAILURE = "SSO authentication failure during login - onboarding";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_NO_SIM_OR_NO_VALID_SIM_CARD = "No SIM card/No valid SIM card";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_NO_SSO_ENGINE_INSTALLED = "No SSO engine installed";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_BUSINESS_RESIDENTIAL_ACCOUNT = "Business or residential account login";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_OTT_PROFILE_REGISTRATION_FLOW = "OTT profile registration flow";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_OTT_STORAGE_UPGRADE_FLOW = "OTT storage upgrade flow";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_OTT_PAYMENT_FLOW = "OTT payment option flow";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_TABLET_USERS = "Tablet users";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_ACCOUNT_MERGE_FLOW = "Account merge flow";
    String SAML_LOGIN_SCREEN_PRESENTED_EVENT_ATTRIBUTE_ACCOUNT_LINK_FLOW = "Account link flow";

    // Download analytics
    String DOWNLOAD_DOCUMENT = "Document";
    /**
     * DOWNLOAD_DOCUMENT equals DOCUMENT, and DOWNLOAD_SONG is the singular "Song".
     */
    String DOWNLOAD_SONG = "Song";

    // Match Up game analytics
    String CLICK_HELP_ICON = "Click Help Icon";

    // Inbox campaign intent extras
    String INBOX_CAMPAIGN_INTENT_BUNDLE_EXTRA = "bundleExtras";
    /**
     * Intent extra keys. Whoever puts an extra and whoever reads it must use the same key string,
     * or the Android Bundle lookup returns nothing for it.
     */
    String INBOX_CAMPAIGN_DELETE_INTENT_EXTRA = "delete";
    String INBOX_CAMPAIGN_INTENT_EXTRA = "campaign";

    // Map analytics events
    String LOCATIONS_OPEN_EVENT_VALUE_SOURCE_BOTTOM_NAVIGATION_BAR = "Bottom Navigation Bar";
    String LOCATIONS_OPEN_EVENT_ATTRIBUTE_KEY_ENTRY_POINT = "Entry Point";
    /**
     * "Navigation Bar" here differs from LOCATIONS_OPEN_EVENT_VALUE_SOURCE_BOTTOM_NAVIGATION_BAR's
     * "Bottom Navigation Bar", despite their similar names.
     */
    String LOCATIONS_OPEN_EVENT_ATTRIBUTE_VALUE_SOURCE_BOTTOM_NAVIGATION_BAR = "Navigation Bar";
    /**
     * Each *_EVENT_KEY_* constant in this group has the same text as its *_EVENT_ATTRIBUTE_KEY_*
     * or *_ATTRIBUTE_VALUE_* partner. Either name yields the same string.
     */
    String LOCATIONS_OPEN_EVENT_KEY_MORE_ARROW = "More Arrow";
    String LOCATIONS_OPEN_EVENT_KEY_RETURNING_VISIT = "Returning Visit";
    String LOCATIONS_OPEN_EVENT_KEY_TILE = "Tile";
    String LOCATIONS_OPEN_EVENT_KEY_EMPTY_STATE_SCREEN_DISPLAYED = "Empty State Screen Displayed";
    String LOCATIONS_OPEN_EVENT_KEY_CLUSTERS_ON_SCREEN = "Clusters Onscreen";
    String LOCATIONS_OPEN_EVENT_ATTRIBUTE_KEY_RETURNING_VISIT = "Returning Visit";
    String LOCATIONS_OPEN_EVENT_ATTRIBUTE_VALUE_TILE = "Tile";
    String LOCATIONS_OPEN_EVENT_ATTRIBUTE_VALUE_MORE_ARROW = "More Arrow";
    String LOCATIONS_OPEN_EVENT_ATTRIBUTE_KEY_EMPTY_STATE_SCREEN_DISPLAYED = "Empty State Screen Displayed";
    String LOCATIONS_OPEN_EVENT_ATTRIBUTE_KEY_CLUSTERS_ON_SCREEN = "Clusters Onscreen";

    // Folders
    String FOLDERS_DISABLED = "Folders Disabled";

    /**
     * Named in the singular (FOLDER_ENABLED), but its text and its partner FOLDERS_DISABLED both
     * say "Folders".
     */
    String FOLDER_ENABLED = "Folders Enabled";

    /**
     * "Help & feedback" has a lower-case f and compares unequal to EVENT_HELP_FEEDBACK's "Help &
     * Feedback".
     */
    String CHATBOT_FROM_HELP_FEEDBACK = "Help & feedback";
    String CHATBOT_FROM_SETTINGS = "Settings";

    String CHAT_WITH_US = "Chat with us";

    // Analytics for Full Sync feature

    String LOCATION_SERVICE = "Location Services";

    /**
     * These equal DISABLED and ENABLED in text.
     */
    String LOCATION_SERVICE_DISABLED = "Disabled";

    String LOCATION_SERVICE_ENABLED = "Enabled";

    // Launch From Nav Menu
    String LAUNCH_FROM_NAV_MENU = "Launch from Nav Menu";

    /**
     * SETTINGS equals CHATBOT_FROM_SETTINGS and INVITE_USER_CLICK_SOURCE_SETTING.
     */
    String SETTINGS = "Settings";
    String CROSS_ICON = "Cross Icon";
    String ORDER_PRINTS_GIFTS = "Order Prints & Gifts";

    // STORY
    String STORY = "Story";
    /**
     * The settings menu labels. Several equal other constants, for example SETTINGS_SPACE_SAVER
     * and EVENT_SPACE_SAVER, or SETTINGS_PRIVATE_FOLDER and
     * EVENT_LIBRARY_ITEM_CLICKED_PRIVATE_FOLDER.
     */
    String SETTINGS_MANAGE_ACCOUNT = "Manage Account";
    String SETTINGS_CONTENT_CLEANUP = "Content Cleanup";
    String SETTINGS_CONTENT_RESTORE = "Content Restore";
    String SETTINGS_PRIVATE_FOLDER = "Private Folder";
    String SETTINGS_BACKUP_SETTINGS = "Backup Settings";
    String SETTINGS_HELP = "Help";
    String SETTINGS_LICENSES = "Licenses";
    String SETTINGS_LOG_OUT = "Log Out";
    String SETTINGS_NOTIFICATIONS = "Notifications";
    String SETTINGS_PRIVACY_POLICY = "Privacy Policy";
    String SETTINGS_SEND_LOGS = "Send Logs";
    String SETTINGS_SPACE_SAVER = "Space Saver";
    String SETTINGS_TAG_SEARCH = "Tag & Search";
    String SETTINGS_TERMS_CONDITIONS = "Terms & Conditions";
    /**
     * The layout keys and values in this group and the two below all share the texts "Layout
     * view", "Grid view" and "List view".
     */
    String CONTENT_TYPE_LAYOUT_PREFERENCE_SELECTED_ATTRIBUTE_VALUE_GRID_VIEW = "Grid view";
    String CONTENT_TYPE_LAYOUT_PREFERENCE_SELECTED_ATTRIBUTE_VALUE_LIST_VIEW = "List view";
    String CONTENT_TYPE_LAYOUT_PREFERENCE_SELECTED_ATTRIBUTE_LAYOUT_VIEW = "Layout view";

    String RECENTS_LAYOUT_PREFERENCE_SELECTED_ATTRIBUTE_LAYOUT_VIEW = "Layout view";
    String RECENTS_LAYOUT_PREFERENCE_SELECTED_ATTRIBUTE_VALUE_GRID_VIEW = "Grid view";
    String RECENTS_LAYOUT_PREFERENCE_SELECTED_ATTRIBUTE_VALUE_LIST_VIEW = "List view";
    /**
     * Lower-case "home screen" and "deeplink", unlike HOME_SCREEN's title case.
     */
    String RECENTS_VIEWED_ATTRIBUTE_VALUE_HOME_SCREEN = "home screen";
    String RECENTS_VIEWED_ATTRIBUTE_VALUE_DEEPLINK = "deeplink";
    String RECENTS_VIEWED_ATTRIBUTE_VALUE_LIBRARY = "Library";

    String FAVORITES_LAYOUT_PREFERENCE_SELECTED_ATTRIBUTE_LAYOUT_VIEW = "Layout view";
    String FAVORITES_LAYOUT_PREFERENCE_SELECTED_ATTRIBUTE_VALUE_GRID_VIEW = "Grid view";
    String FAVORITES_LAYOUT_PREFERENCE_SELECTED_ATTRIBUTE_VALUE_LIST_VIEW = "List view";
    String FAVORITES_VIEWED_ATTRIBUTE_VALUE_HOME_SCREEN = "home screen";
    String FAVORITES_VIEWED_ATTRIBUTE_VALUE_DEEPLINK = "deeplink";
    String FAVORITES_VIEWED_ATTRIBUTE_VALUE_LIBRARY = "Library";

    String ACCOUNT_AND_CONTENT_TOOLS_MENU_OPTION_CLICKED_ATTRIBUTE_ITEM_CLICKED = "Item Clicked";
    String ACCOUNT_AND_CONTENT_TOOLS_MENU_OPTION_CLICKED_ATTRIBUTE_VALUE_DELETE_SHAREABLE_ACCOUNT = "Delete Shareable Account";
    String ACCOUNT_AND_CONTENT_TOOLS_MENU_OPTION_CLICKED_ATTRIBUTE_VALUE_DELETE_MY_ACCOUNT = "Delete My Account";
    String ACCOUNT_AND_CONTENT_TOOLS_MENU_OPTION_CLICKED_ATTRIBUTE_VALUE_MERGE_CONTENT = "Merge Content";
    String ACCOUNT_AND_CONTENT_TOOLS_MENU_OPTION_CLICKED_ATTRIBUTE_VALUE_CONTENT_RESTORE = "Content Restore";
    String ACCOUNT_AND_CONTENT_TOOLS_MENU_OPTION_CLICKED_ATTRIBUTE_VALUE_CONTENT_TRANSFER = "Content Transfer";
    String ACCOUNT_AND_CONTENT_TOOLS_MENU_OPTION_CLICKED_ATTRIBUTE_VALUE_BUSINESS_OR_RESIDENTIAL_SIGN_IN = "Business or Residential Sign In";

    // Backup destination analytics events
    String SUCCESS = "Success";
    /**
     * Plain outcome words. FAILED is "Failed", not the "Fail" of FAIL and
     * SHARED_FOLDER_STATUS_FAIL.
     */
    String FAILED = "Failed";

    String ATTRIBUTE_PERMISSION_CONTACTS = "Permission Contacts";
    /**
     * "Permission CallLogs" has no space. UPLOAD_CALL_LOGS uses "Call Logs" with one.
     */
    String ATTRIBUTE_PERMISSION_MESSAGES = "Permission Messages";
    String ATTRIBUTE_PERMISSION_CALL_LOGS = "Permission CallLogs";
    String ATTRIBUTE_PERMISSION_DOCUMENTS = "Permission Documents";

    /**
     * "Accepted" equals OPT_IN_ATTRIBUTE_ACCEPTED.
     */
    String ATTRIBUTE_VALUE_PERMISSION_ACCEPTED = "Accepted";
    String ATTRIBUTE_VALUE_PERMISSION_DENIED = "Denied";

    String ATTRIBUTE_PHOTO_DETAIL = "photo detail";

    // MDN Changed
    String NOTIFICATION_CLICK_ATTRIBUTE = "Source";

    // Cloud print shop
    String PRINT_SHOP_NUMBER_OF_PHOTOS = "Number of Photos";
    /**
     * "Entry Point" is also ENTRY_POINT, PRINTS_PURCHASE_ENTRY_POINT,
     * TAG_AND_SEARCH_PRINT_SHOP_ENTRY_POINT and LOCATIONS_OPEN_EVENT_ATTRIBUTE_KEY_ENTRY_POINT.
     */
    String CLOUD_PRINT_SHOP_ENTRY_ATTRIBUTE_ENTRY_POINT = "Entry Point";

    // Content restore/transfer
    String EVENT_SELECT_DATA_CLASSES = "Select Data Classes";
    String EVENT_SELECT_DATA_CLASS_SOURCE = "Select Data Class Source";
    String FAQ_LAUNCH = "Launch";

    /**
     * Plan-selection labels; the first is a lower-case phrase, while "Plan Selection" and "Usage &
     * Plans" are title case.
     */
    String MIDNITE_FIOS_NO_PLAN_SELECTED = "No plan selected";
    String MIDNITE_FIOS_PLAN_SELECTION = "Plan Selection";
    String MIDNITE_FIOS_PLAN_SELECTION_USAGE_AND_PLANS = "Usage & Plans";
    String MIDNITE_FIOS_PLAN_SELECTION_ONBOARDING = "Fios onboarding plan selection";

    // Self merge auth
    String LOGIN_ACTIVE = "Login Active";
    /**
     * LOCKED_FOLDER_SCAN_ADD_FILES is "PF Add files" with a lower-case f. It compares unequal to
     * ATTRIBUTE_SMARTSCAN_SOURCE_PF_ADD_FILES's "PF Add Files".
     */
    String LOCKED_FOLDER_ENTRY = "Locked Folder";
    String LOCKED_FOLDER_SCAN_DOCUMENT = "PF Scan Document";
    String LOCKED_FOLDER_SCAN_ADD_FILES = "PF Add files";
    String LOCKED_FOLDER_SCAN_RESULT_CANCEL = "Cancel";
    String LOCKED_FOLDER_SCAN_RESULT_FAILURE = "Failure";
    String LOCKED_FOLDER_SCAN_RESULT_SUCCESS = "Success";

    String ATTRIBUTE_QR_STATUS_SCREEN_NAVIGATION = "Navigation";
    /**
     * The transfer size and selection stored under these keys are supplied by the caller.
     */
    String ATTRIBUTE_QR_CONFIRMATION_DIALOG_TRANSFER_SIZE ="Transfer Size";
    String ATTRIBUTE_QR_CONFIRMATION_DIALOG_SELECTION ="Selection";

    String ATTRIBUTE_QR_VALIDATION_STATUS = "Status";
    String ATTRIBUTE_QR_VALIDATION_ERROR_CODE = "Error Code";

    /**
     * Lower-case "source" and "result", distinct from SOURCE and RESULT, which are title case.
     */
    String LOCKED_FOLDER_SCAN_SOURCE_KEY = "source";
    String LOCKED_FOLDER_SCAN_RESULT_KEY = "result";

    String EVENT_LIBRARY_ITEM_CLICKED_FILE_MANAGER = "File Manager";

    String EVENT_LIBRARY_ITEM_CLICKED_AUDIO = "Audio";

    String EVENT_LIBRARY_ITEM_CLICKED_PRIVATE_FOLDER = "Private Folder";

    String EVENT_LIBRARY_ITEM_CLICKED_SHARED_FOLDER = "Shared Folder";

    String EVENT_LIBRARY_ITEM_CLICKED_TRASH = "Trash";

    /**
     * EVENT_ATTRIBUTE_SOURCE_VALUE_FILE_MANAGER has the same text as
     * EVENT_LIBRARY_ITEM_CLICKED_FILE_MANAGER above. EVENT_ATTRIBUTE_SOURCE_VALUE_AUDIO_LIST_VIEW
     * equals AUDIO_LIST_VIEW.
     */
    String EVENT_ATTRIBUTE_SOURCE_VALUE_FILE_MANAGER = "File Manager";
    String EVENT_ATTRIBUTE_SOURCE_VALUE_DOCUMENTS_LIST_VIEW = "Documents List View";
    String EVENT_ATTRIBUTE_SOURCE_VALUE_AUDIO_LIST_VIEW = "Audio List View";
    String EVENT_ATTRIBUTE_SOURCE_VALUE_AUDIO_DETAIL = "Audio Detail";
    String EVENT_ATTRIBUTE_SOURCE_VALUE_ALBUMS_LIST_VIEW = "Albums List View";
    String EVENT_ATTRIBUTE_SOURCE_VALUE_ALBUM_DETAIL = "Album Detail";
    String EVENT_ATTRIBUTE_SOURCE_VALUE_PHOTOS_LIST_VIEW = "Photos List View";
    String EVENT_ATTRIBUTE_SOURCE_VALUE_FAVORITE_ALBUM_DETAIL = "Favorite Album Detail";
    String EVENT_ATTRIBUTE_SOURCE_VALUE_FLASHBACK_DETAIL_VIEW = "Flashback Detail View";
    String EVENT_ATTRIBUTE_SOURCE_VALUE_SEARCH = "Search";

    /**
     * "Deeplink" is one more deep-link spelling, unequal to "deeplink", "Deep link" and "Deep
     * Link".
     */
    String DEEPLINK = "Deeplink";

    String CLOUD_FOR_DESKTOP_OPEN_EVENT_ATTRIBUTE_VALUE_MORE_MENU = "More Menu";
    String CLOUD_FOR_DESKTOP_OPEN_EVENT_ATTRIBUTE_VALUE_HOME_SCREEN = "Home Screen";

    /**
     * The camera-permission value is the only dialog reason declared for this key.
     */
    String CLOUD_FOR_DESKTOP_ERROR_DIALOG_SHOWN_EVENT_ATTRIBUTE_KEY_DIALOG_SHOWN = "Error Dialog Shown";
    String CLOUD_FOR_DESKTOP_ERROR_DIALOG_SHOWN_EVENT_ATTRIBUTE_VALUE_CAMERA_PERMISSION_DENIED = "Camera Permission Denied";

    // remote config
    String UPLOAD_NETWORK = "Upload Setting Network";
    /**
     * Upload-setting keys, each prefixed "Upload Setting ". The photos, videos and other toggles
     * are told apart only by the word after that prefix.
     */
    String UPLOAD_PHOTOS = "Upload Setting Photos";
    String UPLOAD_VIDEOS = "Upload Setting Videos";
    String UPLOAD_MESSAGES = "Upload Setting Messages";
    String UPLOAD_MUSIC = "Upload Setting Music";
    String UPLOAD_DOCUMENTS = "Upload Setting Documents";
    String UPLOAD_CALL_LOGS = "Upload Setting Call Logs";
    String UPLOAD_CONTACTS = "Upload Setting Contacts";

    // Number of items selected attributes
    String ALBUMS_SELECTED_SORT = "Selected Sort Option";

    // NM-P2
    String NOTIFICATION_CHANNEL_PREFIX = "Notifications - ";

    // Flashbacks search
    String OPT_IN_ATTRIBUTE_UNKNOWN = "Unknown";
    /**
     * Camel-case "labelDetectionEnabled". OPT_IN_ATTRIBUTE_UNKNOWN above is "Unknown", the same as
     * SOURCE_GALLERY_UNKNOWN.
     */
    String OPT_IN_ATTRIBUTE_LABEL_DETECTION_ENABLED = "labelDetectionEnabled";

    String NONE = "None";

    // Sticky album header
    String ALBUM_HEADER_NAME = "Sticky Album Name";
    /**
     * ALBUM_HEADER_TYPE_STICKY_ALBUM and ALBUM_HEADER_TYPE_PRINT_FOLDER have no counterpart in the
     * sticky-album group, but the people, favourites and screenshots values match it.
     */
    String ALBUM_HEADER_TYPE = "Type";
    String ALBUM_HEADER_TYPE_FAVORITES = "Favourites";
    String ALBUM_HEADER_TYPE_PEOPLE = "People";
    String ALBUM_HEADER_TYPE_PRINT_FOLDER = "Print Folder";
    String ALBUM_HEADER_TYPE_SCREENSHOTS = "Screenshots";
    String ALBUM_HEADER_TYPE_STICKY_ALBUM = "Sticky Album";

    // Smart scan
    String ATTRIBUTE_SMARTSCAN_DOCUMENT_CATEGORY = "category";
    /**
     * The smart-scan keys are lower case ("category", "duration", "count", "pages") except SOURCE,
     * STATUS_RESULT and the result values, which are title case.
     */
    String ATTRIBUTE_SMARTSCAN_SCAN_DURATION = "duration";
    String ATTRIBUTE_SMARTSCAN_SOURCE = "Source";
    String ATTRIBUTE_SMARTSCAN_SOURCE_PF_ADD_FILES = "PF Add Files";
    String ATTRIBUTE_SMARTSCAN_SOURCE_PF_SUGGESTED = "PF Suggested";
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT = "Result";
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT_CANCEL = "Cancel";
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT_DOC_TYPE = "doctype";
    /**
     * The document types are lower-case file-extension words; comparisons must use the same case.
     */
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT_DOC_TYPE_JPG = "jpg";
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT_DOC_TYPE_PDF = "pdf";
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT_ERROR = "error";
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT_FAILURE = "Failure";
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT_FILE_COUNT = "count";
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT_SCANNED_PAGES = "pages";
    String ATTRIBUTE_SMARTSCAN_STATUS_RESULT_SUCCESS = "Success";

    // Bot defender SDK initialization
    String ATTRIBUTE_BOT_DEFENDER_SDK_INITIALIZATION_SOURCE_IDENTIFIER = "Source ID";
    String ATTRIBUTE_BOT_DEFENDER_SDK_INITIALIZATION_STATUS_CODE = "Status Code";

    // Prints analytics
    String PRINTS_ADDR_ERRORS = "Address Validation Errors";
    /**
     * The back-button key is "Page", equal to PAGE, and PRINTS_CONTINUE_SHOP_SCREEN is "Screen",
     * equal to SCREEN.
     */
    String PRINTS_BACK_BUTTON_TAP = "Page";
    String PRINTS_CAMPAIGN_NAME = "Campaign Name";
    String PRINTS_CART_ITEM_COUNT = "Cart Item Count";
    String PRINTS_CART_STATUS = "Status";
    String PRINTS_CATEGORY_NAME = "Category Name";
    String PRINTS_CONTINUE_SHOP_SCREEN = "Screen";
    String PRINTS_DELIVERY_TYPE = "Delivery Type";
    String PRINTS_DISTINCT_ITEMS = "Number Of Distinct Items";
    String PRINTS_DURATION = "Duration";
    String PRINTS_EXIT_METHOD = "Exit Method";
    String PRINTS_EXIT_SCREEN = "Exit Point";
    String PRINTS_ITEMS_PURCHASED = "Items Purchased";
    String PRINTS_ITEM_ADDED = "Item Added";
    String PRINTS_ITEM_BROWSED = "Item Browsed";
    String PRINTS_ITEM_PURCHASED = "Item Purchased";
    String PRINTS_ORDER_CURRENCY_TYPE = "Order Currency Type";
    String PRINTS_ORDER_SERVICE_TYPE = "Order Service Type";
    /**
     * Keys only. The subtotal, currency, quantity and other order figures stored under them come
     * from the caller.
     */
    String PRINTS_ORDER_SUBTOTAL = "Order Subtotal";
    String PRINTS_PICKUP_LOCATION = "Pickup Location";
    String PRINTS_PRODUCT_ID = "Product ID";
    String PRINTS_PRODUCT_NAME = "Product Name";
    String PRINTS_PROMO_CODE = "Promo Code Used";
    String PRINTS_PURCHASE_ENTRY_POINT = "Entry Point";
    String PRINTS_QUANTITY = "Quantity";
    String PRINTS_SEARCH_CANCEL = "Search Cancel";
    String PRINTS_SEARCH_FAILS = "Search Fails";
    String PRINTS_SEARCH_TERM = "Search Terms";
    String PRINTS_SOURCE = "Source";
    String PRINTS_STORE_NUMBER = "Store Number";
    String PRINTS_SUBCATEGORIES_BROWSED = "Subcategories Browsed";
    String CREATE_PHOTO_BOOK_ATTRIBUTE_NUMBER_OF_PHOTOS = "Number of Photos";

    // Feedback
    String FEEDBACK_ATTRIBUTE_LOCATION_BETA_LAB_FEATURES = "Beta Lab Features";
    /**
     * Feedback locations. "Deep Link" here equals DEEP_LINK and
     * SOURCE_ATTRIBUTE_HIGHLIGHTS_DEEP_LINK.
     */
    String FEEDBACK_ATTRIBUTE_LOCATION_DEEPLINK = "Deep Link";
    String FEEDBACK_ATTRIBUTE_LOCATION_GET_HELP = "Get Help Screen";
    String FEEDBACK_ATTRIBUTE_NAME_LOCATION = "Location";
    String FEEDBACK_ATTRIBUTE_NAME_STEP = "Step";
    String FEEDBACK_ATTRIBUTE_STEP_CANCEL_FEEDBACK = "Cancel Feedback";
    String FEEDBACK_ATTRIBUTE_STEP_LAUNCHED = "Launched";
    String FEEDBACK_ATTRIBUTE_STEP_SEND_FEEDBACK = "Send Feedback";

    // Device storage used
    String DEVICE_STORAGE_USED_EVENT_ATTRIBUTE_STORAGE_RATIO_USED = "Storage Ratio Used";
    /**
     * Storage-ratio labels are plain text. Choosing one from a measured ratio happens in the
     * caller, not here.
     */
    String DEVICE_STORAGE_USED_EVENT_ATTRIBUTE_VALUE_BETWEEN_50_AND_80_PERCENT = "Between 50 and 80 percent";
    String DEVICE_STORAGE_USED_EVENT_ATTRIBUTE_VALUE_BETWEEN_80_AND_90_PERCENT = "Between 80 and 90 percent";
    String DEVICE_STORAGE_USED_EVENT_ATTRIBUTE_VALUE_GREATER_THAN_90_PERCENT = "Greater than 90 percent";
    String DEVICE_STORAGE_USED_EVENT_ATTRIBUTE_VALUE_LESS_THAN_50_PERCENT = "Less than 50 percent";

    // Source attribute values
    String SOURCE_ATTRIBUTE_HIGHLIGHTS_DEEP_LINK = "Deep Link";
    String SOURCE_ATTRIBUTE_HIGHLIGHTS_FLASHBACKS = "Flashbacks";
    String SOURCE_ATTRIBUTE_HIGHLIGHTS_INDIVIDUAL_STORIES = "Individual Story";
    String SOURCE_ATTRIBUTE_HIGHLIGHTS_PHOTOS_AND_VIDEOS_ALBUMS = "Photos & Videos Albums";
    String SOURCE_ATTRIBUTE_HIGHLIGHTS_PHOTOS_AND_VIDEOS_ALL = "Photos & Videos All";
    String SOURCE_ATTRIBUTE_HIGHLIGHTS_PUSH_NOTIFICATIONS = "Push Notification";
    String SOURCE_ATTRIBUTE_HOME_SCREEN_CONTACT_ONLY_SEE_PLANS = "Home page See Plans";
    String SOURCE_ATTRIBUTE_HOME_SCREEN_FAVORITE_CARD = "Favorite";
    String SOURCE_ATTRIBUTE_HOME_SCREEN_FLASHBACK = "Flashback";
    String SOURCE_ATTRIBUTE_HOME_SCREEN_FLASHBACKS_STORIES_CARD = "Flashbacks& Stories";
    String SOURCE_ATTRIBUTE_HOME_SCREEN_HIGHLIGHT = "Highlight";
    String SOURCE_ATTRIBUTE_HOME_SCREEN_RECENT_CARD = "Recent";
    String SOURCE_DEVICE_FOLDERS = "Device folders";
    String SOURCE_FOLDER_VIEW = "Folder View";
    String SOURCE_GALLERY_ALBUM = "Photo Video Album";
    String SOURCE_GALLERY_ALBUM_DETAIL = "Photo Video Album Detail";
    String SOURCE_GALLERY_ALL = "Photo Video All";
    String SOURCE_GALLERY_DETAILS = "Photo Video Detail";
    String SOURCE_GALLERY_FAVORITE = "Photo Video Favorite";
    String SOURCE_GALLERY_FLASHBACK = "Flashbacks";
    String SOURCE_GALLERY_MAP = "Maps";
    String SOURCE_GALLERY_SCENES = "Smart Albums Scenes";
    String SOURCE_GALLERY_STORIES = "Photo Video Stories";
    String SOURCE_GALLERY_UNKNOWN = "Unknown";
    String SOURCE_MANUAL = "Manual";
    /**
     * SOURCE_NOTIFICATION and SOURCE_OPENED_FROM_NOTIFICATION both hold "Notification", so a
     * recorded value can't show which name was used.
     */
    String SOURCE_NOTIFICATION = "Notification";
    String SOURCE_OPENED_FROM_HOME_SCREEN_CARD = "Home Screen Card";
    String SOURCE_OPENED_FROM_NOTIFICATION = "Notification";
    String SOURCE_OPENED_FROM_P_V_TAB = "P & V Tab";
    String SOURCE_PHOTO_PUZZLE_CONGRATS = "Puzzle Congrats";
    String SOURCE_PHOTO_PUZZLE_GAME = "Puzzle game";
    String SOURCE_PHOTO_PUZZLE_SETTINGS = "Puzzle settings";

    // Memories
    String MEMORIES_DEEP_LINK_SOURCE_CAROUSEL = "home screen";
    /**
     * Lower-case memory sources. "home screen" here equals
     * RECENTS_VIEWED_ATTRIBUTE_VALUE_HOME_SCREEN.
     */
    String MEMORIES_DEEP_LINK_SOURCE_NOTIFICATION = "notification";
    String MEMORIES_NAV_ENTRY = "memories navigation entry";
    String MEMORIES_SHOW_ALL = "show all";

    // Media playback and media backup
    String MEDIA_PLAY_ATTRIBUTE_KEY_SOURCE = "Source";
    String MEDIA_PLAY_ATTRIBUTE_VALUE_LOCAL = "Local";
    String MEDIA_PLAY_ATTRIBUTE_VALUE_SERVER = "Server";
    /**
     * The "State" key and its "Background"/"Foreground" values equal BACKUP_STATE,
     * BACKUP_STATE_BACKGROUND, BACKUP_STATE_FOREGROUND, BACKGROUND and FOREGROUND.
     */
    String MEDIA_BACKUP_COMPLETE_EVENT_ATTRIBUTE_KEY = "State";
    String MEDIA_BACKUP_COMPLETE_EVENT_ATTRIBUTE_VALUE_BACKGROUND = "Background";
    String MEDIA_BACKUP_COMPLETE_EVENT_ATTRIBUTE_VALUE_FOREGROUND = "Foreground";

    // Contacts and accounts
    String CONTACTS_ONLY = "Contacts Only";
    /**
     * The sort values are first or last name. CONTACTS_SORT_OPTION shares "Sort Option" with
     * MEDIA_SORT_OPTION.
     */
    String CONTACTS_SORT_FIRST_NAME = "First Name";
    String CONTACTS_SORT_LAST_NAME = "Last Name";
    String CONTACTS_SORT_OPTION = "Sort Option";
    String CONTACT_COUNT = "Contact Count";
    String CONTACT_PIC_COUNT = "Contacts With Pictures";
    String ACCOUNT_COUNT = "Account Count";
    /**
     * Dimension type labels, separate from VDRIVE_OWNER_DIMENSION_TYPE ("Owner") and
     * VDRIVE_MEMBER_DIMENSION_TYPE ("Member").
     */
    String SHARED_ACCOUNT_MANAGER_DIMENSION_TYPE = "Shared Account Manager";
    String SHARED_ACCOUNT_MEMBER_DIMENSION_TYPE = "Shared Account Member";
    String SHARED_ACCOUNT_OWNER_DIMENSION_TYPE = "Shared Account Owner";

    // Detail and list views
    String DOCUMENT_DETAIL_ACTION_BAR = "Document Detail action bar";
    /**
     * "Document Detail View" is title case. DOCUMENT_DETAIL_MENU is "Document detail menu" and
     * differs in case.
     */
    String DOCUMENT_DETAIL_VIEW = "Document Detail View";
    String DOCUMENT_LIST_VIEW = "Document List View";
    String PHOTO_DETAIL_ACTION_BAR = "Photo Detail action bar";
    String PHOTO_DETAIL_SOURCE = "Photo Detail";
    String VIDEO_DETAIL_ACTION_BAR = "Video Detail action bar";
    String VIDEO_DETAIL_SOURCE = "Video Detail";
    String STORY_DETAIL_SOURCE = "Story Detail";
    String STORY_DETAIL_VIEW = "Story Detail View";
    String STORIES_SEARCH_STEP = "Step";
    String STORIES_SECTION = "Stories Section";
    String FILES_MENU = "Files Menu";
    String FILTER_SELECTED_FILE_TYPES = "Selected File Types";
    String FILTER_SELECTED_SOURCES = "Selected Sources";
    String THUMBNAILS = "Thumbnails";
    String RECENTLY_UPLOADED_THUMBNAIL_COUNT = "Recently Uploaded Thumbnail Count";
    String PHOTOS_AND_VIDEOS_ALBUMS = "Photos And Videos Albums";
    String PHOTOS_AND_VIDEOS_ALL = "Photos And Videos All";
    String PHOTOS_AND_VIDEOS_FLASHBACKS = "Photos And Videos Flashbacks";
    String MUSIC_SCREEN_SONGS = "Songs";
    String OS_BACK = "OS back";

    // Attribute values
    String ATTRIBUTE_VALUE_FAVORITES = "Favorites";
    /**
     * ATTRIBUTE_VALUE_NEXT equals PROVISIONING_WHAT_TO_BACK_UP_OPTION_NEXT.
     */
    String ATTRIBUTE_VALUE_NEXT = "Next";
    String ATTRIBUTE_VALUE_RECENTS = "Recents";
    String ATTRIBUTE_VALUE_SOURCE_TYPE_CONTACTS = "Contacts Sources";
    String ATTRIBUTE_VALUE_SOURCE_TYPE_PHOTOS = "Photos Sources";
    String ATTRIBUTE_VALUE_SOURCE_TYPE_VIDEOS = "Videos Sources";

    // Backup schedule and storage
    String AT_NIGHT = "At Night";
    /**
     * Schedule and network values. WI_FI is "Wi-Fi", distinct from BACKUP_CONNECTION_TYPE_WIFI
     * ("Wifi") and SSO_FAILURE_WIFI ("WiFi").
     */
    String DURING_THE_DAY = "During The Day";
    String HOURLY = "Hourly";
    String WHEN_TO_BACKUP = "When To Back Up";
    String WI_FI = "Wi-Fi";
    String WI_FI_AND_MOBILE = "Wi-Fi and Mobile";
    String WAIT_BUTTON_PRESSED = "Wait for Backup Button Pressed";
    String NUMBER_OF_OBJECTS_FAILED = "Number of Objects Failed";
    String NUMBER_OF_OBJECTS_SUCCEEDED = "Number of Objects Succeeded";
    String PERCENT_STORAGE_CONSUMED = "Percent Storage Consumed";
    String GET_MORE_STORAGE = "Get More Storage";
    String PREMIUM = "Premium";

    // SSL errors
    String ERROR_54_ERROR_DESCRIPTION = "54: Generic SSL Exception";
    /**
     * Each description starts with its own number and a colon, so the number travels inside the
     * text rather than as a separate value.
     */
    String ERROR_55_ERROR_DESCRIPTION = "55: Signature Mismatch";
    String ERROR_56_ERROR_DESCRIPTION = "56: Pin Mismatch";
    String ERROR_DESCRIPTION = "Error Description";
    String HOST_DOMAIN = "Host Domain";

    // Common attributes and values
    String APP_STATE = "AppState";
    /**
     * Camel-case keys ("AppState", "UserState", "DefaultLanguageSet", "InstallSource") stand
     * beside spaced title-case ones in this common group.
     */
    String USER_STATE = "UserState";
    String ATTRIBUTE = "Attribute";
    String BACKGROUND = "Background";
    String FOREGROUND = "Foreground";
    String COMPLETE = "Complete";
    String DEEP_LINK = "Deep Link";
    String DEFAULT_LANGUAGE_SET = "DefaultLanguageSet";
    String DELETE = "Delete";
    String DIALOG = "Dialog";
    String DIALOG_TITLE_MESSAGE = "Message";
    String ENTRY_POINT = "Entry Point";
    String FAIL = "Fail";
    String FIRST = "First";
    String FIRST_INSTALL = "First Install";
    String FLOW = "Flow";
    String INSTALL_SOURCE = "InstallSource";
    String MAKE_PRIVATE = "Make Private";
    String NO = "No";
    /**
     * "N/A" equals TAG_AND_SEARCH_NA, MANAGE_MEMBERS_ADD_USER_NA and the other tag-and-search N/A
     * constants.
     */
    String N_A = "N/A";
    String PAGE = "Page";
    String PRE_LOAD = "Preload";
    String RESULT = "Result";
    String SCREEN = "Screen";
    String STARTED = "Started";
    String STATUS = "Status";
    String TARGET = "Target";
    /**
     * NOTIFICATION_DISMISSED and NOTIFICATION_TAPPED hold "Dismissed" and "Opened", equal to
     * SOURCES_NOTIFICATION_DISMISSED and SOURCES_NOTIFICATION_OPENED. The finish-setup dismiss
     * value is "Dismiss" and differs.
     */
    String NOTIFICATION_DISMISSED = "Dismissed";
    String NOTIFICATION_TAPPED = "Opened";
    String GET_STARTED_CLICKED = "GetStartedClicked";
    /**
     * "Option" once more, joining the other constants that hold this key text.
     */
    String GET_STARTED_OPTION = "Option";
    String CLICK_LEARN_MORE_LINK = "Click Learn More Link";
}
