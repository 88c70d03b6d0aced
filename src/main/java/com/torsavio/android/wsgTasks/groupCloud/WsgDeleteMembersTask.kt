/*
 * Removes group members by sending DELETE, with members taken from params.
 */
package com.torsavio.android.wsgTasks.groupCloud

import com.torsavio.android.wsg.WsgService
import java.util.Hashtable

class WsgDeleteMembersTask(service: WsgService, params: Hashtable<String, Any>) :
    WsgAbstractGroupTask(service, params, "DELETE")
