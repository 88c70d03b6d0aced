/*
 * Creation contract for ContentRestoreScanResults, implemented by its Dagger-generated Factory;
 * any of the three scan inputs may be null.
 */
package com.minonia.android.features.restore

import com.minonia.android.features.restore.model.MediaRestoreScanState
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats

interface ContentRestoreScanResultsFactory {
    fun create(
        messageCounts: MessagesCounts?,
        messagesStats: MessagesStats?,
        mediaRestoreScanState: MediaRestoreScanState?,
    ): ContentRestoreScanResults
}
