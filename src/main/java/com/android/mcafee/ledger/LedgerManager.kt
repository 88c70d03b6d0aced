package com.android.mcafee.ledger

/**
 * This class is used to keep track of various persisted state of a feature such as feature activation, removal etc..
 */
interface LedgerManager {

    /**
     * @param ledgerState The item to be added to check points.
     * Note: If item is already available with state name then it's updated otherwise a new item is added.
     */
    fun addState(ledgerState: LedgerState)

    /**
     * @param state The state to be marked as true.
     * @param timeInMillis A timestamp in unix epoch format with milliseconds will be recorded internally
     * Note: If item is already available with state name then it's updated otherwise a new item is added.
     */
    fun addState(state: String, timeInMillis: Long)

    /**
     * @param state The state to be marked as true. using the current time stamp.
     * Note: If item is already available with state name then it's updated otherwise a new item is added.
     */
    fun addState(state: String)

    /**
     * @param state The state to be removed
     * Note: If item is not available or fails to delete then it returns false otherwise true
     */
    fun removeState(state:String): Boolean

    /**
     * @return Returns true if state is present otherwise false.
     */
    fun isStatePresent(state: String): Boolean

    /**
     * @return Returns the details of the state
     */
    fun getState(state:String): String?

    /**
     * @return the ledger state associated with this [state]
     */
    fun getLedgerState(state:String): LedgerState?

    /**
     * Resets the ledger.
     */
    fun reset()

    /**
     * @return total number of ledger states present
     */
    fun getLedgerStatesCount(): Int

    /**
     * The default timestamp is taken when the LedgerState is constructed, not when it is stored.
     * An instance created early and added later keeps its earlier time.
     */
    data class LedgerState(val state:String, val timeInMillis: Long = System.currentTimeMillis())
}
