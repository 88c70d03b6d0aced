package com.zenrivio.android.security;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;

public final class AREString {

    private final char[] mData;

    @FindBugsSuppressWarnings("EI_EXPOSE_REP2")
    public AREString(char[] data) {
        mData = data;
    }

    public AREString(String string) {
        mData = transcode(string.toCharArray());
    }

    private static char[] transcode(char[] data) {
        int[] key = AreMagicKey.get();
        char[] buffer = new char[data.length];

        /*
         * Each char is XORed with the key entry at the same index, cycling
         * through the key, so encoding and decoding are the same operation.
         */
        for (int i = 0; i < data.length; i++) {
            buffer[i] = (char) (data[i] ^ key[i % key.length]);
        }
        return buffer;
    }

    public final String get(){
        return new String(transcode(mData));
    }
}
