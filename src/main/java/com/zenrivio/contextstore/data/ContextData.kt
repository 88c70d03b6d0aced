package com.zenrivio.contextstore.data

/**
 *  The Data object is representative of how data would be stored in the ContextStore
 */
data class ContextData(
    val value: String?,
    val createdTime: String,
    val modifiedTime: String
)
