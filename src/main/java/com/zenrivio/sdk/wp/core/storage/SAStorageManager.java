/*
 * Contract for switching protection on or off and marking new SDK initialization.
 */
package com.zenrivio.sdk.wp.core.storage;

public interface SAStorageManager {

    void enableFentaRel();

    void disableFentaRel();

    boolean isFentaRelEnable();

    void enableNewSdkInit();
}
