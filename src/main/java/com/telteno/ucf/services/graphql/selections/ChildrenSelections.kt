/*
 * Builds the Apollo CompiledSelection tree for a getChildren query that takes a profileUuids
 * variable. Each private list describes the fields of one nested object and is attached to its
 * parent field through selections(). The tree therefore grows from the leaves (image formats,
 * error details) up to the single public root, childrenSelections. The lists are built once, when
 * the object is first accessed, and are then shared by every caller that reads the root.
 */
package com.telteno.ucf.services.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.telteno.ucf.services.graphql.type.Avatar
import com.telteno.ucf.services.graphql.type.AvatarUrlsType as AvatarFormats
import com.telteno.ucf.services.graphql.type.BaseChildType as Child
import com.telteno.ucf.services.graphql.type.ChildError
import com.telteno.ucf.services.graphql.type.ErrorInfo
import com.telteno.ucf.services.graphql.type.GetChildrenErrorType as GetChildrenError
import com.telteno.ucf.services.graphql.type.GetChildrenResult
import com.telteno.ucf.services.graphql.type.IntScalar
import com.telteno.ucf.services.graphql.type.StringScalar

/**
 * Kotlin initializes these properties from top to bottom, so each list must be declared after
 * every list it nests. Moving a parent above its child would pass selections() a still-null
 * property during object initialization.
 */
object ChildrenSelections {

    /**
     * Leaf fields of the avatar formats object: svg and png, both strings, with no sub-selections
     * of their own.
     */
    private val imageSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "svg",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "png",
            type = StringScalar.type
        ).build()
    )

    /**
     * Fields of an avatar. Only formats is an object, and its svg and png fields come from
     * imageSelections above.
     */
    private val themeSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "avatarId",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "formats",
            type = AvatarFormats.type
        ).selections(imageSelections).build(),
        CompiledField.Builder(
            name = "backgroundColor",
            type = StringScalar.type
        ).build()
    )

    /**
     * Fields read for every element of the children list. deviceUuids is a list of strings, so one
     * child can carry several device ids, and avatar expands through themeSelections.
     */
    private val profileSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "profileUuid",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "profileType",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "deviceUuids",
            type = StringScalar.type.list()
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "ageGroup",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "avatar",
            type = Avatar.type
        ).selections(themeSelections).build()
    )

    /**
     * Detail fields of an error's errorInfo object. status is the only integer here; code, message
     * and transactionId are strings.
     */
    private val resultSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "code",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "status",
            type = IntScalar.type
        ).build(),
        CompiledField.Builder(
            name = "message",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "transactionId",
            type = StringScalar.type
        ).build()
    )

    /**
     * Payload of one error: the profileUuid it refers to, plus its errorInfo details from
     * resultSelections.
     */
    private val payloadSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "profileUuid",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "errorInfo",
            type = ErrorInfo.type
        ).selections(resultSelections).build()
    )

    /**
     * One element of the errors list: the failing field's name as a string, and the nested error
     * payload.
     */
    private val validationErrorSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "field",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "error",
            type = ChildError.type
        ).selections(payloadSelections).build()
    )

    /**
     * Body of the result. children and errors are both lists, and each list's selections apply to
     * every element, so one response can return children and errors side by side.
     */
    private val resultPayloadSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "children",
            type = Child.type.list()
        ).selections(profileSelections).build(),
        CompiledField.Builder(
            name = "errors",
            type = GetChildrenError.type.list()
        ).selections(validationErrorSelections).build()
    )

    @JvmStatic
    val childrenSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "getChildren",
            type = GetChildrenResult.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "profileUuids",
                value = CompiledVariable("profileUuids")
            ).build()
        )).selections(resultPayloadSelections).build()
    )
}
