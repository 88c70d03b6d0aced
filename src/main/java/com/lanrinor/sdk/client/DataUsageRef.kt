/*
 * Writes a data-usage response into a Ref.ObjectRef holder, replacing whatever it held.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.model.DataUsageResponse
import kotlin.jvm.internal.Ref

internal fun assignDataUsage(dataUsage: Ref.ObjectRef<DataUsageResponse>, response: DataUsageResponse) {
  dataUsage.element = response
}
