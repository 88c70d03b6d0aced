package com.telteno.ucf.smm.model

/** A social-media account on a platform, as the smm module reports it. */
data class SmmAccount(
    private val id: String,
    private val platform: String
) {
    fun id(): String = id

    /** Name of the platform, e.g. "facebook". */
    fun platform(): String = platform
}
