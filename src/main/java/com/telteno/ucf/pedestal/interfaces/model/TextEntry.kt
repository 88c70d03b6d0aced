/*
 * Holds five required values and an optional onCreate string. The four text fields and onCreate
 * decide equality and hashing, while toString also prints detail.
 */
package com.telteno.ucf.pedestal.interfaces.model

import org.apache.html.dom.ToStringHelper

class TextEntry {
    /**
     * Reading any lateinit field before it is set throws UninitializedPropertyAccessException, so
     * equals and hashCode need all four texts set, and toString also needs detail.
     */
    lateinit var firstText: String
    lateinit var secondText: String
    lateinit var detail: EntryDetail
    lateinit var thirdText: String
    lateinit var fourthText: String
    var onCreate: String? = null

    // detail is not part of equality
    override fun equals(other: Any?): Boolean {
        // Identity shortcut; afterwards each field is compared in turn, and the first mismatch
        // returns false.
        if (this === other) return true
        if (other !is TextEntry) return false
        if (firstText != other.firstText) return false
        if (secondText != other.secondText) return false
        if (thirdText != other.thirdText) return false
        if (fourthText != other.fourthText) return false
        if (onCreate != other.onCreate) return false
        return true
    }

    /**
     * Reads the same fields as equals, so equal entries always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = firstText.hashCode()
        // Each step multiplies the running value by 31 and adds the next hash, e.g. hashes 1 then
        // 2 give 31*1+2=33.
        result = 31 * result + secondText.hashCode()
        result = 31 * result + thirdText.hashCode()
        result = 31 * result + fourthText.hashCode()
        // A null onCreate adds 0.
        result = 31 * result + (onCreate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // detail is appended through its own toString.
        val builder = StringBuilder("onEnabled(setCallback=").append(firstText).append(", valueOf=")
            .append(secondText).append(", onDisableRequested=").append(detail).append(", values=")
            .append(thirdText).append(", onEnabled=").append(fourthText)
            .append(", OnDeviceAdminActionReceiver=")
        return ToStringHelper.appendValueAndClose(')', onCreate, builder)
    }
}
