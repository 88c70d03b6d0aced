/*
 * Issues a DELETE on the group members endpoint, with an optional member body.
 */
package com.torsavio.android.wsgTasks.groupCloud

import com.torsavio.android.wsg.WsgService
import java.util.Hashtable

class WsgDeleteGroupTask(wsgService: WsgService, inputParams: Hashtable<String, Any>) :
    WsgAbstractGroupTask(wsgService, inputParams, "DELETE")
