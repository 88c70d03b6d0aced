/*
 * Maps a DvException's error code, compared as a string, to a DvtException key. Quota-exceeded and
 * folder-full codes each get their own key and a message. Six listed codes share the
 * clear-progress-db key, and any other code becomes the generic key. The singleton holds no state.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import javax.inject.Inject
import javax.inject.Singleton

private const val ERR_USER_QUOTA_EXCEEDED = "err_user_quota_exceeded"
private const val ERR_FOLDER_FULL = "err_folder_full"
private const val ERR_CLEAR_PROGRESS_DB = "err_clear_progress_db"
private const val ERR_GENERIC = "err_generic"

private const val ERR_USER_QUOTA_EXCEEDED_CODE = "2300"
private const val ERR_FOLDER_FULL_CODE = "2310"
private const val ERR_CLEAR_PROGRESS_DB_CODE = "1069"
private const val ERR_CLEAR_PROGRESS_DB_CODE_NEW = "1078"
private const val ERR_CLEAR_PROGRESS_DB_CODE_INVALID_FILE_NAME = "2216"
private const val ERR_CLEAR_PROGRESS_DB_CODE_PREPARE_DEVICE_FOLDER = "2002"
private const val ERR_CLEAR_PROGRESS_DB_CODE_CAMERA_UPLOAD_DISABLED = "2113"
private const val ERR_CLEAR_PROGRESS_DB_CODE_DELTA_EXPIRED = "2206"

@Singleton
class FileCreateDvExceptionConverter @Inject constructor(
) {

    /**
     * The getter builds a new DvtException on each access, so every conversion returns its own
     * instance.
     */
    private val clearProgressDbException: DvtException get() = DvtException(ERR_CLEAR_PROGRESS_DB)

    /**
     * Matching is on dvErrorCode.toString(), so the codes must match exactly as strings.
     */
    fun convertToDvtException(dvException: DvException) =
        when (dvException.dvErrorCode.toString()) {
            ERR_USER_QUOTA_EXCEEDED_CODE -> DvtException(
                ERR_USER_QUOTA_EXCEEDED,
                "createFinalize got HTTP Status 413 with DV Error Code $ERR_USER_QUOTA_EXCEEDED_CODE. Quota exceeded!"
            )

            ERR_FOLDER_FULL_CODE -> DvtException(
                ERR_FOLDER_FULL,
                "createFinalize got HTTP Status 413 with DV Error Code $ERR_FOLDER_FULL_CODE. Folder is full!"
            )

            // All six codes from here down return the same clear-progress-db exception with no
            // message.
            ERR_CLEAR_PROGRESS_DB_CODE -> clearProgressDbException
            ERR_CLEAR_PROGRESS_DB_CODE_NEW -> clearProgressDbException
            ERR_CLEAR_PROGRESS_DB_CODE_DELTA_EXPIRED -> clearProgressDbException
            ERR_CLEAR_PROGRESS_DB_CODE_CAMERA_UPLOAD_DISABLED -> clearProgressDbException
            ERR_CLEAR_PROGRESS_DB_CODE_INVALID_FILE_NAME -> clearProgressDbException
            ERR_CLEAR_PROGRESS_DB_CODE_PREPARE_DEVICE_FOLDER -> clearProgressDbException

            else -> DvtException(ERR_GENERIC)
        }
}
