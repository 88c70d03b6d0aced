package com.zenrivio.security.vsm.content

import android.content.Context
import com.zenrivio.vsm.core.InternalScanMultimediaMessage

/**
 * Represent a multimedia message, MMS message.
 */
public class ScanMultimediaMessage(msgId: Int) : ScanMessageBase {
    /**
     * All message data comes from this delegate; msgId and the attachments below read it rather
     * than any local copy.
     */
    private val mImpl = InternalScanMultimediaMessage(msgId)

    /**
     * Return the message identifier.
     * 
     * @return The message identifier.
     */
    public val msgId: Int
        get() = mImpl.getMsgId()

    /**
     * Return a set of attachment paths.
     * 
     * @param context The context for retrieving attachments.
     * @return The set of attachment paths.
     */
    public fun getAttachments(context: Context?): ScanCombination {
        // The !! turns a null result from the delegate into a NullPointerException, so callers
        // always get a non-null combination or an exception.
        return mImpl.getAttachments(context)!!
    }

    /**
     * @see java.lang.Object.toString
     */
    override fun toString(): String {
        // For example, msgId 42 gives "Multimedia message (42)".
        return "Multimedia message (" + mImpl.getMsgId() + ")"
    }

}
