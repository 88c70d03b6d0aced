/*
 * Implements WifiDBManager by passing each call straight to the WifiDao, so every query and write
 * happens in the DAO. The only added step is in getFirstConnectShownTime, which loads the whole
 * row by bssid and reads one field from it.
 */
package com.zenrivio.safewifi.ui.database

class WifiDBManagerImpl(private val wifiDao: WifiDao) : WifiDBManager {

	override fun checkItem(bssid: String): WifiItems? {
		return wifiDao.get(bssid)
	}

	override fun clearDb() {
		wifiDao.deleteAll()
	}

	override fun getCount(bssid: String): Int? {
		return wifiDao.getCount(bssid)
	}

	override fun getFirstConnectShownTime(bssid: String): Long? {
		val wifiItems = wifiDao.get(bssid)
		// The safe call gives null when get finds no row for this bssid, instead of throwing.
		return wifiItems?.firstConnectionTime
	}

	override fun getShownCount(bssid: String): Int {
		return wifiDao.getShownCount(bssid)
	}

	override fun getWifiDetails(): List<WifiItems> {
		return wifiDao.getAllItems()
	}

	override fun setWifiDetails(item: WifiItems) {
		wifiDao.insert(item)
	}

	override fun updateItem(item: WifiItems): Int {
		return wifiDao.update(item)
	}

	override fun updateItem(updatedTime: Long, bssid: String): Int {
		return wifiDao.updateItem(updatedTime, bssid)
	}
}
