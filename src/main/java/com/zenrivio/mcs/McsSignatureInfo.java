package com.zenrivio.mcs;

/**
 * One entry of the signature database, as the native engine hands it to
 * {@link McsBase.SignatureEnumCallback#entry}.
 */
public class McsSignatureInfo {

    private final String mName;

    public McsSignatureInfo(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
