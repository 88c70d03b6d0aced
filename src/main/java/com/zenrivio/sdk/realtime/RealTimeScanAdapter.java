/*
 * Bridges a client-supplied ScanStrategy into the VSM real-time scan manager's
 * RealTimeScanStrategy. getStrategy hands back a VSMScanStrategy whose per-object callback
 * rebuilds a ScanObj from the VSMScanObj, wraps it in a ScanSource, asks the client strategy for a
 * technology code and translates that code to a VSM technology. The client strategy is read from
 * the field on each callback, so setStrategy also affects strategies returned earlier. No VSM scan
 * policies are supplied.
 */
package com.zenrivio.sdk.realtime;

import android.content.Context;

import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.impl.AppScanObj;
import com.zenrivio.dsf.scan.impl.FileScanObj;
import com.zenrivio.dsf.scan.impl.MmsMessageScanObj;
import com.zenrivio.dsf.scan.impl.SmsMessageScanObj;
import com.zenrivio.sdk.oas.RealTimeScanAdapter.TechnologyStrategy;
import com.zenrivio.sdk.vsm.ScanStrategy;
import com.zenrivio.sdk.vsm.content.ScanSource;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager.RealTimeScanStrategy;
import com.zenrivio.sdk.vsm.scan.VSMAppScanObj;
import com.zenrivio.sdk.vsm.scan.VSMFileScanObj;
import com.zenrivio.sdk.vsm.scan.VSMMmsMsgScanObj;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy;
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy;
import com.zenrivio.sdk.vsm.scan.VSMSmsMsgScanObj;
import com.zenrivio.vsm.impl.ScanSourceFactory;

import java.util.List;

/**
 * An adapter class for clients to set their own realtime-scan strategy.
 */

public final class RealTimeScanAdapter implements RealTimeScanStrategy {
    private Context context;
    /**
     * Client strategy consulted on every scan decision; setStrategy may replace it or set it to
     * null.
     */
    private ScanStrategy strategy;

    public RealTimeScanAdapter(final Context context, final TechnologyStrategy strategy) {
        this.strategy = strategy;
        this.context = context;
    }

    /**
     * Takes effect at once, including for VSMScanStrategy instances that getStrategy already
     * returned.
     */
    public void setStrategy(final ScanStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * RealTimeScanTaskProvider.findPolicy treats this null list as having no policies, so the app
     * and file tasks get no VSM policy.
     */
    @Override
    public List<VSMScanPolicy> getPolicies() {
        // No VSM policies
        return null;
    }

    @Override
    public VSMScanStrategy getStrategy() {
        // With no client strategy at call time, no VSM strategy is produced at all.
        if (strategy == null) {
            return null;
        }
        return vsmScanObj -> {
            // Checked again inside the callback because setStrategy may clear the field after the
            // lambda was handed out; scanning then falls back to all technologies.
            if (strategy == null) {
                return VSMScanStrategy.TECHNOLOGY.ALL;
            }
            ScanSource source = ScanSourceFactory.fromScanObj(createScanObj(vsmScanObj));
            int type = strategy.getTechnology(source);
            // Map the client's technology code to the VSM technology
            switch (type) {
                // Example: a code of 2 yields CLOUD, while 0, 3 or any other unlisted code yields
                // NONE.
                case -1:
                    return VSMScanStrategy.TECHNOLOGY.ALL;
                case 1:
                    return VSMScanStrategy.TECHNOLOGY.SIGNATURE;
                case 2:
                    return VSMScanStrategy.TECHNOLOGY.CLOUD;
                default:
                    return VSMScanStrategy.TECHNOLOGY.NONE;
            }
        };

    }

    /**
     * Rebuilds a scan object from the VSM one: apps by package name, files by ID, and SMS and MMS
     * with no message argument; any other type yields null.
     */
    private ScanObj createScanObj(VSMScanObj obj) {
        ScanObj scanObj = null;
        if (obj instanceof VSMAppScanObj) {
            String pkgname = ((VSMAppScanObj) obj).getPkgName();
            scanObj = new AppScanObj(context, pkgname);
        } else if (obj instanceof VSMFileScanObj) {
            scanObj = new FileScanObj(obj.getID());
        } else if (obj instanceof VSMSmsMsgScanObj) {
            scanObj = new SmsMessageScanObj(context, null);
        } else if (obj instanceof VSMMmsMsgScanObj) {
            scanObj = new MmsMessageScanObj(context, null);
        }
        return scanObj;
    }
}
