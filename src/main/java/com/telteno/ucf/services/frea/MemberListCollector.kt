/*
 * Converts one page of a members query response into MemberDetails and appends them to a
 * caller-supplied list, storing the selected user's uuid in its Ref on every call. Repeated calls
 * gather pages, and the uuid keeps the latest value.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.pedestal.interfaces.frea.MemberDetails
import com.telteno.ucf.pedestal.interfaces.frea.UserAvatar
import com.telteno.ucf.services.frea.FreaManager.FieldType.StringType
import kotlin.jvm.internal.Ref

/**
 * Stores the given uuid and adds the members of the [MembersQuery.MemberResponse] page to the list.
 */
internal class MemberListCollector(
    private val selectedUuid: Ref.ObjectRef<String>,
    private val result: MutableList<MemberDetails>,
    private val owner: FreaManager,
) : (MembersQuery.MemberResponse?, String) -> Unit {
    override fun invoke(p1: MembersQuery.MemberResponse?, p2: String) = addMembers(
        response = p1,
        selectedUserUuid = p2,
    )

    private fun addMembers(
        response: MembersQuery.MemberResponse?,
        selectedUserUuid: String,
    ) {
        // This is stored before the null checks, so it is set even for a null or empty response.
        selectedUuid.element = selectedUserUuid
        // A null response, page or members list appends nothing. Entries are not deduplicated.
        result += response?.page()?.members()?.map {
            // Name, contact and role fields pass through as possibly null. Only userUuid and the
            // avatar fields go through readField and are cast to non-null String, which throws on
            // a null or non-String value. A null avatar yields a null UserAvatar without calling
            // readField.
            MemberDetails(
                it?.firstName(),
                it?.lastName(),
                it?.nickname(),
                it?.email(),
                it?.phone(),
                owner.readField(it?.userUuid(), StringType, "Member.userUuid") as String,
                it?.role(),
                it?.avatar()?.let { avatar ->
                    UserAvatar(
                        owner.readField(
                            avatar.avatarId(),
                            StringType,
                            "avatar.avatarId.avatarId"
                        ) as String,
                        owner.readField(avatar.formats()?.svg(), StringType, "avatar.formats.svg") as String,
                        owner.readField(avatar.formats()?.png(), StringType, "avatar.formats.png") as String,
                        owner.readField(
                            avatar.backgroundColor(),
                            StringType,
                            "avatar.backgroundColor"
                        ) as String,
                    )
                },
            )
        }.orEmpty()
    }
}
