/*
 * Holds one scanned object and the risks reported for it, guarding the list with the instance lock
 * so scanners finishing on other threads can add while callers read.
 */
package com.zenrivio.sdk.wifi.impl.result;

import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.result.WifiReputation;
import com.zenrivio.sdk.wifi.result.WifiRisk;

import java.util.ArrayList;
import java.util.List;

/**
 * The risks collected for one scanned object while its scanners finish.
 */
public class WifiReputationImpl implements WifiReputation {

    private final ScanObject mObject;
    private final List<WifiRisk> mRisks = new ArrayList<WifiRisk>();

    public WifiReputationImpl(ScanObject object) {
        mObject = object;
    }

    @Override
    public ScanObject getObject() {
        return mObject;
    }

    /** A copy of the risks found so far. */
    @Override
    public synchronized List<WifiRisk> getRisks() {
        // Returns a new list, so callers can iterate it while scanners keep adding.
        return new ArrayList<WifiRisk>(mRisks);
    }

    public synchronized void addRisk(WifiRisk risk) {
        // Null risks, which scanners report when they find nothing, are dropped, so an empty list
        // means no risk.
        if (risk != null) {
            mRisks.add(risk);
        }
    }

    @Override
    public String toString() {
        // getRisks takes the lock, so the printed risks form a consistent snapshot.
        return "WifiReputation{object=" + (mObject != null ? mObject.getID() : null) + ", risks=" + getRisks() + '}';
    }
}
