/*
 * Builds group cloud member requests; subclasses supply only the HTTP method or a different URL.
 * buildRequest joins the URL from buildUrl, a JSON content-type header, and an optional body. The
 * body is converted from the member list under the "groupCloudMembersRequestBody" param key.
 */
package com.torsavio.android.wsgTasks.groupCloud

import com.torsavio.android.wsg.WsgRequest
import com.torsavio.android.wsg.WsgService
import com.torsavio.android.wsgTasks.WsgAbstractTask
import com.minonia.android.nabretrofit.model.groupcloud.Attributes
import com.minonia.android.nabretrofit.model.groupcloud.Member
import com.minonia.android.nabretrofit.model.groupcloud.Members
import java.util.Hashtable

abstract class WsgAbstractGroupTask(
    val service: WsgService,
    val params: Hashtable<String, Any>,
    private val requestMethod: String
) :
    WsgAbstractTask(service, params) {

    /**
     * Returns null when the key is absent, so buildRequest sends no body. A value that is not an
     * ArrayList fails the cast with ClassCastException.
     */
    internal open fun buildRequestBody(params: Hashtable<String, Any>): Members? {
        val memberList: ArrayList<com.torsavio.android.wsgModel.groupCloud.Member>?
        val memberListInParams = params["groupCloudMembersRequestBody"]

        if (memberListInParams != null) {
            memberList = (memberListInParams as ArrayList<com.torsavio.android.wsgModel.groupCloud.Member>)
            val members = Members()
            val updatedMembersList = createMembersList(memberList)
            members.members = updatedMembersList
            return members
        }
        return null
    }

    // Converts the WSG group cloud members into the request body model
    internal fun createMembersList(memberList: ArrayList<com.torsavio.android.wsgModel.groupCloud.Member>): ArrayList<Member> {
        val updatedMembersList = createArrayList()
        memberList.forEach { member ->
            val compositeMember = Member().apply {
                userId = member.userId
                status = member.status
                userType = member.userType
                memberType = member.memberType
            }
            val compositeAttributes = Attributes().apply {
                lcid = member.lcid
                planType = member.planType
                quotaUsed = member.quotaUsed
                displayName = member.displayName
                serviceLevel = member.serviceLevel
                displayNameAlias = member.displayNameAlias
            }
            compositeMember.attributes = compositeAttributes
            updatedMembersList.add(compositeMember)
        }
        return updatedMembersList
    }

    override fun buildRequest(): WsgRequest {
        val url = buildUrl()
        val requestBody = buildRequestBody(params)
        val httpHeaders = buildHeaders()
        val requestBuilder = requestbuilder.requestType(requestMethod).url(url).addHeaders(httpHeaders)
        // A body is attached only when buildRequestBody returned one, which fits GET and DELETE
        // calls without members.
        requestBody?.let { body -> requestBuilder.setRequestBody(body) }
        return requestBuilder.build()
    }

    internal fun createArrayList(): ArrayList<Member> {
        return ArrayList()
    }

    internal open fun buildUrl(): String {
        return "$baseURL$endPoint"
    }

    /**
     * Recomputed on every access from gcOwnerUserId. For example, owner 42 gives
     * /wsg/public/nab/v1/group/42/members.
     */
    internal val endPoint: String
        get() {
            val groupCloudOwnerId = gcOwnerUserId
            return "/wsg/public/nab/v1/group/" + groupCloudOwnerId + "/members"
        }

    /**
     * Only the content type is set; subclasses can override to add headers. Hashtable rejects null
     * keys and values.
     */
    internal open fun buildHeaders(): Map<String, String> {
        val headersMap = Hashtable<String, String>()
        headersMap["Content-type"] = "application/json"
        return headersMap
    }

}
