/*
 * Holds shared string flags and the 1-based positional indexes used to bind values into prepared
 * statements for the sync tables. Each group numbers its own parameters from 1, so the same
 * numbers repeat across groups and apply only to the statement that group describes.
 */
package com.minonia.mobilecomponents.android.clientsync.constants;

public interface SyncConstants {

    String CONTENT_ATTRIBUTE_TRUE = "true";

    String TRUE_VALUE = "true";

    String NOTIFICATION_NEEDED = "NOTIFICATION_NEEDED";

    /**
     * Parameters 1 to 31 each bind one file column in a fixed order. Changing a number changes
     * which column receives the value, so the numbers must match the order of placeholders in the
     * statement.
     */
    int BIND_INDEX_FOR_PARENT_PATH = 1;
    int BIND_INDEX_FOR_NAME = 2;
    int BIND_INDEX_FOR_EXTENSION = 3;
    int BIND_INDEX_FOR_FILE = 4;
    int BIND_INDEX_FOR_CONTENT_TOKEN = 5;
    int BIND_INDEX_FOR_SIZE = 6;
    int BIND_INDEX_FOR_REPOSITORY = 7;
    int BIND_INDEX_FOR_MIME_TYPE = 8;
    int BIND_INDEX_FOR_MEDIA_TYPE = 9;
    int BIND_INDEX_FOR_TIME_LINE_DATE = 10;
    int BIND_INDEX_FOR_WIDTH = 11;
    int BIND_INDEX_FOR_HEIGHT = 12;
    int BIND_INDEX_FOR_ARTIST = 13;
    int BIND_INDEX_FOR_ALBUM = 14;
    int BIND_INDEX_FOR_TITLE = 15;
    int BIND_INDEX_FOR_TRACK = 16;
    int BIND_INDEX_FOR_GENRE = 17;
    int BIND_INDEX_FOR_DURATION = 18;
    int BIND_INDEX_FOR_VERSION_CREATED = 19;
    int BIND_INDEX_FOR_CHECK_SUM = 20;
    int BIND_INDEX_FOR_FAVORITE = 21;
    int BIND_INDEX_FOR_DB_VERSION = 22;
    int BIND_INDEX_FOR_LATITUDE = 23;
    int BIND_INDEX_FOR_LONGITUDE = 24;
    int BIND_INDEX_FOR_IMAGE_INFO = 25;
    int BIND_INDEX_FOR_REVERSE_GEO = 26;
    int BIND_INDEX_FOR_SAID = 27;
    int BIND_INDEX_FOR_ORIENTATION = 28;
    int BIND_INDEX_FOR_META_TYPE = 29;
    int BIND_INDEX_LOCAL_FILE_PATH = 30;
    int BIND_INDEX_NODE_ID = 31;
    /**
     * These three come right after the 31 column parameters and bind the WHERE clause arguments.
     */
    int BIND_FOR_WHERE = 32;
    int BIND_FOR_WHERE_2ND_PARAM = 33;
    int BIND_FOR_WHERE_3RD_PARAM = 34;

    int CLIENT_ATTRIBUTES_BIND_INDEX_REPOSITORY_ID = 1;
    int CLIENT_ATTRIBUTES_BIND_INDEX_NAME = 2;
    int CLIENT_ATTRIBUTES_BIND_INDEX_CONTENT = 3;
    int CLIENT_ATTRIBUTES_BIND_INDEX_ID = 4;

    int CLIENT_GENERATED_ALBUMS_BIND_INDEX_FILE_ID = 1;
    int CLIENT_GENERATED_ALBUMS_BIND_INDEX_SOURCE_PATH = 2;

    int PF_BIND_INDEX_FILE_ID = 1;
    int PF_BIND_INDEX_PRINT_FOLDER_DATE = 2;
    int PF_BIND_INDEX_ID = 3;

    int SCREENSHOT_BIND_INDEX_FILE_ID = 1;
    int SCREENSHOT_BIND_INDEX_SCREENSHOT_STATE = 2;

    int SCAN_PATH_ALBUMS_BIND_INDEX_FILE_ID = 1;
    int SCAN_PATH_ALBUMS_BIND_INDEX_SOURCE_PATH = 2;
}
