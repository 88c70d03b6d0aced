/*
 * Static helpers that turn engine scan objects into SDK results and push them to an observer.
 * Every threat becomes a ThreatInfoScanResult, carrying the cloud fail code as metadata when that
 * token is set. Clean objects are split into unknown and categorized results using scanner tokens.
 * RealTimeScanAdapter calls these helpers from its callbacks.
 */
package com.zenrivio.sdk.oas;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.scanwrap.ScanSourceResult;
import com.zenrivio.sdk.scanwrap.SdkThreatImpl;
import com.zenrivio.sdk.scanwrap.SourceCategoryResult;
import com.zenrivio.sdk.scanwrap.ThreatInfoScanResult;
import com.zenrivio.sdk.vsm.RealTimeScan;
import com.zenrivio.sdk.vsm.ScanObserver;
import com.zenrivio.sdk.vsm.content.ScanSource;
import com.zenrivio.vsm.impl.ScanSourceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.oas.AppPreInstallScanner;
import app.callback.FileScanner;

public abstract class RealTimeScanSupport implements AppPreInstallScanner.AppPreInstallListener, RealTimeScan, FileScanner.ScanObserver2 {
   /**
    * Flattens all threats of all objects into one list. Example: objects with 1 and 3 threats give
    * 4 results. Returns null for null or empty input, or when no object has threats.
    */
   public static List toScanResults(List results) {
      if(results != null && results.size() > 0) {
         List list = new ArrayList();
         Iterator iter = results.iterator();

         while(iter.hasNext()) {
            InfectedObj infectedObj = (InfectedObj) iter.next();
            Iterator iter2 = Arrays.asList(infectedObj.getThreats()).iterator();

            while(iter2.hasNext()) {
               ThreatInfoScanResult tir = new ThreatInfoScanResult(new SdkThreatImpl((Threat)iter2.next()));
               // The fail code comes from the owning object, so every threat of one object carries
               // the same code.
               Integer failCode = (Integer)infectedObj.getScanObj().getToken("CloudAppScanner.FailCode");
               if(failCode != null) {
                  tir.putMeta("com.zenrivio.vsm.cloud.scan.error.code", failCode);
                  McLog.INSTANCE.d("RealTimeScanImpl", "cloud scan error code is " + failCode);
               }

               list.add(tir);
            }
         }

         if(list.size() != 0) {
            return list;
         }

         return null;
      } else {
         return null;
      }
   }

   public static void notifyInfectedObj(InfectedObj infectedObj, ScanObserver observer) {
      if(observer != null) {
         // One source is built per object and shared by every onScanned call, one call per threat.
         ScanSource source = ScanSourceFactory.fromScanObj(infectedObj.getScanObj());
         Iterator iter = Arrays.asList(infectedObj.getThreats()).iterator();

         while(iter.hasNext()) {
            ThreatInfoScanResult tir = new ThreatInfoScanResult(new SdkThreatImpl((Threat)iter.next()));
            Integer failCode = (Integer)infectedObj.getScanObj().getToken("CloudAppScanner.FailCode");
            if(failCode != null) {
               tir.putMeta("com.zenrivio.vsm.cloud.scan.error.code", failCode);
               McLog.INSTANCE.d("RealTimeScanImpl", "cloud scan error code is " + failCode);
            }

            observer.onScanned(source, tir);
         }
      }

   }

   public static void notifyScanObj(ScanObj scanObj, ScanObserver observer) {
      if(observer != null) {
         ScanSource source = ScanSourceFactory.fromScanObj(scanObj);
         Integer failCode = (Integer)scanObj.getToken("CloudAppScanner.FailCode");
         Boolean isCloudUnknown = (Boolean)scanObj.getToken("CloudAppScanner.Unknown");
         Boolean isMcsUnknown = (Boolean)scanObj.getToken("McsObjectScanner.Unknown");
         boolean isUnknown = true;
         // The object counts as unknown when either token is true. Example: cloud token null and
         // Mcs token true gives unknown. Both null or false gives categorized.
         if((isCloudUnknown == null || !isCloudUnknown.booleanValue()) && (isMcsUnknown == null || !isMcsUnknown.booleanValue())) {
            isUnknown = false;
         }

         String sMCAppHash = (String)scanObj.getToken("McsObjectScanner.MCAppHash");
         McLog.INSTANCE.d("RealTimeScanImpl", "cloud scan error code is " + failCode + ", ScanObj:" + scanObj + ", isUnknown:" + isUnknown);
         Object result;
         if(isUnknown) {
            result = new ScanSourceResult(source);
            // Unknown results get the fail code only when it is present, while categorized results
            // below get the key even when the code is null.
            if(failCode != null) {
               ((ScanSourceResult)result).putMeta("com.zenrivio.vsm.cloud.scan.error.code", failCode);
               McLog.INSTANCE.d("RealTimeScanImpl", "cloud scan error code for unknown result is " + failCode);
            }
         } else {
            result = new SourceCategoryResult(source);
            ((SourceCategoryResult)result).putMeta("com.zenrivio.vsm.cloud.scan.error.code", failCode);
            McLog.INSTANCE.d("RealTimeScanImpl", "cloud scan error code is " + failCode);
         }

         // The hash is attached to either result kind through the ScanSourceResult type, which the
         // final call also casts to.
         if(sMCAppHash != null) {
            McLog.INSTANCE.d("RealTimeScanImpl", "App Hash:" + sMCAppHash);
            ((ScanSourceResult)result).putMeta("com.security.mcafee.app.scan.hash", sMCAppHash);
         }

         observer.onScanned(source, (ScanSourceResult)result);
      }

   }
}
