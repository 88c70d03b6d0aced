/*
 * Marks messages as hidden, recognises them again, and filters them out, but only where the RCS
 * feature verifier reports device support (recognition alone skips that check). The add methods
 * write flag columns into ContentValues before a row is stored. isHiddenMessage reads the same
 * columns back from a cursor row. removeHiddenMessages queries the sms or mms provider for rows
 * flagged the same way and strips their prefixed IDs from the caller's list in place.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.messageminder.MessageType
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore
import com.minonia.mockable.android.net.UriUtils
import java.util.ArrayList
import javax.inject.Inject
import kotlin.io.use

class RcsMessageHelper @Inject constructor(
    private val rcsFeatureVerifier: RcsFeatureVerifier,
    private val log: Log,
    private val contentResolver: ContentResolver,
    private val uriUtils: UriUtils
) {

    /**
     * An MMS row gets the two SMS flags plus ct_cls set to CT_CLS_RICH, which is the column
     * removeHiddenMessages also matches for MMS.
     */
    fun addHiddenRCSFieldsMMS(contentValues: ContentValues) {
        if (rcsFeatureVerifier.isDeviceSupported()) {
            addHiddenRCSFieldsSMS(contentValues)
            contentValues.put(MmsClientMessageStore.CT_CLS.dbName, CT_CLS_RICH)
            log.d(LOG_TAG, "Adding ct_cls as rcs")
        }
    }

    fun addHiddenRCSFieldsSMS(contentValues: ContentValues) {
        if (rcsFeatureVerifier.isDeviceSupported()) {
            contentValues.put(SamsungRcsTextMessage.HIDDEN.dbName, HIDDEN_SECRET_MODE)
            contentValues.put(SamsungRcsTextMessage.SECRET_MODE.dbName, HIDDEN_SECRET_MODE)
            log.d(LOG_TAG, "Adding hidden and secret_mode")
        }
    }

    /**
     * Does not check device support. A row counts as hidden only when both flags equal 1 and, for
     * MMS, ct_cls also equals 135. For example, an MMS row with both flags at 1 but ct_cls at 128
     * returns false, while an SMS row with both flags at 1 returns true. Any other message type
     * returns false.
     */
    fun isHiddenMessage(messageType: MessageType, cursor: Cursor): Boolean {
        if (messageType == MessageType.SMS || messageType == MessageType.MMS) {
            try {
                val hiddenMsgFlag = cursor.getInt(
                    cursor.getColumnIndex(
                        SamsungRcsTextMessage.HIDDEN.dbName
                    )
                )
                val secretModeFlag = cursor.getInt(
                    cursor.getColumnIndex(
                        SamsungRcsTextMessage.SECRET_MODE.dbName
                    )
                )
                if (HIDDEN_SECRET_MODE == hiddenMsgFlag && HIDDEN_SECRET_MODE == secretModeFlag) {
                    return if (MessageType.MMS != messageType) {
                        true
                    } else {
                        (
                            cursor.getInt(
                                cursor.getColumnIndex(
                                    MmsClientMessageStore.CT_CLS.dbName
                                )
                            ) == CT_CLS_RICH
                            )
                    }
                }
            } catch (e: Exception) {
                // A read failure, such as a missing column giving index -1, is logged, and the
                // method falls through to false.
                log.e(LOG_TAG, "Exception verifying if message is hidden: ", e)
            }
        }
        return false
    }

    fun removeHiddenMessages(
        messageType: MessageType,
        clientStoreIds: ArrayList<String>,
        subtype: MessageType.Subtype?
    ) {
        if (!rcsFeatureVerifier.isDeviceSupported()) {
            return
        }
        // The constants are inlined into the selection text, so the query needs no selection
        // arguments.
        val hiddenCause = (
            SamsungRcsTextMessage.HIDDEN.dbName +
                "=" + HIDDEN_SECRET_MODE +
                " AND " +
                SamsungRcsTextMessage.SECRET_MODE.dbName +
                "=" + HIDDEN_SECRET_MODE
            )
        val selectionSb = StringBuilder()
        selectionSb.append(hiddenCause)
        val messageUri: Uri
        when (messageType) {
            MessageType.SMS -> messageUri = uriUtils.parse("content://sms")
            MessageType.MMS -> {
                messageUri = uriUtils.parse("content://mms")
                selectionSb.append(
                    " AND " +
                        MmsClientMessageStore.CT_CLS.dbName +
                        "=" +
                        CT_CLS_RICH
                )
            }
            else -> return
        }
        val columns = arrayOf("_id")
        // A null cursor means nothing is removed, and use closes the cursor after the loop.
        contentResolver.query(
            messageUri,
            columns,
            selectionSb.toString(),
            null,
            null
        )?.use { c ->
            val columnIndexId = c.getColumnIndex("_id")
            while (c.moveToNext()) {
                // The provider's _id is run through messageType.addPrefix with the given subtype
                // so it matches the format of the caller's client store IDs.
                val cSId = messageType.addPrefix(
                    c.getString(columnIndexId),
                    subtype
                )
                // ArrayList.remove drops only the first equal entry, so if an ID appears twice in
                // clientStoreIds, one copy remains.
                if (clientStoreIds.contains(cSId)) {
                    clientStoreIds.remove(cSId)
                }
            }
        }
    }

    companion object {
        const val LOG_TAG = "RcsMessageHelper"
        /**
         * The value 1 is both written and matched for the hidden and secret_mode columns, and 135
         * is the value written and matched for ct_cls.
         */
        const val HIDDEN_SECRET_MODE = 1
        const val CT_CLS_RICH = 135
    }
}
