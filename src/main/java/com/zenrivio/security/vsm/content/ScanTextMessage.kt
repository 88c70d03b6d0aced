package com.zenrivio.security.vsm.content

/**
 * Represent a SMS message
 */
public class ScanTextMessage(val msgId: Int) : ScanMessageBase {
    /**
     * @see java.lang.Object.toString
     */
    override fun toString(): String {
        // For example, msgId 7 gives "Text message (7)".
        return "Text message ($msgId)"
    }

}
