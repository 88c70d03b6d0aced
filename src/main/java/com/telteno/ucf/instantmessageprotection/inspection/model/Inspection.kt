package com.telteno.ucf.instantmessageprotection.inspection.model

/**
 * A request to inspect one message: the id under which its result is reported, and the app it
 * came from.
 */
data class Inspection(val inspectionId: String, val packageName: String)
