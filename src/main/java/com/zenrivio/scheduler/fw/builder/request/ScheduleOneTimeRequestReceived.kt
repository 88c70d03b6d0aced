package com.zenrivio.scheduler.fw.builder.request

import org.json.JSONObject

/**
 * A one-time request as received, at [mIndex] of a continuation (0 for a single request); it has
 * only the fields that every single request has.
 */
class ScheduleOneTimeRequestReceived(mJSONObject: JSONObject, mIndex: Int) :
    ScheduleSingleRequestReceived(mJSONObject, mIndex)
