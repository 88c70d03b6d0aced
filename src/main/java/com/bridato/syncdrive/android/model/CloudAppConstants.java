/*
 * Gathers constant values shared across the app's cloud features in one interface: string keys,
 * short marker strings, numeric codes, and a few sizes and limits. None of it runs. Every member
 * is an implicitly public static final field set from a literal, so each is a compile-time
 * constant that the compiler copies into any class that reads it. Because of that copying, a
 * changed value only reaches classes that are recompiled against it. Two pieces of code that
 * exchange one of these keys must be built against the same value. Since the interface extends
 * Constants, a type implementing it can refer to the fields of both by their bare names.
 */
package com.bridato.syncdrive.android.model;

/**
 * Extending Constants makes every field of Constants reachable through CloudAppConstants as well.
 * A field declared here with the same name as one in Constants would hide the inherited one for
 * code that refers to it through this interface. No methods are declared, so implementing it gives
 * a class nothing but these names.
 */
public interface CloudAppConstants extends Constants{
     /**
      * These are plain int codes. The value 6 is also held by VIDEOS_PICKED further down, and an
      * int carries no type, so a comparison against 6 matches either name.
      */
     int USER_ACCOUNT_SUSPENDED_OR_DEACTIVATED = 6;
     int RE_PROVISION_NEEDED_CODE = 39;

     /**
      * The field is declared float but written with the int literal 10, which Java widens to
      * 10.0f, so readers get a float without a cast.
      */
     float ACTION_BAR_ELEVATION = 10;

     String NONE_VALUE = "NONE";

     /**
      * The value begins with a dot, as do WIFI_LOGIN, TOS, APP_UPDATE_ACTION and
      * INTENT_ACTION_FLASHBACK_COMPLETION. Joining any of these to a string that already ends in a
      * dot therefore produces two dots.
      */
     String LOGOUT = ".LOGOUT";

	 String DATA_CHANGE_TYPE_KEY = "data_change_type_key";
	 String DATA_CHANGE_TYPE_SCREENSHOTS_TIMESTAMP = "data_change_type_screenshots_timestamp";

     
     String DESTINATION_PATH = "destination_path";
     String USE_CACHE_FOLDER = "use_cache_folder";
     String TYPE = "type";
     String URL = "url";
     /**
      * VAL_IMAGE and TYPE_IMAGE both hold "image", and VAL_VIDEO and TYPE_VIDEO both hold "video".
      * An equals comparison succeeds across each pair, and editing one literal without its twin
      * makes them stop matching.
      */
     String VAL_IMAGE = "image";
     String VAL_VIDEO = "video";
     String EXTENSION = "extension";
     String SMART_ALBUM_IDENTIFIER = "smartAlbumIdentifer";
     String SMART_ALBUM_IDENTIFIER_ALTERNATE = "alternateSmartAlbumIdentifier";
     String SMART_ALBUM_VALUE = "SmartAlbum";
     String STORY_ALBUM_VALUE = "StoryAlbum";
     String TYPE_IMAGE = "image";
     String TYPE_VIDEO = "video";

     String TYPE_AUDIO = "audio";
     String TYPE_MUSIC = "music";
     /**
      * This is its own literal, not built from TYPE_IMAGE and TYPE_VIDEO, so changing either of
      * those leaves "image-video" as it is.
      */
     String TYPE_GALLERY = "image-video";
     String REFRESH_ALWAYS = "refresh_always";
     
     String TYPE_TITLE = "title";
     String TYPE_ARTIST = "artist";
     String TYPE_GENRE = "genre";
     String TYPE_ALBUM = "album";
     String DETAILS_TYPE = "details_type";
     String ADAPTER_TYPE = "adapter_type";
     String ADAPTER_VIEW_MODE = "adapter_view_mode";
     String SHOW_ALBUM_ART_LIST_HEADER_VIEW = "show_album_art_header_view";
     String SHOW_MUSIC_CONTROLS = "show_music_controls";
     String ALBUM_CREATED_FROM = "AlbumCreatedFrom";
     String STORY_ALARM_OFFSET_TIME = "story_alarm_offset_time";
     String NAME = "name";
     String DISPLAY_NAME = "displayName";
     String PLAYLIST_NAME = "playlist_name";
     String PLAYLIST_RESOPATH = "playlist_resopath";
     String THUMBNAIL_HEIGHT = "thumbnail_height";
     String THUMBNAIL_WIDTH = "thumbnail_width";
     String THUMBNAIL_URL = "thumbnail_url";
     String ASYNC = "async";
     
     String ARTIST_NAME = "artist_name";
     String GENRE_NAME = "genre_name";
     String SONG_TITLE = "song_title";
     String SONG_ITEMS_HASHCODES = "song_items_hashcodes";
     String ALBUM_ART_PATH = "album_art_path";
     /**
      * The five view-mode codes are bytes numbered 0 to 4. The int literals compile without a cast
      * because each constant fits the byte range of -128 to 127. NO_BYTE_FLAG is also 0, the same
      * as PREFERENCE_VIEW_MODE_LIST, so a stored 0 compares equal to both.
      */
     byte PREFERENCE_VIEW_MODE_LIST = 0;
     byte PREFERENCE_VIEW_MODE_MOSAIC = 1;
     byte PREFERENCE_VIEW_MODE_GRID = 2;
     byte PREFERENCE_VIEW_MODE_STORIES = 3;
     byte PREFERENCE_VIEW_MODE_MAP = 4;
     byte NO_BYTE_FLAG = 0;

     String SELECTED_GALLERY_ALL_VIEW_SORT = "selected_gallery_all_sort";
     String SELECTED_GALLERY_ALL_VIEW_SOURCES_OPTIONS =
             "selected_gallery_all_sources_options";
     String SELECTED_GALLERY_ALL_VIEW_FILTER_OPTIONS =
             "selected_gallery_all_filter_options";
     String SELECTED_GALLERY_PRINT_FODLER_SORT = "selected_gallery_print_folder_sort";
     String SELECTED_ALBUM_SORT = "selected_album_sort";
     String SELECTED_GALLERY_FAVORITES_SORT = "selected_gallery_favorites_sort";
     String SELECTED_GALLERY_DATE_RANGE_SORT = "selected_gallery_date_range_sort";
     String SELECTED_GALLERY_LOCATIONS_SORT = "selected_gallery_locations_sort";
     String SELECTED_GALLERY_LOCATIONS_FILTER_OPTIONS =
             "selected_gallery_locations_filter_option";
     String DATE_RANGE = "DATE_RANGE";

     String STORY_GENERATED_TYPE = "generated_type";
     String SORT_FIELD = "field";
     String SORT_DIRECTION = "direction";
     /**
      * EQUAL and AMPERSAND are the separators of a key=value&key=value string. For example,
      * joining SORT_FIELD, EQUAL, "name", AMPERSAND, SORT_DIRECTION, EQUAL, "asc" gives
      * "field=name&direction=asc".
      */
     String EQUAL = "=";
     String AMPERSAND = "&";
     /**
      * The value 0 is also held by NAB_RESET_NAB_DEACTIVATE, NO_BYTE_FLAG,
      * PREFERENCE_VIEW_MODE_LIST and DEFAULT_TAB_VAUE; ints from different groups here are not
      * kept apart.
      */
     int BACKUP_PENDING = 0;
     String SOURCE_PATH = "source_path";
     String UPLOAD_PATH = "upload_path";
     String EXTRA_TRIGGER_NEED_AUTHENTICATION = "extra_trigger_need_authentication";
     String HTTPS = "https:";
     String HTTP = "http:";
     String MIME_TYPE_PDF = "application/pdf";
     int MAP_GALLERY_DEFAULT_MAX_COUNT = 50;
     int SCAN_PATH_DEFAULT_MAX_COUNT = 1000;
     String CREATE_LINKS = "create_links";
     /**
      * The five result codes run 10 to 14 in the order deletion, favorite, edit, make private,
      * move back from private. The value 10 is also DOCUMENTS_PICKED, and 13 is also RENAME_STORY
      * near the end.
      */
     int RESULT_REFRESH_CAUSED_BY_DELETION = 10;
     int RESULT_REFRESH_CAUSED_BY_FAVORITE = 11;
     int RESULT_REFRESH_CAUSED_BY_EDIT = 12;
     int RESULT_REFRESH_CAUSED_BY_MAKE_PRIVATE = 13;
     int RESULT_REFRESH_CAUSED_BY_MOVE_BACK_FROM_PRIVATE = 14;
     String DELETE_ACTION = "delete action";
     String REFRESH_LIST_PARAM = "refresh";
     String LAUNCH_BACKUP_SETTINGS = "launch_backup_settings";
     String INTENT_ACTION_BACKUP_ON_MOBILE_QUESTION =
             "com.bridato.syncdrive.intent.action.BACKUP_ON_MOBILE_QUESTION";
     String IMAGE_UNSPECIFIED = "image/*";
     String VIDEO_UNSPECIFIED = "video/*";
     String HELP_URL = "helpUrl";
     String EXTERNAL_HELP_URL = "externalHelpUrl";
     String CHAT_WITH_US_URL = "chatWithUsUrl";
     String TERMS_AND_CONDITIONS_URL = "termsAndConditionsUrl";
     String PRIVACY_POLICY_URL = "privacyPolicyUrl";
     String CALIFORNIA_PRIVACY_NOTICE = "californiaPrivacyNoticeUrl";
     String HEALTH_PRIVACY_NOTICE = "healthPrivacyNoticeUrl";
     String EXTRA_FROM_NOTIFICATION = "analytics_from_notification";
     String SHARE_MEDIA_SERVER = "share_media_server";
     String CONTAINER_REPOS_PATH = "container_repos_path";
     String NON_HANDSET_ROOT_FOLDER = "non_handset_root_folder";
     /**
      * 1048576 is 1024 × 1024, or 2^20. Declaring it long keeps products in long arithmetic: 4096
      * × ONE_MB_IN_BYTES = 4,294,967,296, which fits in a long but would overflow an int past
      * 2,147,483,647. Integer division by it truncates, so 1,572,864 bytes gives 1, not 1.5.
      */
     long ONE_MB_IN_BYTES = 1048576;
     String SOURCE_KEY = "Source";
     String SOURCE_GALLEY = "Gallery";
     String SOURCE_HAMBURGER_PRINTSHOP = "Hamburger PrintShop";
     String ALLOW_EMPTY_REPOS_PATH = "allowed_empty_repos_path";
     String USE_PAGINATION = "use_pagination";

     String UPGRADE_FROM_NOTIFICATION = "upgradefromnotification";
     String EXISTING_ITEM_COUNT = "existing_item_count";
     String UPDATED_ITEM_COUNT = "updated_item_count";
     String UPDATED_ITEM_NAME = "updated_item_name";
     String EXTRA_FROM_BACKUP_HEALTH_NOTIFICATION =
                "extra_from_backup_health_notification";

     /**
      * These request codes are 18, 19, 20, 23, 29, 27, 28, 30 and 15, and they are not assigned in
      * declaration order. Other int codes appear elsewhere in the interface: 1 to 5, 8, 16, 17,
      * 21, 22, 25, 301 and 302. A new code can only be checked against all of them by reading the
      * whole interface.
      */
     int SORT_ALBUMS_REQUEST_CODE = 18;
     int SORT_FILTER_GALLERY_ALL_VIEW_REQUEST_CODE = 19;
     int SORT_GALLERY_FAVORITES_REQUEST_CODE = 20;
     int SORT_PRINT_FOLDER_REQUEST_CODE = 23;
     int SORT_LOCATIONS_REQUEST_CODE = 29;
     int SCAN_PATH_ALBUMS_REQUEST_CODE = 27;
     int OPEN_STORY_REQUEST_CODE = 28;
     int SHARE_COMPLETED = 30;
     int IMAGE_EDITOR = 15;

     String FREE_CLOUD_SERVICE_KEY = "FREE_CLOUD_SERVICE_KEY";

     String IS_FROM_HOME_SCREEN = "is_from_home_screen";
     String IS_FROM_DEEP_LINK = "from_deep_link";
     String IS_PRINT_FOLDER = "is_print_folder";
     String SECURE_FOLDER_REPO_NAME = "SECURE_REPO";
     /**
      * "/" here is a separate literal from DELIMITER_SLASH near the end, so changing one does not
      * change the other.
      */
     String SECURE_REPO_ROOT_FOLDER = "/";
     String PRIVATE_FOLDER = "private_folder";
     String PRIVATE_FOLDER_REPO_NAME = "PRIVATE_REPO";
     String SHARE_UID = "share_uid";
     String OWNER_UID = " owner_uid";
     String CLIENT_GENERATED_ALBUM = "Client_generated_album";
     String IS_CLIENT_GENERATED_ALBUM = "is_client_generated_album";
     int PRINT_FOLDER_WARNING_ACTIVITY_REQUEST_CODE = 22;
     String PRINT_FOLDER = "print_folder";
     int PRIVATE_FOLDER_ACTION_REQUEST_CODE = 21;
     String IS_PRIVATE_ACTION_CANCEL = "isPrivateActionCancel";
     String IS_PRIVATE_ACTION_COMPLETED = "isPrivateActionCompleted";
     String IS_PRIVATE_ACTION_ERROR = "isPrivateActionError";
     String IS_FAVORITE = "is_favorite";
     String IS_FAVTYPE = "is_Fav_type";
     String FAVORITE_UPDATED = "favorite_updated";
     String MYFILES_PATH = "myfiles_path";
     String MYFILES_SERIALIZABLE = "myfiles_serializable";
     String EXTRA_IS_GET_CONTENT_INTENT = "is_get_content_intent";
     String EXTRA_IS_ACTION_SEND_INTENT = "is_action_send_intent";
     String EXTRA_FILTER_UID = "filter_uid";
     String EXTRA_PAGE_INDEX = "page_index";
     /**
      * Codes 1, 4, 2, 3 and 8 are declared out of order. The value 4 also appears as
      * ALBUM_FRAGMENT_POSITION, and 5 as ALBUM_PLAYLIST_PICKED, just below.
      */
     int NEW_ALBUM_NAME_REQUEST_CODE = 1;
     int CREATE_ALBUM_PLAYLIST = 4;
     int REFRESH_LIST_CODE = 2;
     int SONG_GROUPS_ACTION_CODE = 3;
     int UPDATE_ITEMS_IN_PLAYLIST = 8;
     int DEFAULT_TAB_VAUE = 0;
     String NEW_USER = "new_user_flag";

     /**
      * 31536000000 is 365 × 24 × 60 × 60 × 1000, the number of milliseconds in 365 days. The L
      * suffix is required because the value is larger than Integer.MAX_VALUE (2,147,483,647);
      * without it the literal would not compile.
      */
     long MAX_UPLOAD_DOWNLOAD_DISPLAY_TIME = 31536000000L;
     int ALBUM_FRAGMENT_POSITION = 4;
     int ALBUM_PLAYLIST_PICKED = 5;
     int ALBUM_PLAYLIST_WITH_HEADER_PICKED = 25;
     /**
      * The value 16 is a byte, like the view-mode codes above, but it lies outside their 0 to 4
      * range, so it cannot collide with them.
      */
     byte ALBUM_STORIES = 16;
     String RECENTS_IS_LAYOUT_TYPE_LIST = "recents_is_layout_type_list";
     String TIMELINE_IS_LAYOUT_TYPE_LIST = "timeline_is_layout_type_list";
     String FAVORITES_IS_LAYOUT_TYPE_LIST = "favorites_is_layout_type_list";
     String REFRESH_LOCATIONS_GALLERY = "refreshLocationsGallery";
     String IS_PRIVATE_FOLDER_FIRST_VISIT = "isPrivateFolderFirstVisit";
     /**
      * 301 and 302 sit well above the small codes declared elsewhere, which stay at 30 or below.
      */
     int REQUEST_CODE_SHARE_SHEET = 301;
     int REQUEST_CODE_PUBLIC_SHARE = 302;

     //Present in bundle for ActionBar title
     String SCREEN_TITLE_EXTRA = "screen_title_extra";
     String TAB_NAME = "tab_name";
     String IS_ACTION_BAR_WITHOUT_SPINNER = "is_action_bar_without_spinner";
     String SELECTION_SOURCE = "selection_source";

     /**
      * This stands for the tab screen title from a sub-screen/fragment in a tabbed
      * SDKActivity
      */
     String SUB_SCREEN_EXTRA = "sub_screen_extra";

     String SUB_SCREEN_PEOPLE = "sub_screen_people";
     /**
      * This stands for the item type.
      */
    String FRAGMENT_ITEM_TYPE = "fragment_item_type";
    String SOURCE_TYPE_SCREEN_TITLE = "sourceTypeScreenTitle";
    String DETAIL_VIEW_ITEM_TYPE = "detail_View_item_type";
    String DETAIL_SCREEN_LAST_VISITED_TIME = "detail_screen_last_visited_time";
    String GROUP_DESCRIPTION_ITEM_KEY = "group_description_item_key";
    String STORIES_ENABLE = "stories_enable";
    String STORIES = "Stories://";
    String STORIES_NOTIFICATION_ID = "STORIES_NOTIFICATION_ID";
    String STORIES_NOTIFICATION_SIZE = "STORIES_NOTIFICATION_SIZE";
    String STORIES_NOTIFICATION_TAG = "stories_notification_tag";

    
    String MESSAGE_DATA_CLASS_ENABLED = "message_data_class_enabled";
    String CALL_LOGS_DATA_CLASS_ENABLED = "call_logs_enabled";


     String CONTENT_PERMISSION = "content_permission";
     String CONTENT_PERMISSION_DETAIL = "permission_detail";
     String NUMBER_OF_ELEMENTS = "number_of_elements";
     String GROUP_TYPE = "group_type";
     String GROUP_NUMBER = "group_number";
     String HIGHLIGHTS_DEEPLINK = "highlights";

     String SAVED_STORIES_SCREEN = "realtimes";
     String IS_FIRST_ALBUM_CREATED = "is_first_album_created";
     String FIRST_RT_ALBUM_CREATED = "FIRST_RT_ALBUM_CREATED";
     String PROMO_CODE = "promo_code";

     String TOS_UPDATE = "terms_of_service_update";

     String OPT_DC = "optionalDataclass";

     String CONTENT_TYPE = "content_type";
     String SCREEN_QUALIFIER = "screen_qualifier";
     String QUERY_DTO_KEY = "query_dto_key";

     /**
      * The regex matches a percent sign not followed by two hex digits. In "50%off", "%" is
      * followed by "of" and is matched; in "a%20b" it is followed by "20" and is not. Passed to
      * replaceAll with UTF_REPLACE_CHAR, the first becomes "50%25off" while "a%20b" stays
      * unchanged. "%25" is the percent-encoding of "%" itself.
      */
     String UTF_RE = "%(?![0-9a-fA-F]{2})";
     String UTF_REPLACE_CHAR = "%25";
     String SYSTEM_ATTRIBUTE_CATEGORY = "Category";
     String UNKNOWN = "unknown";
     String VCT_TRG_CLOUD_CREATE_USER_IF_NOT_EXISTS =
             "vct_trg_cloud_create_user_if_not_exists";
     String VCT_EVENT_VALUE_NEW_USER = "New user";
     String VCT_EVENT_VALUE_CONTACTS_ONLY_OPTING_FREE_TRIAL_USER =
             "Contacts Only-opting free trial user";
     String VCT_EVENT_KEY = "User Type";
     String VCT_VZCLOUD_PROVISIONING_FLOW_KEY =
             "vct_vzcloud_provisioning_flow_key";
     String VCT_CONTACTS_ONLY_PRIOR_PROVISIONING =
             "vct_contacts_only_prior_provisioning";

     String VCT_REFERRER_NAME = "CONTENTTRANSFER";
     String VCT_EXTRA_INTENT_KEY_CLOUD_PROVISION_STATUS = "cloud_provision_status";
     String CLOUD_PROVISION_STATUS_UNKNOWN = "provision_status_unknown";
     String CLOUD_NOT_PROVISIONED = "not_provisioned";

     String JOB_ID = "job_id";
     String SAVE_TAG_ENHANCED_STORIES_ALARM_TIME =
             "save_tag_enhanced_stories_alarm_time";
     String INTENT_ACTION_TAG_ENHANCED_STORIES =
             "intent.action.TAG_ENHANCED_STORIES";
     String TAG_ENHANCED_STORIES_NOTIFICATION_ID = "TAG_ENHANCED_STORIES_NOTIFICATION_ID";
     String IS_STAND_ALONE_VERSION = "is_stand_alone_version";
     String OTT_PAYMENT_FLOW = "ott_payment_flow";
     String FAMILY_SHARE = "family_share";


     String IS_COPYRIGHT_SHARE_WARNING_SHOWN =
             "is_copyright_share_warning_shown";

    String DONT_WARN_AGAIN_SHARE_LOCATION = "dont_warn_share_location";
    String COPYRIGHT_SHARE_WARNING_SHOWN_MDN_SET = "copyright_share_warning_shown_mdn_set";
    String PASSIVE_TOS_UPDATE = "passive_terms_of_service_update";
    String APP_UPGRADED_FROM_NAME = "app_upgraded_from_name";
    String APP_UPGRADED_FROM_SAME_LEVEL = "app_upgraded_from_same_level";
    String RE_PROVISION_NEEDED = "RE_PROVISION_NEEDED";
    String TOKEN_KEYSTORE_ENCRYPTION_MIGRATION_COMPLETED =
            "tokenKeyStoreEncryptionMigrationCompleted";
    String APP_VERSION_CODE = "app_version_code";
    String APP_VERSION_NAME = "app_version_name";

    String CALLS_ITEMS_BACKEDUP_COUNT = "calls_items_backedup_count";
    String CALLS_ITEMS_TIMESTAMP = "calls_items_timestamp";

    String MMS_SYNC_MIGRATED_KEY = "mms_migrated";
    String MESSAGES_SYNC_COUNT = "messages_sync_count";
    String CONTACTS_SYNC_COUNT = "contacts_sync_count";
    String CALL_LOGS_SYNC_COUNT = "call_logs_sync_count";

    String REPO_NAME = "repo_name";
    String REPOSITORY = "repository";
    String REPOS_PATH = "repos_path";
    String REPOS_PATH_ID = "repos_path_id";
    String IS_TO_SHOW_TOAST = "is_to_show_toast";
    String REPOSITORY_DISPLAYED_TITLE = "repository_displayed_title";

    String HID_REPO_TYPE = "HID";
    String LAST_ACCOUNT_SUMMARY_TIME = "last_account_summary_time";

    String HOME_SCREEN_RECENT_FAVORITE = "home_screen_recent_favorite";
    String FROM_SOURCES_SELECTION_NOTIFICATION = "fromSourcesSelectionNotification";
    String PHOTO_SOURCE_SELECTION_HINT_PREFS_KEY =
            "photoSourceSelectionHintPrefsKey";
    String PHOTO_SOURCE_DESELECTION_HINT_PREFS_KEY =
            "photoSourceDeselectionHintPrefsKey";
    String SOURCE_TYPE_PREFS_KEY = "sourceTypePrefsKey";
    String SPACE_SAVER_SHARED_PREFERENCES = "spaceSaverPrefs";
    String VIDEO_SOURCE_SELECTION_HINT_PREFS_KEY =
            "vidoeSourceSelectionHintPrefsKey";
    String VIDEO_SOURCE_DESELECTION_HINT_PREFS_KEY =
            "videoSourceDeselectionHintPrefsKey";
    String INSTALL_REFERRER_PREF_KEY = "InstallReferrer";
    /**
     * The value is the two letters "ll", distinct from PUSH_LAUNCH_LOCAL's
     * "opened_from_notification" on the next line. Both are plain string keys.
     */
    String PUSH_LAUNCH = "ll";
    String PUSH_LAUNCH_LOCAL = "opened_from_notification";
    String RNPN = "rnpn";
    String APP_FIRST_LAUNCH = "app_first_launch";
    String GENERAL_SHARED_PREFERENCES = "generalPrefs";
    String ANALYTICS_SHARED_PREFERENCES = "analytics";
    String USER_LOGIN_ALREADY = "user_login_already";
    /**
     * Codes 7, 6, 9 and 10 are not ascending, and 8 belongs to UPDATE_ITEMS_IN_PLAYLIST above. The
     * value 6 matches USER_ACCOUNT_SUSPENDED_OR_DEACTIVATED, and 10 matches
     * RESULT_REFRESH_CAUSED_BY_DELETION.
     */
    int PICTURES_PICKED = 7;
    int VIDEOS_PICKED = 6;
    int SONGS_PICKED = 9;
    int DOCUMENTS_PICKED = 10;

    String CONTACTS_LAST_SYNC_KEY = "contacts_last_sync_key";
    String STORY_PREFERENCE = "story_preference";
    String NUMBER_OF_STORIES = "Number of Stories";
    /**
     * Each of these values contains a dot before "sync". Passed as a pattern to String.split,
     * matches or replaceAll, that dot would match any character rather than only a literal dot.
     */
    String MUSIC_SYNC_COLUMN_NAME = "music.sync";
    String CALL_LOGS_SYNC_COLUMN_NAME = "calllogs.sync";
    String PHOTOS_SYNC_COLUMN_NAME = "photos.sync";
    String VIDEOS_SYNC_COLUMN_NAME = "videos.sync";

    String CONTACTS_SYNC_COLUMN_NAME = "contacts.sync";
    String MESSAGES_SYNC_COLUMN_NAME = "messages.sync";
    String DOCUMENT_SYNC_COLUMN_NAME = "document.sync";

    String IS_PAUSABLE = "is_pausable";
    String SAVE_STORIES_ALARM_TIME = "save_stories_alarm_time";
    String IS_RESTORE = "is_restore";

    String CONTENT_CLEANUP_SHARED_PREFERENCES = "contentCleanupPrefs";
    String DELETED_ITEMS_INDEX = "deleted_items_index";
    String APP_LOGOUT_AND_RELOGIN = "app_logout_and_relogin";
    int REQUIRED_CLIENT_VERSION = 1801;

    String STORY_ANALYTICS = "Story Analytics";
    String STORY_TEMPLATE = "Story Template";

    String ERROR_NO_REPO = "error_no_repo";
    String INVALID_SHORT_LIVED_TOKEN = "invalid_short_lived_token";
    String ADDITIONAL_SIGN_IN_REQUIRED = "additional_sign_in_required";
    String INVALID_CONTEXT_TOKEN = "invalid_context_token";
    String RETRY_OPERATION = "retry_operation";
    // Holds all repo names
    String COLLECTION_NAMES = "collection_names";
    // Holds repo name if there is only one repo
    String COLLECTION_NAME = "collection_name";
    // Holds item count from an action
    String LIST_ITEM_COUNT = "list item count";
    // Holds true if the dialog should be dismissed with a delay
    String DELAYED_DISMISS_DIALOG = "delayed_dismiss_dialog";

    /**
     * This is an upper-case literal. String.equals is case-sensitive, so it only matches text
     * spelled exactly "X-ERROR-CODE"; equalsIgnoreCase is needed to match other casings.
     */
    String X_ERROR_CODE = "X-ERROR-CODE";

    // True  , If user logged in through wifi.
    String WIFI_LOGIN = ".wifilogin";
    String STANDALONE_LOGOUT = "standalone_logout";

    /**Holds primary action link for actions triggered through deep links**/
    String WEB_LINK_URL_EXTRA = "web_link_url_extra";
    String WEB_LINK_URL_TYPE = "web_link_url_type";

    String GEO_LOCATION = "geo_location";
    String STATE = "state";
    String COUNTRY_LOCATION = "country";
    String LOCALITY = "city";
    String TOS = ".termsOfService";

    String PAGE_TITLE = "page_title";

    String PREF_KEY_MEDIA_SIZE_TAGGED = "pref_key_media_size_tagged";
    String DIMENSION_PRIVATE_FOLDER_STATUS = "DimensionPrivateFolderStatus";
    String NOTIFICATION_NEEDED = "NOTIFICATION_NEEDED";
    String NOTIFICATION_DISMISS_COUNT = "NOTIFICATION_DISMISS_COUNT";
    String NOTIFICATION_DISMISS_TIME = "NOTIFICATION_DISMISS_TIME";
    String SAVE_APP_LAUNCH_NOTIFICATION_30_DAYS_ALARM_TIME = "save_app_launch_notification_30_days_alarm_time";
    String DEVICE_TYPE = "deviceType";
    String DEVICE_TYPE_DESKTOP = "DESKTOP";
    String NAB_DEACTIVATED = "nab_deactivated_reset_app";
    /**
     * The string value "NAB_RESET_VOBS_SUSPENDED" is spelled the same as the int constant
     * NAB_RESET_VOBS_SUSPENDED below. They are unrelated fields of different types: one is a
     * string key, the other the int 2.
     */
    String VOBS_SUSPENDED_RESET = "NAB_RESET_VOBS_SUSPENDED";

    /**
     * Within this group the codes are 0, 2 and 5, and the values 1, 3 and 4 are not used.
     */
    int NAB_RESET_NAB_DEACTIVATE = 0;
    int NAB_RESET_VOBS_SUSPENDED = 2;
    int NAB_SPC_USER_SUSPEND = 5;
    String NAB_SUSPENDED = "NAB_RESET_ACCOUNT_SUSPENDED";

    String GET_CONTENT = "getContent";

    String IS_ITEM_FAVORITE = "isFavorite";
    String IS_PUBLIC_SHARE = "is_public_share";
    String CONTACTS_ITEMS_BACKEDUP_COUNT = "contacts_items_backedup_count";
    String CONTACTS_ITEMS_TIMESTAMP = "contacts_items_timestamp";
    String MMS_ITEMS_BACKEDUP_COUNT = "mms_items_backedup_count";
    String MMS_ITEMS_TIMESTAMP = "mms_items_timestamp";
    String FAVOURITES_FOLDER_TYPE = "favourites_folder_type";
    String IS_FLASHBACK_ALARM_REGISTER = "IS_FLASHBACK_ALARM_REGISTER";
    String IS_FLASHBACK_NOTIFICATION_CAN_SHOW= "IS_FLASHBACK_NOTIFICATION_CAN_SHOW";

    String STEP = "Step";

    String FLASHBACKS = "flashbacks";
    String FLASHBACKS_ENABLE = "flashback_enable";
    String FLASHBACKS_FEATURE_FLAG = "flashbacksFeatureFlag";
    String GENIUS_STYLE = "genius_style";

    String FIRST_STORY_NOTIFICATION = "FIRST_STORY_NOTIFICATION";
    String TRIGGER_BACKUP = "trigger_backup";

    String LAST_FOREGROUND_FLASHBACKS_ATTEMPT_TIME = "last_foreground_flashbacks_attempt_time";

    String FLASHBACK_ALARM_DAY = "flashback_alarm_day";
    String SAVE_FLASHBACK_ALARM_TIME = "save_flash_back_alarm_time";
    String SAVE_PREMIUM_STORAGE_ALARM_TIME = "premium_storage_alarm_time";
    String FLASHBACK_ALARM_OFFSET_TIME = "flashback_alarm_offset_time";
    /**
     * "es" is the ISO 639-1 code for Spanish, in lower case. java.util.Locale.getLanguage returns
     * language codes in lower case, so a case-sensitive equals against it can match.
     */
    String LOCALE_ES = "es";

    String FLASHBACK_NOTIFICATION_TAG = "flashback_notification_tag";
    String FLASHBACK_TRIGGRED_ON_UPGRADE = "FLASHBACK_TRIGGRED_ON_UPGRADE";
    String FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER = "FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER";

    String NAVIGATION_FROM = "navigation_from";
    String PRINT_FOLDER_TYPE = "print_folder_type";
    String FUJI_CART_ID = "FUJI_CART_ID";

    String COMMAND_REPO_SYNC = "command_repo_sync";
    String DOWNLOAD_ORIGINAL = "download_original";
    String COMMAND_EXTRA = "command_extra";
    String DOWNLOAD_FOLDER_PATH_SCAN = "Download_folder_path_scan";
    String SCREENSHOTS_ALBUM = "Screenshots_album";
    String SCAN_PATH_ALBUM = "Scan_path_album";

    /**
     * None of ":", "_" or "/" is a regex metacharacter, so passing one of these delimiters to
     * String.split splits on the literal character. For example, "a:b:c".split(DELIMITER_COLON)
     * gives three parts.
     */
    String DELIMITER_COLON = ":";
    String DELIMITER_UNDERSCORE = "_";
    String DELIMITER_SLASH = "/";

    String INTENT_ACTION_FLASHBACK_COMPLETION = ".INTENT_ACTION_FLASHBACK_COMPLETION";

    // Update Dialog Constatns
    String APP_UPDATE_INSTALLED = "key_app_update_installed";
    String APP_UPDATE_ACTION = ".updateScreen";

    String PARAM_UPGRADE_STORAGE_WEB_URL = "upgradeUrl";
    String QUOTA_MANAGEMENT_LAUNCH_SOURCE = "quotaManagementLaunchSource";

    String DESCRIPTION_ITEM = "description_item";

    /**
     * The value 17 lies between IMAGE_EDITOR's 15 and SORT_ALBUMS_REQUEST_CODE's 18, and is next
     * to ALBUM_STORIES's 16.
     */
    int PRINT_FOLDER_FILE_DELETION = 17;

    String STYLE_ID = "style_id";

    String STORY_ID = "STORY_ID";

    String STORIES_PUSH_NOTIFICATION = "stories";

    String LAST_VISITED_FRAGMENT_POSITION = "last_visited_fragment_position";

    String HIGHLIGHTS_MIGRATION_STATUS = "HIGHLIGHTS_MIGRATION_STATUS";
    String HIGHLIGHTS_MIGRATION_LAST_UPDATE = "HIGHLIGHTS_MIGRATION_LAST_UPDATE";

    String VAULT_SYNC_INSERTED_COUNT = "vault_sync_inserted_count";
    String VAULT_SYNC_DELETED_COUNT = "vault_sync_deleted_count";
    String VAULT_SYNC_TOTAL_UPDATED_COUNT = "vault_sync_total_updated_count";

    /**
     * RenamedStoryID and NewStoryTitle hold strings spelled exactly like their own field names.
     * RENAMED_STORIES_PREFS between them follows the upper-case style of the rest of the
     * interface.
     */
    String RenamedStoryID = "RenamedStoryID";
    String RENAMED_STORIES_PREFS = "RENAMED_STORIES_PREFS";
    String NewStoryTitle = "NewStoryTitle";

    /**
     * The value 13 is also RESULT_REFRESH_CAUSED_BY_MAKE_PRIVATE, so any code comparing an int
     * against 13 matches both names.
     */
    int RENAME_STORY = 13;

    String EXTRA_CALLED_FROM_NOTIFICATION = "called_from_notification";
}
