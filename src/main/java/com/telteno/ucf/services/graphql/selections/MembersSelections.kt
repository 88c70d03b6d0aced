/*
 * Builds the Apollo CompiledSelection tree for a getMembers query that takes a userUuids variable.
 * It has the same layered shape as the children query: private lists for image formats, avatar,
 * member fields, error details and error payload are nested through selections(). They feed a
 * result object that holds a members list and an errors list. Only the root list,
 * membersSelections, is public, and the inner lists exist only to be attached beneath it once,
 * when the object initializes.
 */
package com.telteno.ucf.services.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.telteno.ucf.services.graphql.type.Avatar
import com.telteno.ucf.services.graphql.type.AvatarUrlsType as AvatarFormats
import com.telteno.ucf.services.graphql.type.ErrorInfo
import com.telteno.ucf.services.graphql.type.GetMembersError
import com.telteno.ucf.services.graphql.type.GetMembersResult
import com.telteno.ucf.services.graphql.type.IntScalar
import com.telteno.ucf.services.graphql.type.Member
import com.telteno.ucf.services.graphql.type.MemberError
import com.telteno.ucf.services.graphql.type.StringScalar

/**
 * Properties initialize in declaration order, so every nested list must appear above the list that
 * uses it. Otherwise the parent would capture a null reference at object initialization.
 */
object MembersSelections {

    /**
     * Leaf fields of the avatar formats object: the svg and png strings.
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
     * Avatar fields. formats is the only nested object here and takes its fields from
     * imageSelections.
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
     * Fields read for each element of the members list. Besides the profile fields it carries
     * identity and contact fields (extref, userUuid, names, username, emailAddr, phoneNumber).
     * deviceUuids is a list of strings, and avatar nests themeSelections.
     */
    private val userSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "extref",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "userUuid",
            type = StringScalar.type
        ).build(),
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
            name = "firstName",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "lastName",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "username",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "emailAddr",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "phoneNumber",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "avatar",
            type = Avatar.type
        ).selections(themeSelections).build()
    )

    /**
     * errorInfo detail fields: the integer status plus the code, message and transactionId
     * strings.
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
     * Payload of one member error. It is keyed by userUuid rather than profileUuid, followed by
     * the nested errorInfo details.
     */
    private val payloadSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "userUuid",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "errorInfo",
            type = ErrorInfo.type
        ).selections(resultSelections).build()
    )

    /**
     * One element of the errors list: the name of the field that failed, and the error payload
     * built from payloadSelections.
     */
    private val validationErrorSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "field",
            type = StringScalar.type
        ).build(),
        CompiledField.Builder(
            name = "error",
            type = MemberError.type
        ).selections(payloadSelections).build()
    )

    /**
     * Result body with two lists, members and errors. Each list's selection is applied to every
     * element, so successful members and per-user errors can arrive in the same response.
     */
    private val resultPayloadSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "members",
            type = Member.type.list()
        ).selections(userSelections).build(),
        CompiledField.Builder(
            name = "errors",
            type = GetMembersError.type.list()
        ).selections(validationErrorSelections).build()
    )

    @JvmStatic
    val membersSelections: List<CompiledSelection>  = listOf(
        CompiledField.Builder(
            name = "getMembers",
            type = GetMembersResult.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "userUuids",
                value = CompiledVariable("userUuids")
            ).build()
        )).selections(resultPayloadSelections).build()
    )
}
