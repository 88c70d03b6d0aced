/*
 * Implements WifiSetupDBManager by handing each call unchanged to the injected WifiSetupDao and
 * returning its row ids, affected-row counts or lookup results as they are.
 */
package com.zenrivio.safewifi.ui.database.wifisetup

class WifiSetupDBManagerImpl(private val dao: WifiSetupDao) : WifiSetupDBManager {

    override fun insertItem(item: WifiSetupItems): Long {
        return dao.insert(item)
    }

    override fun updateItem(item: WifiSetupItems):Int {
        return dao.update(item)
    }

    /**
     * Unlike the entity overload, this gives the DAO a time and an sbssid instead of a whole row.
     */
    override fun updateItem(newTime: Long,sbssid:String):Int {
        return dao.updateItem(newTime,sbssid)
    }

    override fun checkItem(bssid: String):WifiSetupItems? {
        return dao.get(bssid)
    }

    override fun getCount(sssid: String):Int? {
        return dao.getCount(sssid)
    }

    override fun clearDb() {
        dao.deleteAll()
    }
}
