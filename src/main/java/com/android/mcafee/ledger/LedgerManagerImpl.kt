/*
 * Keeps named states with timestamps in a DAO-backed table, one row per state name. The three
 * addState overloads converge on the LedgerState version, which updates an existing row or inserts
 * a new one. The readers chain isStatePresent to getState to getLedgerState, and all of them end
 * in ledgerDao.get.
 */
package com.android.mcafee.ledger

import com.android.mcafee.ledger.storage.LedgerDao
import com.android.mcafee.ledger.storage.LedgerItem
import com.zenrivio.android.debug.McLog

class LedgerManagerImpl(private val ledgerDao: LedgerDao) : LedgerManager {


    companion object{
        private const val TAG = "LedgerManager"
    }

    override fun addState(ledgerState: LedgerManager.LedgerState) {

        // An empty name never reaches the DAO; the call returns without writing.
        if(ledgerState.state.isEmpty()){
            McLog.d(TAG, "State is empty so discarding")
            return
        }

        // Checking if entry is available or not
        val existingLedgerItem = ledgerDao.get(ledgerState.state)

        if (null != existingLedgerItem) {
            // Writes only when the time differs. For example, with 1000 stored, adding 1000 does
            // nothing and adding 2000 updates the row.
            if (existingLedgerItem.timeInMillis != ledgerState.timeInMillis) {
                existingLedgerItem.timeInMillis = ledgerState.timeInMillis
                McLog.d("LedgerManager", "addState: updating state ${ledgerState.state}")
                ledgerDao.update(existingLedgerItem)
            }
        }else{
            // Else adding the entry to the db
            val ledgerItem = LedgerItem(
                    0L,
                    state = ledgerState.state,
                    timeInMillis = ledgerState.timeInMillis)
            McLog.d("LedgerManager", "addState: adding state ${ledgerState.state}")
            ledgerDao.insert(ledgerItem)
        }
    }

    /**
     * Both String overloads delegate here, so the empty-name check and the update-or-insert rule
     * apply to them too.
     */
    override fun addState(state: String, timeInMillis: Long) {
        addState(LedgerManager.LedgerState(state, timeInMillis))
    }

    override fun addState(state: String) {
        // By default use current time stamp
        addState(state, System.currentTimeMillis())
    }


    override fun removeState(state: String): Boolean {
        // Returns true when the DAO reports at least one deleted row, and false when no row had
        // that name.
        return if (ledgerDao.delete(state) > 0) {
            return true
        }else{
            false
        }
    }

    override fun isStatePresent(state: String): Boolean {
        return getState(state) != null
    }

    override fun getState(state: String): String? {
        return getLedgerState(state)?.state
    }

    override fun getLedgerState(state: String): LedgerManager.LedgerState? {
        // Copies the stored name and time into a new LedgerState; null when no row matches.
        ledgerDao.get(state)?.let {
            return LedgerManager.LedgerState(
                    state = it.state,
                    timeInMillis = it.timeInMillis)
        }
        return null
    }

    override fun reset() {
        val noOfItemsDeleted = ledgerDao.deleteAll()
        McLog.d(TAG, "Ledger reset count:$noOfItemsDeleted")
    }

    override fun getLedgerStatesCount(): Int {
        // Loads every item and counts the list, so the cost grows with the ledger size.
        return ledgerDao.allItems.size
    }
}
