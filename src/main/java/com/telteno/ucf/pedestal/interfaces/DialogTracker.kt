package com.telteno.ucf.pedestal.interfaces

import org.json.JSONObject

/** Records each dialog the SDK shows: its name and the extras it was shown with. */
interface DialogTracker {

    fun trackDialog(dialogName: String, extras: JSONObject?)
}
