/*
 * Callback interface that is handed an AppInstall record through onInstall.
 */
package com.cybemex.engage;

public interface AppInstallListener {
    void onInstall(AppInstall install);
}
