package com.telteno.ucf.interfaces.o

/** An update of the accessibility state: the service as it is now, or null when it is gone. */
interface AccessibilityUpdate {
    fun service(): FsAccessibilityService?
}
