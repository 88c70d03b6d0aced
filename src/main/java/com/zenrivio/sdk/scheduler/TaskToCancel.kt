package com.zenrivio.sdk.scheduler

/**
 * Class to represent details of a task that needs to be cancelled.
 *
 * You need to create an instance of this class by providing specific tag or work name.
 *
 * @param byTag      Tag used while scheduling this task
 * @param byUniqueWork Unique work name given while scheduling this task
 */
data class TaskToCancel(val byTag: String?, val byUniqueWork: String?) {

    /**
     * Both null and "" count as absent.
     */
    private fun isNonEmpty(string: String?): Boolean {
        if (string != null && string.length > 0) {
            return true
        }
        return false
    }

    /**
     * One non-empty field is enough; callers decide which one wins when both are set.
     */
    val hasValidParam: Boolean
        get() = (hasValidTag || hasValidUniqueWork)

    val hasValidTag: Boolean
        get() = isNonEmpty(byTag)


    val hasValidUniqueWork: Boolean
        get() = isNonEmpty(byUniqueWork)

    override fun toString(): String {
        return "TaskToCancel[tag:$byTag, uniqueName:$byUniqueWork]"
    }

}
