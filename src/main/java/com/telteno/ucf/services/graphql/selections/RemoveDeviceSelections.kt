/*
 * Builds the Apollo CompiledSelection tree for a removeDevice mutation field that takes a
 * deviceUuid variable. One private list of four scalar result fields hangs under the public root
 * removeDeviceSelections.
 */
package com.telteno.ucf.services.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.telteno.ucf.services.graphql.type.BooleanType as BooleanScalar
import com.telteno.ucf.services.graphql.type.IntScalar
import com.telteno.ucf.services.graphql.type.RemoveLicenseAndDeviceType as RemoveDeviceResult
import com.telteno.ucf.services.graphql.type.StringScalar

object RemoveDeviceSelections {

    /**
     * Flat result fields with no nested objects: the ok boolean, the two integer license sizes,
     * and the productCategory string.
     */
    private val resultSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "ok",
            type = BooleanScalar.type
        ).build(),
        CompiledField.Builder(
            name = "licenseSize",
            type = IntScalar.type
        ).build(),
        CompiledField.Builder(
            name = "remainingLicenseSize",
            type = IntScalar.type
        ).build(),
        CompiledField.Builder(
            name = "productCategory",
            type = StringScalar.type
        ).build()
    )

    @JvmStatic
    val removeDeviceSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "removeDevice",
            type = RemoveDeviceResult.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "deviceUuid",
                value = CompiledVariable("deviceUuid")
            ).build()
        )).selections(resultSelections).build()
    )
}
