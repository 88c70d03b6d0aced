/*
 * Base scan policy that asks the scan strategy, for each item, which technology to use, and
 * switches the broker scanner's local, cloud and cave parts to match before scanning. After the
 * broker scans, its parts are set back to this policy's enabled flags, so one item's choice does
 * not carry over to the next. Without a strategy, the default policy is used. Subclasses may
 * override the cave hook to add settings.
 */
package com.zenrivio.sdk.scanrequest;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.DefaultScanPolicy;
import com.zenrivio.dsf.scan.core.ObjectScanner;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanPolicy;
import com.zenrivio.dsf.scan.impl.McsObjectScanner;
import com.zenrivio.sdk.vsm.ScanStrategy;
import com.zenrivio.vsm.impl.ScanSourceFactory;

import java.util.Iterator;
import java.util.List;

public abstract class StrategyScanPolicy extends DefaultScanPolicy {
    private ScanStrategy strategy = null;
    /**
     * These are the states the broker is restored to after scanning. They default to true until
     * the setters run; the cave flag has no setter, so it stays true.
     */
    private boolean cloudEnabled = true;
    private boolean localEnabled = true;
    private boolean caveEnabled = true;

    /**
     * Called per item with the cave state the strategy chose. Overrides should call this so that
     * the toggle itself still happens.
     */
    public void configureCaveScanner(McsObjectScanner objectScanner, boolean enabled) {
        objectScanner.enableCaveScanner(enabled);
    }

    public final void setStrategy(ScanStrategy strategy) {
        this.strategy = strategy;
    }

    public final void setLocalEnabled(boolean enabled) {
        localEnabled = enabled;
    }

    public final void setCloudEnabled(boolean enabled) {
        cloudEnabled = enabled;
    }

    @Override
    public ScanPolicy.ScanCount scan(List scanners, ScanObj item)
    {
        if(strategy == null) {
            return super.scan(scanners, item);
        }
        // Counts the critical and the reference scanners applied to this item; a skipped scanner
        // adds to neither.
        ScanPolicy.ScanCount count = new ScanPolicy.ScanCount() ;
        if( scanners != null && item != null ){
            Iterator itors = scanners.iterator() ;
            while( itors.hasNext() ){
                ObjectScanner objScanner = null ;
                objScanner = ( ObjectScanner ) itors.next() ;
                boolean useCurScanner = false;
                if(strategy == null){
                    if( objScanner != null ){
                        useCurScanner = true ;
                    }else{
                        useCurScanner = false ;
                    }
                }else {
                    // -1: no preference, 0: skip, 1: device only, 2: cloud only
                    int whichTechnology = strategy.getTechnology(ScanSourceFactory.fromScanObj(item));
                    if (-1 == whichTechnology) {
                        // With no preference, every non-null scanner is used, and the broker gets
                        // all of its parts enabled.
                        useCurScanner = objScanner != null;
                        if (objScanner instanceof McsObjectScanner) {
                            ((McsObjectScanner)objScanner).enableCloudScanner(true);
                            ((McsObjectScanner)objScanner).enableLocalScanners(true);
                            configureCaveScanner(((McsObjectScanner)objScanner), true);
                        }
                    } else if (2 == whichTechnology) {
                        if (objScanner instanceof McsObjectScanner) {
                            ((McsObjectScanner)objScanner).enableCloudScanner(true);
                            ((McsObjectScanner)objScanner).enableLocalScanners(false);
                            configureCaveScanner(((McsObjectScanner)objScanner), false);
                        }
                        // In cloud-only mode, every scanner, broker or not, runs only for APK
                        // files and apps. For example, a file named a.APK qualifies, while b.txt
                        // is skipped.
                        useCurScanner = (item.getContentType().equals(ContentType.FILE.getTypeString()) && ScanRequestFactory.isApkFile(item.getURI()))
                                || item.getContentType().equals(ContentType.APP.getTypeString());
                    } else if (1 == whichTechnology) {
                        // Device-only mode uses every scanner except the broker.
                        useCurScanner = !(objScanner instanceof McsObjectScanner);
                        if (objScanner instanceof McsObjectScanner) {
                            ((McsObjectScanner) objScanner).enableCloudScanner(false);
                            ((McsObjectScanner) objScanner).enableLocalScanners(true);
                            configureCaveScanner(((McsObjectScanner)objScanner), false);
                        }
                    } else if (0 != whichTechnology) {
                        useCurScanner = true;
                    }
                }
                McLog.INSTANCE.d("SdkDefaultScanPolicy", "Content : " + item.getID()) ;
                McLog.INSTANCE.d("SdkDefaultScanPolicy", "Apply " + objScanner + "? " + useCurScanner) ;
                if( !useCurScanner ){
                    continue ;
                }
                if( objScanner.isCritical() ){
                    count.critical ++ ;
                }else{
                    count.reference ++ ;
                }
                objScanner.scan( item ) ;
                // After the broker has scanned, it is set back to this policy's flags, whatever
                // this item's strategy chose.
                if (objScanner instanceof McsObjectScanner) {
                    ((McsObjectScanner) objScanner).enableCloudScanner(cloudEnabled);
                    ((McsObjectScanner) objScanner).enableLocalScanners(localEnabled);
                    ((McsObjectScanner)objScanner).enableCaveScanner(caveEnabled);
                }
            }
        }
        return( count ) ;
    }
}
