/*
 * Serves three family cloud event topics. handleEventInternal dispatches by topic and ignores any
 * other topic. Each action method runs a WSG call through eventRunner and casts the response to
 * its expected type. A null response throws SyncPlatformServiceException(11). Otherwise the action
 * method passes a result, the response status and a topic-specific key to handleResult.
 * handleResult writes the result into the event's result properties.
 */
package com.torsavio.android.handler

import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.android.wsgModel.FamilyCloudMember
import com.torsavio.android.wsgModel.FamilyCloudUserType
import com.torsavio.dsp.framework.ServiceReference
import com.torsavio.dsp.service.event.Event
import com.minonia.android.nabretrofit.model.common.Status
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudDeletePlanResponse
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudGetMemberResponse
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudMemberResponse
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudUpdateMemberResponse
import java.util.Locale

/**
 *
 * Account member handler class.
 * Handles family cloud related APIs.
 *
 */
class AccountMemberHandler : AbstractWsgHandler(null) {

    /**
     * Maps each response item to a FamilyCloudMember, keeping the order; an empty list gives an
     * empty list. The type string is upper-cased with the default locale, and valueOf throws
     * IllegalArgumentException if no FamilyCloudUserType matches.
     */
    internal fun buildModelObject(memberResponseList: List<FamilyCloudMemberResponse>): List<FamilyCloudMember> =
        ArrayList<FamilyCloudMember>().apply {
            memberResponseList.forEach { item ->
                add(FamilyCloudMember(
                    item.mdn,
                    item.attributes.quotaUsed,
                    item.attributes.displayName,
                    item.attributes.serviceLevel,
                    FamilyCloudUserType.valueOf(item.type.uppercase(Locale.getDefault())),
                    item.status
                ))
            }
        }

    internal fun deleteFamilyCloud(event: Event?) {
        val response = (eventRunner.executeWsgEvent(event, 24)
            ?: throw SyncPlatformServiceException(11)) as FamilyCloudDeletePlanResponse
        // The delete response carries no other payload here, so its status is stored as the
        // result.
        handleResult(
            event,
            response.status,
            response.status,
            "family_cloud_delete_plan_info"
        )
    }

    internal fun getMembers(event: Event?) {
        val response = (eventRunner.executeWsgEvent(event, 22)
            ?: throw SyncPlatformServiceException(11)) as FamilyCloudGetMemberResponse
        handleResult(
            event,
            buildModelObject(response.familyCloudMemberResponses!!),
            response.status,
            "family_cloud_get_member_info"
        )
    }

    override fun handleEventInternal(event: Event?, serviceReference: ServiceReference?) {
        when (event?.topic) {
            "sp/action/updateMember" -> updateMember(event)
            "sp/action/getMembers" -> getMembers(event)
            "sp/action/deleteFamilyCloud" -> deleteFamilyCloud(event)
        }
    }

    /**
     * Stores the result only when the event result has properties and operationResult is 0. In any
     * other case, including a null event, it throws with the response status code and message.
     */
    internal fun handleResult(event: Event?, result: Any?, status: Status, key: String) {
        if (event?.result?.properties != null && event.result.operationResult == 0) {
            val properties = event.result.properties
            properties[key] = result
        } else {
            throw SyncPlatformServiceException(status.code, status.message)
        }
    }

    internal fun updateMember(event: Event?) {
        val response = (eventRunner.executeWsgEvent(event, 23)
            ?: throw SyncPlatformServiceException(11)) as FamilyCloudUpdateMemberResponse
        // The stored result is the request event's "mdn" property, not response data. It is null
        // when the property is absent.
        val mdn = event?.properties?.get("mdn")
        handleResult(
            event,
            mdn,
            response.status,
            "family_cloud_update_member_info"
        )
    }
}
