/*
 * Carries a sync outcome as four change lists: added, updated, deleted and all fetched.
 */
package com.b.a.g.c

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.models.document.SyncResult")
data class SyncResult(
    val added: List<Change<BaseModel?>>,
    val updated: List<Change<BaseModel?>>,
    val deleted: List<Change<BaseModel?>>,
    val totalFetched: List<Change<BaseModel?>>
)
