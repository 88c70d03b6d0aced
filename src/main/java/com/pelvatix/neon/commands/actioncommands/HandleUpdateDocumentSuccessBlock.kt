package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import com.pelvatix.fintech.atomic.datastore.LocalDataStore

/**
 * Flags the password summary data and stores the trimmed weak/duplicate status
 * when the web document status needs to be sent.
 */
class HandleUpdateDocumentSuccessBlock(
    private val isNeedToSendWebDocumentStatus: Boolean,
    private val context: Context,
    private val weakDuplicateStatus: String
) {
    suspend operator fun invoke() {
        // The store is left untouched unless the web status is to be sent.
        if (!isNeedToSendWebDocumentStatus) return
        LocalDataStore.getInstance(context).setBoolean(
            "IS_NEED_SEND_PASSWORD_SUMMARY_DATA",
            true
        )
        // Trailing whitespace is trimmed from the status before it is saved under this key, next
        // to the summary flag.
        LocalDataStore.getInstance(context).setString(
            "IS_NEED_SEND_PASSWORD_FIXED_DATA",
            weakDuplicateStatus.trimEnd()
        )
    }
}
