/*
 * Base for content-specific scan policies in which a VSM scan strategy decides, per object and
 * scanner, which scanning technology runs. Without a strategy it defers to the default core
 * policy. With one, it sets each McsObjectScanner's cloud, local and cave engines before scanning
 * and counts each applied scanner as critical or reference. After each scan it resets those
 * engines to the policy's own enable flags.
 */
package com.zenrivio.sdk.policy;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.DefaultScanPolicy;
import com.zenrivio.dsf.scan.core.ObjectScanner;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanPolicy;
import com.zenrivio.dsf.scan.impl.McsObjectScanner;
import com.zenrivio.sdk.infection.ScanObjAdapter;
import com.zenrivio.sdk.scanrequest.ScanRequestFactory;
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy;

import java.util.Iterator;
import java.util.List;

public abstract class BaseScanPolicy extends DefaultScanPolicy {
    private VSMScanStrategy strategy;
    /**
     * McsObjectScanner engines are reset to these values after each scan this policy runs; all of
     * them start true.
     */
    private boolean cloudEnabled = true;
    private boolean localEnabled = true;
    private boolean caveEnabled = true;

    /**
     * Called for the cave toggles chosen by the strategy, but not for the reset after scanning.
     */
    public void setCaveScanner(McsObjectScanner mcsObjectScanner, boolean set) {
        mcsObjectScanner.enableCaveScanner(set);
    }

    public final void setStrategy(VSMScanStrategy scanStrategy) {
        this.strategy = scanStrategy;
    }

    public final void setLocalEnabled(boolean set) {
        this.localEnabled = set;
    }

    public final void setCloudEnabled(boolean set) {
        this.cloudEnabled = set;
    }

    public final void setCaveEnabled(boolean set) {
        this.caveEnabled = set;
    }

    @Override
    public ScanPolicy.ScanCount scan(List scanners, ScanObj scanObj) {
        if (strategy == null) {
            return super.scan(scanners, scanObj);
        }

        ScanPolicy.ScanCount retVal = new ScanPolicy.ScanCount();
        if (scanners != null && scanObj != null) {
            Iterator iterator = scanners.iterator();

            while(iterator.hasNext()) {
                ObjectScanner scanner = (ObjectScanner)iterator.next();
                // The strategy sees a VSM wrapper of the object, or null when the content type has
                // no wrapper.
                VSMScanStrategy.TECHNOLOGY technology = strategy.getTechnology(ScanObjAdapter.toVsmScanObj(scanObj));
                // Technologies not handled below leave the scanner applied
                boolean skip = false;
                if (VSMScanStrategy.TECHNOLOGY.ALL == technology) {
                    // ALL applies every non-null scanner and turns on all engines of an
                    // McsObjectScanner.
                    skip = scanner == null;
                    if (scanner instanceof McsObjectScanner) {
                        McsObjectScanner cScanner = (McsObjectScanner)scanner;
                        cScanner.enableCloudScanner(true);
                        cScanner.enableLocalScanners(true);
                        setCaveScanner(cScanner, true);
                    }
                } else if (VSMScanStrategy.TECHNOLOGY.NONE == technology) {
                    skip = true;
                } else {
                    // CLOUD and CAVE run only the chosen unknown-object engine, with the local
                    // engines off. Any scanner is then applied only to apps, or to files that the
                    // factory recognises as APKs. For example, a FILE object whose URI is not an
                    // APK is skipped.
                    boolean enableUnknownScanners = VSMScanStrategy.TECHNOLOGY.CLOUD == technology || VSMScanStrategy.TECHNOLOGY.CAVE == technology;
                    if (enableUnknownScanners) {
                        if (scanner instanceof McsObjectScanner) {
                            McsObjectScanner cScanner = (McsObjectScanner)scanner;
                            cScanner.enableCloudScanner(VSMScanStrategy.TECHNOLOGY.CLOUD == technology);
                            setCaveScanner(cScanner, VSMScanStrategy.TECHNOLOGY.CAVE == technology);
                            cScanner.enableLocalScanners(false);
                        }

                        skip = !(scanObj.getContentType().equals(ContentType.FILE.getTypeString()) ? ScanRequestFactory.isApkFile(scanObj.getURI()) : scanObj.getContentType().equals(ContentType.APP.getTypeString()));
                    } else if (VSMScanStrategy.TECHNOLOGY.SIGNATURE == technology) {
                        // SIGNATURE applies only McsObjectScanner, with just its local engines on;
                        // other scanners are skipped.
                        skip = !(scanner instanceof McsObjectScanner);
                        if (scanner instanceof McsObjectScanner) {
                            McsObjectScanner cScanner = (McsObjectScanner)scanner;
                            cScanner.enableCloudScanner(false);
                            setCaveScanner(cScanner, false);
                            cScanner.enableLocalScanners(true);
                        }
                    }
                }

                McLog log = McLog.INSTANCE;
                // Logs each scanner with the object ID and whether it will be applied.
                log.d("VSMDefaultScanPolicy",
                        com.google.android.gms.internal.mlkit_vision_text_common.a_2.o(log, "VSMDefaultScanPolicy",
                        "Content : " + scanObj.getID(), new Object[0], "Apply ").append(scanner).append("? ").append(!skip)
                        .toString());
                if (!skip) {
                    // Each applied scanner is counted once, according to its own isCritical flag.
                    if (scanner.isCritical()) {
                        retVal.critical++;
                    } else {
                        retVal.reference++;
                    }

                    scanner.scan(scanObj);
                    if (scanner instanceof McsObjectScanner) {
                        McsObjectScanner cScanner = (McsObjectScanner)scanner;
                        // Resetting to the policy flags after the scan keeps the strategy's engine
                        // choice from staying on the scanner once this object is done. Skipped
                        // scanners are not reset, and the cave reset bypasses setCaveScanner.
                        cScanner.enableCloudScanner(this.cloudEnabled);
                        cScanner.enableLocalScanners(this.localEnabled);
                        cScanner.enableCaveScanner(this.caveEnabled);
                    }
                }
            }
        }

        return retVal;
    }

}
