/*
 * Stores the context, type, level and found time that subclasses pass up and returns them
 * unchanged; subclasses add only their own details, such as addresses or network names.
 */
package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

import com.zenrivio.sdk.wifi.result.WifiRisk;

/**
 * Base of the risks the scanners report: type, level and the time the risk was found.
 */
public abstract class WifiRiskImpl implements WifiRisk {

    protected final Context mContext;
    private final RiskType mRiskType;
    private final RiskLevel mRiskLevel;
    private final long mRiskFoundTime;

    protected WifiRiskImpl(Context context, RiskType type, RiskLevel level, long foundTime) {
        // Keeps the application context rather than the one passed in; a null context is accepted
        // and stays null.
        mContext = context != null ? context.getApplicationContext() : null;
        mRiskType = type;
        mRiskLevel = level;
        mRiskFoundTime = foundTime;
    }

    @Override
    public RiskType getRiskType() {
        return mRiskType;
    }

    @Override
    public RiskLevel getRiskLevel() {
        return mRiskLevel;
    }

    @Override
    public long getRiskFoundTime() {
        return mRiskFoundTime;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so a subclass without its own toString still prints which
        // risk it is.
        return getClass().getSimpleName() + "{type=" + mRiskType + ", level=" + mRiskLevel
                + ", foundTime=" + mRiskFoundTime + '}';
    }
}
