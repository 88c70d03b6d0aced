package com.zenrivio.egcard;

/**
 * An engagement card: it reports its completion to the callback set on it.
 */
public interface EgCardHost {

    interface Callback {
        void onCompleted(String engageName);
    }

    void setCallback(Callback callback);
}
