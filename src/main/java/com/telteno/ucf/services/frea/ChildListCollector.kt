/*
 * Converts one page of a children query response into ChildDetails and appends them to a
 * caller-supplied list, storing the selected user's uuid in its Ref. Each call adds to the list
 * rather than replacing it, so calling it once per page gathers all pages, while the uuid Ref
 * keeps only the latest call's value. Field values go through the owner's readField, and unmatched
 * age groups go through its reportUnknown.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.pedestal.interfaces.frea.ChildDetails
import com.telteno.ucf.pedestal.interfaces.frea.UserAvatar
import com.telteno.ucf.services.frea.FreaManager.FieldType.StringType
import kotlin.jvm.internal.Ref

/**
 * Stores the given uuid and adds the children of the [ChildrenQuery.ChildResponse] page to the list.
 */
internal class ChildListCollector(
    private val selectedUuid: Ref.ObjectRef<String>,
    private val result: MutableList<ChildDetails>,
    private val owner: FreaManager,
) : (ChildrenQuery.ChildResponse?, String) -> Unit {
    override fun invoke(p1: ChildrenQuery.ChildResponse?, p2: String) = addChildren(
        response = p1,
        selectedUserUuid = p2,
    )

    private fun addChildren(
        response: ChildrenQuery.ChildResponse?,
        selectedUserUuid: String,
    ) {
        // This is set before the null checks below, so the uuid is recorded even when the response
        // carries no children.
        selectedUuid.element = selectedUserUuid
        // A null response, page or children list appends nothing via orEmpty. For example, pages
        // of 3 and 2 children give a list of 5. Entries are not deduplicated.
        result += response?.page()?.children()?.map {
            // Each readField result is cast to non-null String, so a null or non-String value
            // throws here. A null child entry reaches readField as null values.
            ChildDetails(
                owner.readField(it?.profileUuid(), StringType, "Child.profileUuid") as String,
                owner.readField(it?.name(), StringType, "Child.name") as String,
                when (owner.readField(it?.ageGroup(), StringType, "Child.ageGroup") as String) {
                    "child_age_group_01" -> ChildDetails.AgeGroup.CHILD_AGE_GROUP_01
                    "child_age_group_02" -> ChildDetails.AgeGroup.CHILD_AGE_GROUP_02
                    "child_age_group_03" -> ChildDetails.AgeGroup.CHILD_AGE_GROUP_03
                    "child_age_group_04" -> ChildDetails.AgeGroup.CHILD_AGE_GROUP_04
                    "child_age_group_05" -> ChildDetails.AgeGroup.CHILD_AGE_GROUP_05
                    else -> {
                        // Matching is exact and case-sensitive. Any other string is reported, and
                        // the child is still added with UNKNOWN.
                        owner.reportUnknown(StringType, "Child.ageGroup")
                        ChildDetails.AgeGroup.UNKNOWN
                    }
                },
                UserAvatar(
                    owner.readField(
                        it?.avatar()?.avatarId(),
                        StringType,
                        "avatar.avatarId.avatarId"
                    ) as String,
                    owner.readField(it?.avatar()?.formats()?.svg(), StringType, "avatar.formats.svg") as String,
                    owner.readField(it?.avatar()?.formats()?.png(), StringType, "avatar.formats.png") as String,
                    owner.readField(
                        it?.avatar()?.backgroundColor(),
                        StringType,
                        "avatar.backgroundColor"
                    ) as String,
                ),
            )
        }.orEmpty()
    }
}
