/*
 * Holds a required first string and an optional second string, with a custom text form.
 */
package com.telteno.ucf.common.model

import org.apache.html.dom.ToStringHelper

data class StringPair(
    val first: String,
    val second: String?
) {
    override fun toString(): String {
        // The label is fixed text, and second plus the closing ')' go to ToStringHelper to finish
        // it.
        val builder = StringBuilder("OnDeviceAdminActionReceiver(onEnabled=").append(first)
            .append(", values=")
        return ToStringHelper.appendValueAndClose(')', second, builder)
    }
}
