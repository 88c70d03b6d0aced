/*
 * Holds shared string values for vault sync: keys for sync timestamps, counts, URL and request id,
 * intent action strings, repository names, feature names, media metadata field names, location
 * keys and an empty JSON object literal.
 */
package com.minonia.mobilecomponents.android.clientsync.constants

object ClientSyncConstants {
    const val HID_REPO_TYPE = "HID"
    const val VAULT_SYNC_STARTED_TIMESTAMP = "vault_sync_started_timestamp"
    const val VAULT_SYNC_REQUESTED_TIMESTAMP = "vault_sync_requested_timestamp"
    const val VAULT_SYNC_FINISHED_TIMESTAMP = "vault_sync_finished_timestamp"
    const val VAULT_SYNC_INSERTED_COUNT = "vault_sync_inserted_count"
    const val VAULT_SYNC_DELETED_COUNT = "vault_sync_deleted_count"
    const val VAULT_SYNC_TOTAL_UPDATED_COUNT = "vault_sync_total_updated_count"
    const val VAULT_SYNC_URL = "vault_sync_url"
    const val VAULT_SYNC_REQUEST_ID = "vault_sunc_request_id"
    const val VAULT_SYNC_TO_REFRESH_UI = "vault_sync_to_refresh_ui"
    const val INTENT_ACTION_SYNC_STARTED = "intent.action.VAULT_SYNC_STARTED"
    const val INTENT_ACTION_SYNC_PARTIALLY_SUCCEED = "intent.action.VAULT_SYNC_PARTIALLY_SUCCEED"
    const val REPOSITORY_NAME = "repository_name"
    const val PRIVATE_FOLDER_REPO_NAME = "PRIVATE_REPO"
    /**
     * SECURE_REPO_NAME and SECURE_REPO hold the same text, so a comparison against either one
     * matches the same repository name.
     */
    const val SECURE_REPO_NAME = "SECURE_REPO"
    const val SECURE_REPO = "SECURE_REPO"
    const val PRIVATE_FOLDER_IN_SECURE_REPO = "privateFolderInSecureRepo"
    const val FEATURE_PRINT_FOLDER = "printFolderFeature"
    const val FEATURE_RESUMABLE_FULL_SYNC = "resumableFullSyncEnabled"
    const val FEATURE_REPOSITORY_NODE_ID_MIGRATION = "repositoryNodeIdMigration"
    /**
     * The TYPE_* values are plain lower-case field names, while TYPE and MEDIA_TYPE are the keys
     * they belong under.
     */
    const val TYPE_ARTIST = "artist"
    const val TYPE_GENRE = "genre"
    const val TYPE_TRACK = "track"
    const val TYPE_ALBUM = "album"
    const val TYPE_TITLE = "title"
    const val TYPE_NAME = "name"
    const val TYPE = "type"
    const val MEDIA_TYPE = "mediaType"
    const val GEO_LOCATION = "geo_location"
    const val STATE = "state"
    const val COUNTRY_LOCATION = "country"
    const val LOCALITY = "city"
    const val EXTENSION = "extension"
    /**
     * EMPTY_JSON is the text of an empty JSON object, two characters long, not an empty string.
     */
    const val EMPTY_JSON = "{}"
}
