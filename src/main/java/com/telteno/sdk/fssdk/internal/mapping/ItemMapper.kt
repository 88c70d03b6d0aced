package com.telteno.sdk.fssdk.internal.mapping

import com.telteno.sdk.fssdk.MonitorableItem
import com.telteno.sdk.fssdk.internal.identity.toIdentifierValue
import com.telteno.ucf.monitoring.identifier.IdentifierValue

/**
 * Maps the public monitorable items to the identifier values that UCF monitoring takes.
 */
internal object ItemMapper {

    fun convert(item: MonitorableItem): IdentifierValue = item.toIdentifierValue()
}
