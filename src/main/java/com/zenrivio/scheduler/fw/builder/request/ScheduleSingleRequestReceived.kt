package com.zenrivio.scheduler.fw.builder.request

import com.zenrivio.scheduler.fw.builder.ScheduleRequestReceived
import com.zenrivio.sdk.scheduler.Constraints
import com.zenrivio.sdk.scheduler.NetworkConstraint
import com.zenrivio.sdk.scheduler.RetryPolicy
import com.zenrivio.sdk.scheduler.RetryType
import com.zenrivio.sdk.scheduler.ScheduleType
import org.json.JSONObject

/**
 * Single scheduling request read from a JSON object.
 * @constraints: Constraints property defines the condition that must be met before a request is run.
 * @initialDelay: Initial delay in milliseconds, 0 if it was not set.
 * @retryPolicy: [RetryPolicy] of the request, null if it was not set.
 * @scheduleType: Scheduling "type" for a work request, null if it was not set.
 */
open class ScheduleSingleRequestReceived(mJSONObject: JSONObject, mIndex: Int) : ScheduleRequestReceived(mJSONObject, mIndex) {

    /**
     * Scheduling "constraints" for a work request.  Constraints property defines the condition that must
     * be met before a request is run.
     * @return Constraints property
     */
    val constraints: Constraints
        get() {
            // These flags are read on every access; the value of a key that is not set comes from
            // getBoolean in the base class.
            val requireBatteryNotLow = getBoolean("requireBatteryNotLow")
            val requiresCharging = getBoolean("requiresCharging")
            val requiresDeviceIdle = getBoolean("requiresDeviceIdle")
            val requiresStorageNotLow = getBoolean("requiresStorageNotLow")
            val networkType = getString("requireNetworkType")

            val builder = Constraints.builder()
                .setRequireBatteryNotLow(requireBatteryNotLow)
                .setRequiresCharging(requiresCharging)
                .setRequiresDeviceIdle(requiresDeviceIdle)
                .setRequiresStorageNotLow(requiresStorageNotLow)

            networkType?.let {
                // An unknown network type string is ignored, so the constraint is left at the
                // builder default and nothing throws.
                NetworkConstraint.getNetworkConstraint(it)?.let { net_it ->
                    builder.setRequireNetworkType(net_it)
                }
            }

            // A new Constraints object is built on each read, so later changes to the JSON show up
            // on the next access.
            return builder.build()
        }

    /**
     * Returns initial delay in milliseconds.
     * @return Initial delay in milliseconds, 0 if it was not set.
     */
    val initialDelay: Long
        get() = getLong("initialDelayInMillis", 0)


    /**
     * Retry policy value from request.
     * @return RetryPolicy, null if it was not set.
     */
    val retryPolicy: RetryPolicy?
        get() {
            val retryPolicyStr = getString("retryPolicy")

            if (retryPolicyStr == null) return null
            // An unrecognised policy name gives null, the same as a missing one, so
            // retryDelayInMillis is then not read.
            val policy = RetryType.getRetryPolicy(retryPolicyStr) ?: return null
            // A delay without a policy has no effect; with a policy and no delay, for example
            // "retryPolicy" only, the delay is 0.
            val delay = getLong("retryDelayInMillis", 0)
            return RetryPolicy(policy, delay)
        }

    /**
     * Returns schedule type value from request. Scheduling type for a work request.
     * @return [ScheduleType], null if it was not set.
     */
    val scheduleType: ScheduleType?
        get() {
            val schedulePolicyStr = getString("scheduleType")
            if (schedulePolicyStr == null)  return null
            // Can also return null when the type string is not recognised.
            return ScheduleType.getScheduleType(schedulePolicyStr)
        }

    /**
     * Tags of the request, null if it has none.
     */
    internal val tags: Set<String>?
        get() {
            // Null only when "tags" is missing or is not an array; an empty array gives an empty
            // set.
            val tagsJArr = mJSONObject.optJSONArray("tags")
            if (null == tagsJArr) {
                return null
            }
            val tags = mutableSetOf<String>()
            for (i in 0 until tagsJArr.length()) {
                // Duplicate tags collapse into one entry; getString throws on a null element.
                tags.add(tagsJArr.getString(i))
            }
            return tags
        }

}
