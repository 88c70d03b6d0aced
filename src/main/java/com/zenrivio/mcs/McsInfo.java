package com.zenrivio.mcs;

/**
 * Engine information as the native engine reports it: the core version, the unified definitions
 * version and one entry per scanner.
 */
public class McsInfo {

    private final String mMcsVer;
    private final String mUnifiedVer;
    private final McsScannerInfo[] mScannerInfo;

    public McsInfo(String mcsVer, String unifiedVer, McsScannerInfo[] scannerInfo) {
        mMcsVer = mcsVer;
        mUnifiedVer = unifiedVer;
        mScannerInfo = scannerInfo != null ? scannerInfo : new McsScannerInfo[0];
    }

    public String getMcsVer() {
        return mMcsVer;
    }

    public String getUnifiedVer() {
        return mUnifiedVer;
    }

    public McsScannerInfo[] getScannerInfo() {
        return mScannerInfo;
    }
}
