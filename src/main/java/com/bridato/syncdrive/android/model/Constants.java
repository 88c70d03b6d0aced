/*
 * Collects shared key strings, intent action names, MIME types and numeric values used across the
 * model: keys for sync, backup and configuration state, flags for photo and video filtering,
 * storage-percentage thresholds and backup status codes. As interface fields they are implicitly
 * public, static and final. The String and primitive fields are compile-time constants that the
 * Java compiler copies into each user, so changing a value requires recompiling every class that
 * reads it.
 */
package com.bridato.syncdrive.android.model;

public interface Constants {
    public static final String LAUNCH = ".launch";

    public static final String DESCRIPTION_CONTAINER = "description_container";

    public static final String GLOBAL_CONFIG_STORE = "global_config_store";
    public static final String LOCAL_CONFIG_STORE = "local_config_store";
    public static final String IN_DEBUG_MODE = "in_debug_mode";
    public static final String SERVER = "server";
    public static final String ITEM_TYPE = "item_type";
    /**
     * Values mix naming styles (itemUid, size, back_user, BACKUP_CANCELLED_NEEDED), so a key's
     * value cannot be derived from its constant name; refer to the constant.
     */
    public static final String ITEM_UID = "itemUid";
    public static final String FILE_SIZE = "size";
    public static final String FILE_NAME = "name";
    public static final String FILE_TITLE = "title";
    public static final String MIME_TYPE = "mime_type";
    public static final String INTENT_ACTION_AUTH_RETRY = "com.bridato.syncdrive.intent.action.AUTH_RETRY";
    public static final String ERROR_DIALOG_ACTIVITY_INTENT_ACTION = ".ERROR_DIALOG_ACTIVITY";
    public static final String NAB_RESET_CODE = "nab_reset_code";
    /**
     * An int, unlike the string keys around it, so compare it as a number.
     */
    public static final int NAB_RESET_MDN_CHANGE = 1;
    public static final String AUTHENTICATED_ONCE = "authenticated_once";
    public static final String CERT_BYTES = "cert_bytes";
    public static final String SERVER_PATH = "path";
    public static final String SERVER_PATH_TRANSCODED = "path_transcoded";
    public static final String LOCAL_PATH = "localPath";
    public static final String WAITING_FOR_WIFI = "waiting_for_wifi";
    public static final String WAITING_FOR_WIFI_FLAGS = "waiting_for_wifi_flags";
    public static final String WIFI_ONLY = "wifiOnly";
    public static final String BATCH_ITEM_COUNT = "batch_item_count";
    public static final String BATCH_OVERALL_BYTE_SIZE = "overall_size";
    public static final String BACKUP_STATUS = "backup_status";
    public static final String MM_BACKUP_STATUS = "mm_backup_status";
    public static final String CALL_LOGS_LAST_SYNC_KEY = "call_logs_last_sync_key";
    public static final String MESSAGES_LAST_SYNC_KEY = "message_last_sync_key";
    public static final String CONTACTS_BACKUP_STATUS = "contacts_backup_status";
    public static final String CONTENT_TOKEN = "content_token";
    public static final String INITIAL_SYNC_KEY = "initial_sync_key";
    public static final String BACKUP_SYNC_BY_USER = "back_user";
    public static final String CONTACT_ANALYTICS_UPLOADED = "contacts_analytics_uploaded";
    public static final String UPDATE_CHECK_STATUS = "update_check_status";
    public static final String BACKUP_FLAGS = "backupFlags";
    public static final String BACKUP_CANCELLED_NEEDED = "BACKUP_CANCELLED_NEEDED";
    public static final String DATACLASS_SETTINGS_ACTIONED = "dataclass_settings_actioned";
    public static final String HOME_SCREEN_EVER_SHOWN = "home_screen_ever_shown";
    public static final String ALL_SOURCES_PREFS_KEY = "allSourcesPrefsKey";
    public static final String CHECK_SPACE = "checkSpace";
    public static final String IS_FIRST_IN_BATCH = "is_first";
    public static final String SOURCES_NOTIFICATION_ACTIVE = "sourcesNotificationActive";
    public static final String RETRY_FILE = "retry_file";
    public static final String MIME_IMAGE_PNG = "image/png";
    public static final String MIME_IMAGE_JPEG = "image/jpeg";
    public static final String MIME_APPLICATION_OCTET_STREAM = "application/octet-stream";
    public static final String NODE_ID_MIGRATION_STATUS = "NODE_ID_MIGRATION_STATUS";
    public static final String REMIND_ME_LATER_TIME_STAMP = "remind_me_later_time_stamp";
    public static final String INITIAL_BACKUP_NOTHING_SELECTED = "initial_backup_nothing_selected";


    public final static String VAULT_SYNC = ".vault.sync";

    // Error codes at the Activities level
    public final static String ERROR_ATP_UNABLE_TO_FIND_ACCOUNT = "1008";
    public final static String RESET_APP = "RESET_APP";
    public final static String MDN_CHANGED_DETECTED = "MDN_CHANGED_RESET_APP";
    public final static String MDN_CHANGED_IGNORE_PROVISIONED_STATE_FOR_DIALOG = "MDN_CHANGED_IGNORE_PROVISIONED_STATE_FOR_DIALOG";
    public final static String SIMSTATE_MDNCHANGE_DETECTED = "SIMSTATE_MDNCHANGE_RESETAPP";
    public final static String SIMSTATE_MDNCHANGE_ACTION_PENDING = "SIMSTATE_MDNCHANGE_ACTION_PENDING";

    // auth fields
    public final static String HEADER_CLIENT_AUTH_ATTEMPT = "Client-Auth-Attempt";
    /**
     * Declaration order fixes the ordinals, ALL_BLOCKED 0, OFFLINE_MODE_ONLY 1, ALL_PASS 2, so
     * reordering the constants changes ordinal() and compareTo results.
     */
    public enum AuthResponseStage{
        ALL_BLOCKED,
        OFFLINE_MODE_ONLY,
        ALL_PASS
    }

    public static final String SOURCE_TYPE_PHOTOS = "photosSources";
    public static final String SOURCE_TYPE_VIDEOS = "videosSources";
    public static final String SOURCE_TYPE_MUSICS = "musicsSources";
    public static final String SOURCE_TYPE_DOCUMENTS = "documentsSources";
    public static final String VIDEOS_ALL_SOURCES_PREFS_KEY = "videosAllSourcesPrefsKey";
    public static final String PHOTOS_ALL_SOURCES_PREFS_KEY = "photosAllSourcesPrefsKey";

    /**
     * Declared long, so multiplying an int count by it is done in long arithmetic; 5 times this
     * gives 5120 bytes.
     */
    public static final long ONE_KB_IN_BYTES = 1024;

    // Connectivity
    public static final String SERVER_INTERNAL_ERROR = "server 500 error";

    public static final String FOLDER_ITEMS = "folder_items";

    /**
     * Kept as a charset name string rather than a Charset object, for APIs that take the name.
     */
    public static final String UTF_8 = "UTF-8";

    public static final int FILTER_PHOTO = 1;
    public static final int FILTER_VIDEO = 2;
    /**
     * 3 equals FILTER_PHOTO | FILTER_VIDEO, so the combined value also passes a bit test for
     * either single flag, while 1 and 2 share no bits.
     */
    public static final int FILTER_PHOTO_VIDEO = 3;

    /**
     * Each data-change key names its own timestamp entry; the ALL key is a separate string, not a
     * combination of the others.
     */
    public static final String DATA_CHANGE_TYPE_ALL_TIMESTAMP = "data_change_type_all_timestamp";
    public static final String DATA_CHANGE_TYPE_UPLOAD_TIMESTAMP = "data_change_type_upload_timestamp";
    public static final String DATA_CHANGE_TYPE_SHARE_TIMESTAMP = "data_change_type_share_timestamp";
    public static final String DATA_CHANGE_TYPE_DELETE_TIMESTAMP = "data_change_type_delete_timestamp";
    public static final String DATA_CHANGE_TYPE_FAVORITE_TIMESTAMP = "data_change_type_favorite_timestamp";
    public static final String DATA_CHANGE_TYPE_ALBUM_TIMESTAMP = "data_change_type_album_timestamp";
    public static final String DATA_CHANGE_TYPE_PRINT_FOLDER_TIMESTAMP = "data_change_type_print_folder_timestamp";
    /**
     * The value reads expected_ while the name says EXPECTING_, so search stored data by the
     * value.
     */
    public static final String EXPECTING_IMAGE_HEIGHT = "expected_image_height";
    public static final String EXPECTING_IMAGE_WIDTH = "expected_image_width";

    /**
     * Milliseconds in one hour, 60 × 60 × 1000, so a 24-hour delay becomes 86,400,000 ms; being
     * long, it keeps hour-to-millisecond products from overflowing int.
     */
    public static final long REMIND_ME_LATER_HOURS_TO_MS_MULTIPLIER = 3_600_000L;
    /**
     * Thresholds run downward from 100 through 95, 90 and 80; the default of 0 lies below all of
     * them.
     */
    public static final long STORAGE_PERCENTAGE_FULL = 100L;
    public static final long STORAGE_PERCENTAGE_95 = 95L;
    public static final long STORAGE_PERCENTAGE_90 = 90L;
    public static final long STORAGE_PERCENTAGE_80 = 80L;
    public static final long STORAGE_PERCENTAGE_DEFAULT = 0L;

    // BACKUP_STATUS
    public static final int BACKUP_STATUS_RESET = -1;
    /**
     * The status values are -1, 1, 2 and 3; 0 is not one of them, so a zero read back is not a
     * named status.
     */
    public static final int BACKUP_STATUS_IN_PROGRESS = 1;
    public static final int BACKUP_STATUS_COMPLETED = 2;
    public static final int BACKUP_STATUS_ERROR = 3;
}
