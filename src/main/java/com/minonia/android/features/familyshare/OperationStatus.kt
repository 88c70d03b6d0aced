/*
 * Stores a numeric outcome as a StatusCode on an operation and reports failures to a
 * FileActionListener. setStatusAndNotifyActionErrorListener writes statusCode first, then passes
 * the implementer, cast to FileAction, to actionError.
 */
package com.minonia.android.features.familyshare

import com.bridato.syncdrive.android.model.actions.FileAction
import com.bridato.syncdrive.android.model.actions.FileActionListener

interface OperationStatus {

    enum class StatusCode(val value: Int) {

        UNKNOWN(-1),
        NO_ERROR(0),

        ERROR_DUPLICATE(2079),

        ERROR_STORAGE_FULL(2300),

        ERROR_REPO_LOCK(2301),

        ERROR_MAX_FILE_ALLOWED_IN_SHARED_FOLDER(2310),
        ;

        companion object {
            /**
             * Finds the entry by linear search over the values; an unmatched code, for example
             * 1234, yields UNKNOWN rather than null.
             */
            fun parseStatus(status: Int): StatusCode =
                StatusCode.values().firstOrNull { it.value == status } ?: StatusCode.UNKNOWN
        }
    }

    var statusCode: StatusCode

    /**
     * A null listener only updates the status.
     */
    fun setStatusAndNotifyActionErrorListener(status: StatusCode, actionListener: FileActionListener?) {
        this.statusCode = status
        // Implementations of this interface are expected to be FileActions
        actionListener?.actionError(this as FileAction)
    }
}
