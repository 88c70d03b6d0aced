/*
 * Updates group members by sending the member list with PUT.
 */
package com.torsavio.android.wsgTasks.groupCloud

import com.torsavio.android.wsg.WsgService
import java.util.Hashtable

class WsgUpdateMembersTask(service: WsgService, params: Hashtable<String, Any>) :
    WsgAbstractGroupTask(service, params, "PUT")
