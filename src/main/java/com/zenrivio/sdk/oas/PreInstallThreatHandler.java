package com.zenrivio.sdk.oas;

import android.content.pm.ApplicationInfo;

import com.zenrivio.dsf.scan.core.InfectedObj;

/**
 * Told when an application that is about to be installed was found infected.
 */
public interface PreInstallThreatHandler {

    void onInfected(String packageName, InfectedObj infectedObj, ApplicationInfo applicationInfo);
}
