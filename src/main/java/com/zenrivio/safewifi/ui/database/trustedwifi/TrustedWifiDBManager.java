/*
 * Declares the trusted-network operations: insert returning a row id, listing, BSSID-keyed count,
 * rename and delete, the nickname list and a full clear.
 */
package com.zenrivio.safewifi.ui.database.trustedwifi;

import java.util.List;

/**
 * Access to the trusted networks (see TrustedWifiDBManagerImpl).
 */
public interface TrustedWifiDBManager {
    long insertItem(TrustedWifiItems item);

    List<TrustedWifiItems> getAllItems();

    int getCount(String bssid);

    List<String> getNickNameList();

    int updateSecondaryName(String bssid, String nickName);

    int deleteItem(String bssid);

    void clearDb();
}
