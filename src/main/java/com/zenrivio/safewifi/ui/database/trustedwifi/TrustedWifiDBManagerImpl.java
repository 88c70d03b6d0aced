/*
 * Each method forwards to the TrustedWifiDao given to the constructor, so transactions, conflict
 * handling and blocking behaviour are the DAO's; the manager adds no caching or checks.
 */
package com.zenrivio.safewifi.ui.database.trustedwifi;

import java.util.List;

/**
 * Pass-through to the trusted-network DAO; results come straight from the queries.
 */
public class TrustedWifiDBManagerImpl implements TrustedWifiDBManager {
    private final TrustedWifiDao dao;

    public TrustedWifiDBManagerImpl(TrustedWifiDao dao) {
        this.dao = dao;
    }

    @Override
    public long insertItem(TrustedWifiItems item) {
        return dao.insert(item);
    }

    @Override
    public List<TrustedWifiItems> getAllItems() {
        return dao.getAllItems();
    }

    @Override
    public int getCount(String bssid) {
        return dao.getCount(bssid);
    }

    @Override
    public List<String> getNickNameList() {
        return dao.getNickNameList();
    }

    @Override
    public int updateSecondaryName(String bssid, String nickName) {
        // Returns the number of rows renamed, 0 when no trusted entry has the BSSID.
        return dao.updateSecondaryName(bssid, nickName);
    }

    @Override
    public int deleteItem(String bssid) {
        return dao.deleteItem(bssid);
    }

    @Override
    public void clearDb() {
        // clearDb maps to deleteAll, which removes every trusted row.
        dao.deleteAll();
    }
}
