package com.telteno.ucf.autofill.parser

/** The app, and the web domain shown in it if any, that an autofill request comes from. */
data class AppInfo(
    val packageName: String,
    val webDomain: String?
)
