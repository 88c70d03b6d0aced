package com.zenrivio.mcs;

/**
 * One scanner of the engine with the version of its signature database, as the native engine
 * reports it.
 */
public class McsScannerInfo {

    private final int mScannerID;
    private final String mDatabaseVersion;

    public McsScannerInfo(int scannerID, String databaseVersion) {
        mScannerID = scannerID;
        mDatabaseVersion = databaseVersion;
    }

    public int getScannerID() {
        return mScannerID;
    }

    public String getDatabaseVersion() {
        return mDatabaseVersion;
    }
}
