/*
 * Singleton bridge between the realtime scan manager and SDK observers. Enable, disable and
 * isEnabled map "oas_*" type keys to RTS_TYPE values on the manager. Engine callbacks (detected,
 * clean, started, finished, pre-install infected) are routed to the observer registered for the
 * matching key. setScanObserver also registers or removes this object as an observer of the
 * realtime FileScanner, depending on whether any observer remains. Strategy changes go through a
 * wrapping strategy that is reinstalled on the manager.
 */
package com.zenrivio.sdk.oas;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.sdk.vsm.RealTimeScan;
import com.zenrivio.sdk.vsm.ScanObserver;
import com.zenrivio.sdk.vsm.ScanStrategy;
import com.zenrivio.sdk.vsm.content.ScanApplication;
import com.zenrivio.sdk.vsm.content.ScanMessageBase;
import com.zenrivio.sdk.vsm.content.ScanPath;
import com.zenrivio.sdk.vsm.content.ScanSource;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;
import com.zenrivio.sdk.manager.RealTimeScanManagerImpl;

import java.util.HashMap;
import java.util.List;

import app.oas.AppPreInstallScanner;
import app.callback.FileScanner;
import app.callback.VirusScanManager;

public final class RealTimeScanAdapter implements AppPreInstallScanner.AppPreInstallListener, RealTimeScan, FileScanner.ScanObserver2 {
   private static RealTimeScanAdapter instance;
   private final TechnologyStrategy defaultStrategy = new TechnologyStrategy();
   /**
    * Keys are the internal type strings such as "oas_file_scan", and each key holds at most one
    * observer.
    */
   private final HashMap observers;
   private final com.zenrivio.sdk.realtime.RealTimeScanAdapter oasStrategy;
   private final VSMRealTimeScanManager realTimeManager;
   private FileScanner scanManager;

   /**
    * The first call casts the manager to RealTimeScanManagerImpl, restores its defaults, then
    * installs the default TechnologyStrategy. Later calls return the same instance and ignore both
    * arguments.
    */
   public static synchronized RealTimeScanAdapter getInstance(Context context, VSMRealTimeScanManager vSMRealTimeScanManager) {
      if(instance == null) {
         RealTimeScanAdapter adapter = new RealTimeScanAdapter(context, vSMRealTimeScanManager);
         instance = adapter;
         ((RealTimeScanManagerImpl)adapter.realTimeManager).restoreDefaultValue();
         adapter.setScanStrategy(adapter.defaultStrategy);
      }

      return instance;
   }

   @Override
   public final void onDetected(InfectedObj infectedObj) {
      // The engine's content type picks the observer; a type with no mapping gives null, and the
      // notify call then does nothing.
      String type = toOasType(infectedObj.getContentType());
      ScanObserver observer = null;
      if(this.observers.containsKey(type)) {
         observer = (ScanObserver)this.observers.get(type);
      }

      RealTimeScanSupport.notifyInfectedObj(infectedObj, observer);
   }

   @Override
   public final void onClean(ScanObj scanObj, int errCode) {
      String type = toOasType(scanObj.getContentType());
      ScanObserver observer = null;
      if(this.observers.containsKey(type)) {
         observer = (ScanObserver)this.observers.get(type);
      }

      RealTimeScanSupport.notifyScanObj(scanObj, observer);
   }

   @Override
   public final void onScanStarted(String oasScanType) {
      // An empty or null name returns early, which also keeps toInternalType from switching on
      // null.
      if(!TextUtils.isEmpty(oasScanType)) {
         String type = toInternalType(oasScanType);
         ScanObserver observer = null;
         if(this.observers.containsKey(type)) {
            observer = (ScanObserver)this.observers.get(type);
         }

         if(observer != null) {
            observer.onStarted();
         }

      }
   }

   @Override
   public final void onInfected(String pkgName, InfectedObj infectedObj, ApplicationInfo app) {
      if(infectedObj == null) {
         return;
      }

      // Pre-install detections always go to the "oas_app_preinstall" observer, whatever the
      // object's content type.
      RealTimeScanSupport.notifyInfectedObj(infectedObj, this.observers.containsKey("oas_app_preinstall") ? (ScanObserver)this.observers.get("oas_app_preinstall") : null);
   }

   @Override
   public final void onScanFinished(String scanType, String path, List results) {
      McLog.INSTANCE.d("RealTimeScanImplAdapter", "onScanFinish aOasScannerType:" + scanType);
      if(TextUtils.isEmpty(scanType)) {
         return;
      }

      scanType = toInternalType(scanType);
      ScanObserver observer = null;
      if(this.observers.containsKey(scanType)) {
         observer = (ScanObserver)this.observers.get(scanType);
      }

      if(observer != null) {
         // The observer gets null when results is null, empty, or holds no threats.
         observer.onCompleted(RealTimeScanSupport.toScanResults(results));
      }

   }

   private RealTimeScanAdapter(Context context, VSMRealTimeScanManager manager) {
      context = context.getApplicationContext();
      VirusScanManager vsm = VirusScanManager.getInstance(context);
      if(vsm != null) {
         // If the VirusScanManager or its realtime manager is missing, scanManager stays null.
         this.scanManager = (FileScanner)vsm.getManager("sdk:RealtimeScanMgr");
      }

      this.realTimeManager = manager;
      this.observers = new HashMap(3);
      // The wrapper starts around the default strategy, and it is installed on the manager before
      // getInstance sets anything else.
      this.oasStrategy = new com.zenrivio.sdk.realtime.RealTimeScanAdapter(context, this.defaultStrategy);
      this.realTimeManager.setStrategy(this.oasStrategy);
   }

   private static String toInternalType(String oasType) {
      String internalType;
      switch(oasType) {
      case "OasScanFile":
         internalType = "oas_file_scan";
         break;
      case "OasScanApp":
         internalType = "oas_package_scan";
         break;
      case "OasScanMsg":
         internalType = "oas_message_scan";
         break;
      case "OasScanAppPreInstall":
         internalType = "oas_app_preinstall";
         break;
      default:
         internalType = null;
         break;
      }

      return internalType;
   }

   /**
    * Example: a FILE type string gives "oas_file_scan", MMS or SMS gives "oas_message_scan", APP
    * gives "oas_package_scan". Matching ignores case, and anything else gives null.
    */
   private static String toOasType(String type) {
      return ContentType.FILE.getTypeString().equalsIgnoreCase(type)?"oas_file_scan": (!ContentType.MMS.getTypeString().equalsIgnoreCase(type) && !ContentType.SMS.getTypeString().equalsIgnoreCase(type)?(ContentType.APP.getTypeString().equalsIgnoreCase(type)?"oas_package_scan":null):"oas_message_scan");
   }

   /**
    * Unknown keys give null; a null key throws NullPointerException from the string switch.
    */
   private static VSMRealTimeScanManager.RTS_TYPE toRtsType(String oasScanType) {
      switch(oasScanType) {
      case "oas_message_scan":
         return VSMRealTimeScanManager.RTS_TYPE.MESSAGE;
      case "oas_file_scan":
         return VSMRealTimeScanManager.RTS_TYPE.FILE;
      case "oas_app_preinstall":
         return VSMRealTimeScanManager.RTS_TYPE.APP_PRE_INSTALL;
      case "oas_package_scan":
         return VSMRealTimeScanManager.RTS_TYPE.PACKAGE;
      default:
         return null;
      }
   }

   @Override
   public final synchronized void disable(String scanType) {
      VSMRealTimeScanManager.RTS_TYPE type = toRtsType(scanType);
      if(type != null) {
         this.realTimeManager.disable(type);
      }

   }

   @Override
   public final synchronized void enable(String scanType) {
      VSMRealTimeScanManager.RTS_TYPE type = toRtsType(scanType);
      if(type != null) {
         this.realTimeManager.enable(type);
      }

      // The wrapper strategy is reinstalled on every enable call, even when the key is unknown and
      // nothing was enabled.
      this.realTimeManager.setStrategy(this.oasStrategy);
   }

   @Override
   public final boolean isEnabled(String scanType) {
      synchronized(this) {
         VSMRealTimeScanManager.RTS_TYPE type = toRtsType(scanType);
         // False both for an unknown key and for a known type the manager reports as disabled.
         if(type == null || !this.realTimeManager.isEnabled(type)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final synchronized void setScanObserver(String scanType, ScanObserver observer) {
      // Observers are stored or removed only for enabled types. For a disabled type the map is
      // left as it is, but listener registration below is still updated. Example: with one stored
      // observer, passing null for an enabled type empties the map, so this adapter is removed
      // from scanManager.
      if(this.isEnabled(scanType)) {
         if(observer == null) {
            this.observers.remove(scanType);
         } else {
            this.observers.put(scanType, observer);
         }
      }

      if(this.observers.size() > 0) {
         this.scanManager.addObserver(this);
      } else {
         this.scanManager.removeObserver(this);
      }

   }

   @Override
   public final synchronized void setScanStrategy(ScanStrategy strategy) {
      // The caller's strategy is set inside the wrapper rather than installed directly, and the
      // wrapper is then pushed back to the manager.
      this.oasStrategy.setStrategy(strategy);
      this.realTimeManager.setStrategy(this.oasStrategy);
   }

   public static final class TechnologyStrategy implements ScanStrategy {
      private TechnologyStrategy() {
      }

      @Override
      public final int getTechnology(ScanSource source) {
         if(source != null) {
            if(!(source instanceof ScanPath)) {
               if(source instanceof ScanApplication) {
                  return -1;
               }

               if(!(source instanceof ScanMessageBase)) {
                  return 0;
               }
            }

            return 1;
         }

         return 0;
      }
   }
}
