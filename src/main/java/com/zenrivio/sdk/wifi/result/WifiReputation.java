package com.zenrivio.sdk.wifi.result;

import com.zenrivio.sdk.wifi.content.ScanObject;

import java.util.List;

/**
 * The result of scanning one object: the object and the risks found on it (empty when safe).
 */
public interface WifiReputation {

    ScanObject getObject();

    List<WifiRisk> getRisks();
}
