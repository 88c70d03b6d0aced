/*
 * Routes group-cloud member events by topic to one of five operations. Each operation runs the
 * event through eventRunner.executeWsgEvent with its own number, casts the reply to the expected
 * response type, and passes it to handleResult, which stores it in the event's result properties
 * under a key for that operation. Member lists are first converted by buildModelObject into
 * wsgModel Member objects, while delete replies are stored as they arrive. A null reply ends the
 * operation with a SyncPlatformServiceException whose code comes from getErrorCode.
 */
package com.torsavio.android.handler.groupCloud

import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.android.handler.AbstractWsgHandler
import com.torsavio.dsp.framework.ServiceReference
import com.torsavio.dsp.service.event.Event
import com.minonia.android.nabretrofit.model.common.Status
import com.minonia.android.nabretrofit.model.groupcloud.Member

class MemberHandler : AbstractWsgHandler(null) {
    @Throws(SyncPlatformServiceException::class)
    public override fun handleEventInternal(event: Event?, ref: ServiceReference?) {
        // A null event or an unmatched topic matches no branch, so the call returns without doing
        // anything or throwing.
        when (event?.topic) {
            "sp/action/createMembers" -> createMembers(event)
            "sp/action/updateMembers" -> updateMembers(event)
            "sp/action/deleteMembers" -> deleteMembers(event)
            "sp/action/deleteGroupCloud" -> deleteGroupCloud(event)
            "sp/action/getAllMembers" -> getMembers(event)
        }
    }

    @Throws(SyncPlatformServiceException::class)
    internal fun createMembers(event: Event?) {
        // Each operation passes its own number to executeWsgEvent: 25 here, 26 to 29 in the
        // others. A null reply throws before any cast is tried.
        val createResponse = eventRunner.executeWsgEvent(event, 25) ?: throw SyncPlatformServiceException(getErrorCode(event))
        val response = createResponse
                as com.minonia.android.nabretrofit.model.groupcloud.MembersResponse
        val members = buildModelObject(response.members)
        handleResult(event, members, response.status, "group_cloud_create_members_info")
    }

    @Throws(SyncPlatformServiceException::class)
    internal fun getMembers(event: Event?) {
        val getMembersResponse = eventRunner.executeWsgEvent(event, 26)
                ?: throw SyncPlatformServiceException(getErrorCode(event))
        val response = getMembersResponse
                as com.minonia.android.nabretrofit.model.groupcloud.MembersResponse
        val members = buildModelObject(response.members)
        handleResult(event, members, response.status, "group_cloud_get_members_info")
    }

    @Throws(SyncPlatformServiceException::class)
    internal fun updateMembers(event: Event?) {
        val createResponse = eventRunner.executeWsgEvent(event, 27) ?: throw SyncPlatformServiceException(getErrorCode(event))
        val response = createResponse
                as com.minonia.android.nabretrofit.model.groupcloud.MembersResponse
        val updatedMembers = buildModelObject(response.members)
        handleResult(event, updatedMembers, response.status, "group_cloud_update_members_info")
    }

    @Throws(SyncPlatformServiceException::class)
    internal fun deleteMembers(event: Event?) {
        val deleteMembersResponse = eventRunner.executeWsgEvent(event, 28)
                ?: throw SyncPlatformServiceException(getErrorCode(event))

        val response =
                deleteMembersResponse
                as com.minonia.android.nabretrofit.model.groupcloud.DeleteResponse
        // The DeleteResponse itself is stored under the key, not a converted model, so callers get
        // the whole reply object.
        handleResult(event, response, response.status, "group_cloud_delete_members_info")
    }

    @Throws(SyncPlatformServiceException::class)
    internal fun deleteGroupCloud(event: Event?) {
        val createResponse = eventRunner.executeWsgEvent(event, 29)
                ?: throw SyncPlatformServiceException(getErrorCode(event))

        val response = createResponse as com.minonia.android.nabretrofit.model.groupcloud.DeleteResponse
        handleResult(event, response, response.status, "group_cloud_delete_plan_info")
    }

    @Throws(SyncPlatformServiceException::class)
    internal fun handleResult(event: Event?, result: Any?, status: Status, key: String) {
        if (event == null || event.result == null || event.result.properties == null ||
                event.result.operationResult != 0) {
            throw SyncPlatformServiceException(status.code, status.message)
        }
        val obj = event.result.properties
        obj[key] = result
    }

    /**
     * Builds a new list in input order, with one wsgModel Member for each response member; an
     * empty input gives an empty list. The six attribute strings default to empty, so a member
     * with null attributes keeps its userId, userType, memberType and status, while displayName,
     * alias, quota, service level, plan type and lcid are all empty strings.
     */
    internal fun buildModelObject(memberResponseList: List<Member>): List<com.torsavio.android.wsgModel.groupCloud.Member> {
        val groupMemberList = ArrayList<com.torsavio.android.wsgModel.groupCloud.Member>()
        for (member in memberResponseList) {
            var lcid = ""
            var planType = ""
            var quotaUsed = ""
            var displayName = ""
            var serviceLevel = ""
            var displayNameAlias = ""
            val attributes = member.attributes
            if (attributes != null) {
                lcid = attributes.lcid
                planType = attributes.planType
                quotaUsed = attributes.quotaUsed
                displayName = attributes.displayName
                serviceLevel = attributes.serviceLevel
                displayNameAlias = attributes.displayNameAlias
            }
            // The attribute values are passed in a different order from the one they are read in:
            // displayName, alias, quota, service level, plan type, then lcid.
            val wsgMember = com.torsavio.android.wsgModel.groupCloud.Member(
                member.userId, member.userType,
                member.memberType, member.status,
                displayName, displayNameAlias, quotaUsed,
                serviceLevel, planType, lcid)
            groupMemberList.add(wsgMember)
        }
        return groupMemberList
    }

    fun getErrorCode(event: Event?): Int {
        // Fallback code when the event carries no result properties
        val errorCode = 11

        // Reads resultCode from the result properties and casts it to Int. It falls back to 11
        // only when the event, its result or the properties are null.
        return if (event?.result != null && event.result.properties != null) {
            event.result.properties["resultCode"] as Int
        } else errorCode
    }
}
