/*
 * Sends the member list to the group members endpoint with POST.
 */
package com.torsavio.android.wsgTasks.groupCloud

import com.torsavio.android.wsg.WsgService
import java.util.Hashtable

class WsgCreateMembersTask(service: WsgService, params: Hashtable<String, Any>) :
    WsgAbstractGroupTask(service, params, "POST")
