package com.zenrivio.sdk.vsm;

import android.content.Intent;

import com.zenrivio.sdk.framework.core.SdkBase;
import com.zenrivio.sdk.vsm.content.ScanSource;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager;
import com.zenrivio.sdk.vsm.manager.VSMInsightManager;
import com.zenrivio.sdk.vsm.manager.VSMQuarantineManager;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager;

/**
 * This defines the main VSM interface.
 */
public interface VSMManager extends SdkBase {

    /**
     * The com.zenrivio.sdk.vsm feature name
     */
    final static String NAME = "vsm.virus.scan";

    /**
     * Event: McsAndroid package added.
     */
    final static int EVENT_ANDROID_PACKAGE_ADDED = 1;

    /**
     * Get whether vsm is enabled.
     *
     * @return true if enabled.
     */
    boolean isEnabled();

    /**
     * Enable vsm
     */
    void enable();

    /**
     * Disable vsm
     */
    void disable();

    /**
     * Get the {@link VSMQuarantineManager} instance.
     */
    VSMQuarantineManager getQuarantineManager();

    /**
     * Get the {@link VSMThreatManager} instance.
     */
    VSMThreatManager getThreatManager();

    /**
     * Get the {@link VSMAVScanManager} instance.
     *
     * @return a VSMAVScanManager instance.
     */
    VSMAVScanManager getAVScanManager();

    /**
     * Get the {@link VSMTrustedThreatManager} instance.
     *
     * @return a VSMTrustedThreatManager instance.
     */
    VSMTrustedThreatManager getTrustedThreatManager();

    /**
     * Get the {@link VSMUpdateManager} instance.
     *
     * @return a VSMUpdateManager instance.
     */
    VSMUpdateManager getUpdateManager();

    /**
     * Get the {@link VSMRealTimeScanManager} instance.
     *
     * @return a VSMRealTimeScanManager instance.
     */
    VSMRealTimeScanManager getRealTimeScanManager();

    /**
     * Returns the manager for files the scanner is told to ignore.
     */
    VSMIgnoreFileManager getIgnoreFileManager();

    /**
     * Get the {@link RealTimeScan} instance.
     *
     * @return a RealTimeScan instance.
     */
    RealTimeScan getRealTimeScan();

    /**
     * Returns the property store whose keys are the string constants declared in VSMProperties.
     */
    VSMProperties getProperties();

    /**
     * Manual scan a specified source.
     *
     * @param source The scan content source, {@link ScanSource}
     * @param observer The ScanObserver instance, {@link ScanObserver}.
     * @return The ScanTask instance, {@link ScanTask}.
     */
    ScanTask scan(ScanSource source, ScanObserver observer);

    /**
     * Manual scan a specified source.
     *
     * @param source The scan content source, {@link ScanSource}.
     * @param strategy The scan strategy, {@link ScanStrategy}
     * @param observer The ScanObserver instance, {@link ScanObserver}.
     * @return The ScanTask instance, {@link ScanTask}.
     */
    ScanTask scan(ScanSource source, ScanStrategy strategy,
                  ScanObserver observer);

    /**
     * Manual Scan a specified source.
     *
     * @param source The scan content source, {@link ScanSource}.
     * @param strategy The scan strategy, {@link ScanStrategy}.
     * @param observer The ScanObserver instance, {@link ScanObserver}.
     * @param scanConfig The scan configuration, {@link ScanConfig}.
     * @return The ScanTask instance, {@link ScanTask}.
     */
    ScanTask scan(ScanSource source, ScanStrategy strategy,
                  ScanObserver observer, ScanConfig scanConfig);

    /**
     * Get the {@link VSMInsightManager} instance.
     *
     * @return a VSMInsightManager instance.
     */
    VSMInsightManager getInsightManager();

    /**
     * Update the dat files.
     *
     * @param observer The UpdateObserver instance, {@link UpdateObserver}.
     * @return The UpdateTask instance, {@link UpdateTask}.
     */
    UpdateTask update(UpdateObserver observer);

    /**
     * Update the dat files.
     *
     * @param observer The UpdateObserver instance, {@link UpdateObserver}.
     * @param updateProxy The update proxy, {@link UpdateProxy}.
     * @return The UpdateTask instance, {@link UpdateTask}.
     */
    UpdateTask update(UpdateObserver observer, UpdateProxy updateProxy);

    /**
     * Handles event if any.
     *
     * @param what Event ID.
     * @param data Extra data.
     */
    boolean onHandleEvent(int what, Intent data);

    /**
     * This method Sends Telemetry information.
     */
    boolean sendTelemetry();

}
