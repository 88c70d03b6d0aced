/*
 * Defines string error codes as constants in an interface, which makes each field implicitly
 * public, static and final. The codes cover parsing, network and security failures, upload and
 * transfer conflicts, backup aborts, permission states and one-touch token sign-in. The values are
 * plain strings, so code that matches an error compares it against these constants. Because they
 * are compile-time constants, the Java compiler copies them into each class that uses them, so a
 * changed value only takes effect in callers that are recompiled.
 */
package com.bridato.syncdrive.android.model;

/**
 * Declares no methods, so implementing it only brings the constant names into scope; writing
 * CloudAppModelExceptionCodes.X reaches the same values.
 */
public interface CloudAppModelExceptionCodes {

    public static final String ERR_XML = "err_xml";
    /**
     * Not every value carries the err_ prefix: this one, the other parse codes, lost_connection
     * and the cant_ and email codes differ, so test for a code by equality with its constant
     * rather than by prefix.
     */
    public static final String ERR_PARS_XML = "pars_xml";
    public static final String ERR_PARS_INT = "pars_integer";
    public static final String ERR_PARS_LONG = "pars_long";
    public static final String ERR_PARS_DATE = "pars_date";
    public static final String ERR_NO_ALGORITHM = "err_no_algorithm";
    public static final String ERR_KEY_MANAGAMENT = "err_keymanagament";
    public static final String ERR_CP = "err_clientprotocol";
    public static final String ERR_CAST = "err_classcast";
    public static final String ERR_SECURITY = "err_security";
    public static final String ERR_HTTP_CODE = "err_httpcode";
    public static final String ERR_BOUNDS = "err_outofbounds";

    public static final String ERR_LOST_CONN = "lost_connection";
    public static final String ERR_FILE_NOT_FOUND_TRANSCODED_PROCESSING = "err_file_not_found_transcoded_processing";
    public static final String ERR_FILE_NOT_FOUND_TRANSCODED_PLAY = "err_file_not_found_transcoded_play";
    public static final String ERR_FILE_TOO_LARGE = "err_file_too_large";

    public static final String ERR_UPLO_IN_PROGRESS = "err_uploading_in_progress";
    public static final String ERR_COULDNT_UPLO = "err_file_could_not_be_uploaded";
    public static final String ERR_COULDNT_UPLO_NEED_TO_LOG_IN = "err_file_could_not_be_uploaded_need_to_log_in";
    public static final String ERR_NO_TMP_SPACE = "err_no_tmp_space_on_device";
    public static final String ERR_SNC_PIN_ERROR = "err_io_snc_pin";
    public static final String ERR_SONG_TOO_LARGE = "err_song_too_large";
    public static final String ERR_FILE_NOT_FOUND_TRANSCODED_FAILED = "err_file_not_found_transcoded_failed";
    public static final String ERR_PERMISSIONS_PENDING = "err_permissions_pending";
    public static final String ERR_PERMISSIONS_VIRUS = "err_permissions_virus";
    public static final String ERR_CANT_TRANSFER_BACKUP_IN_PROGRESS = "cant_transfer_backup_in_progress";
    public static final String ERR_CANT_TRANSFER_RESTORE_IN_PROGRESS = "cant_transfer_restore_in_progress";
    public static final String ERR_CANT_TRANSFER_DOWNLOAD_IN_PROGRESS = "cant_transfer_download_in_progress";
    public static final String ERR_CANT_RESTORE_RESTORE_IN_PROGRESS = "cant_restore_restore_in_progress";
    public static final String ERR_EMAIL_EMPTY = "email_is_empty";
    public static final String ERR_CALLBACK_CANCELLED = "err_callback_cancelled";
    public static final String ERR_CARD_NOT_INSERTED = "err_card_not_inserted";
    public static final String ERR_BACKUP_ABORTED_NO_WIFI = "err_backup_aborted_no_wifi";
    public static final String ERR_BACKUP_ABORTED_DOWNLOAD_IN_PROGRESS = "err_backup_aborted_downl_progr";
    public static final String ERR_NEED_CLEAR_CACHE_THUMBNAILS = "err_need_clear_thumbnails";
    /**
     * Both token codes share this prefix, so a startsWith check on the first would also match the
     * user-cancel code; compare with equals to tell them apart.
     */
    public static final String ERR_ONE_TOUCH_TOKEN = "err_one_touch_token_auth";
    public static final String ERR_ONE_TOUCH_TOKEN_USER_CANCEL = "err_one_touch_token_auth_user_cancel";


    // No translation Necessary
    public static final String ERR_MSG_UNABLE_RUN_PROVISIOING = "Unable to run nab";
}
