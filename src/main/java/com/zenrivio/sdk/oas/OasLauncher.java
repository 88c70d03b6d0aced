/*
 * Process-wide singleton that runs the on-access scanners for packages, messages, file changes and
 * app pre-install. start builds the four scanners and enables each according to its boolean
 * setting. While started, it keeps a package receiver registered. stop disables and drops the
 * scanners. Pre-install detections arrive through onInfected and are forwarded to the delegate set
 * by setDelegate.
 */
package com.zenrivio.sdk.oas;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.sdk.manager.RealTimeScanManagerImpl;
import com.zenrivio.sdk.monitor.FileMonitorUtils;
import com.zenrivio.vsm.impl.VsmPropertyStore;
import com.zenrivio.vsm.sdk.receiver.PackageBroadcastReceiver;

import java.util.Iterator;
import java.util.LinkedList;

import app.oas.AppPreInstallScanner;
import app.oas.FileChangeScanner;
import app.oas.MessageOasScanner;
import app.oas.OasDefaults;
import app.oas.OasScanner;
import app.oas.PackageOasScanner;
import app.callback.FileScanner;
import app.callback.VirusScanManager;

public final class OasLauncher implements AppPreInstallScanner.AppPreInstallListener {
   private static OasLauncher instance;
   /**
    * Guards creation of the shared instance so concurrent first calls build only one.
    */
   private static final Object lock = new Object();
   private AppPreInstallScanner.AppPreInstallListener delegate;
   private PackageBroadcastReceiver packageReceiver;
   private final LinkedList scanners = new LinkedList();
   private boolean started = false;
   private final Context context;
   private final VsmPropertyStore settings;

   /**
    * Returns null only when no instance exists yet and context is null. Once created, later calls
    * return the same instance and ignore their context.
    */
   public static OasLauncher getInstance(Context context) {
      synchronized(lock) {
         if(instance == null) {
            if(context == null) {
               return null;
            }

            instance = new OasLauncher(context);
         }

         return instance;
      }
   }

   /**
    * Does nothing unless started. The receiver object is kept after removal, so the next start
    * registers the same one again.
    */
   public final void stop() {
      if(this.started) {
         McLog.INSTANCE.d("SDKVSMOasLauncher", "stop.");
         McLog.INSTANCE.d("SDKVSMOasLauncher", "disableAllOasScan.");
         Iterator i$ = this.scanners.iterator();

         while(i$.hasNext()) {
            ((OasScanner)i$.next()).disable();
         }

         this.scanners.clear();
         PackageReceiverRegistry.removeReceiver(this.packageReceiver);
         this.started = false;
      }

   }

   /**
    * Maps a scanner name to its setting key, for example "OasScanMsg" gives "oas_message_scan". An
    * unknown name leads to a lookup with a null key and a default of false.
    */
   private boolean isScanTypeEnabled(String scanType) {
      String propertyName;
      switch(scanType) {
         case "OasScanFile":
            propertyName = "oas_file_scan";
            break;
         case "OasScanApp":
            propertyName = "oas_package_scan";
            break;
         case "OasScanMsg":
            propertyName = "oas_message_scan";
            break;
         case "OasScanAppPreInstall":
            propertyName = "oas_app_preinstall";
            break;
         default:
            propertyName = null;
            break;
      }

      return this.settings.getBoolean(propertyName, false);
   }

   public final void start() {
      if(!this.started) {
         McLog.INSTANCE.d("SDKVSMOasLauncher", "start.");

         // When no VirusScanManager or realtime manager is available, fileScanner stays null and
         // every scanner below is built with null.
         VirusScanManager mgr = VirusScanManager.getInstance(this.context);
         FileScanner fileScanner = null;
         if(mgr != null) {
            fileScanner = (FileScanner)mgr.getManager("sdk:RealtimeScanMgr");
         }

         McLog.INSTANCE.d("SDKVSMOasLauncher", "loadOasScan.hasMgr:" + (fileScanner != null));
         // The list is cleared and rebuilt on every start, so scanners from an earlier run are not
         // reused.
         this.scanners.clear();
         new OasDefaults();
         this.scanners.add(new PackageOasScanner(this.context, fileScanner));
         this.scanners.add(new MessageOasScanner(this.context, fileScanner));
         // The default watch configuration is a single "/sdcard" entry marked as watched. The two
         // numbers are passed through to FileChangeScanner unchanged.
         String watchPath = this.settings.getString("oas_file_scan_watch_path", "{\"values\":[{\"path\":\"/sdcard\",\"isWatched\":true}]}");
         int ssInterval = this.settings.getInt("oas_file_scan_ss_interval", 3000);
         int ssThreshold = this.settings.getInt("oas_file_scan_ss_threshold", 300);
         this.scanners.add(new FileChangeScanner(this.context, fileScanner, FileMonitorUtils.parseConfig(watchPath), ssInterval, ssThreshold));
         // Passing this as the listener routes pre-install detections to onInfected, which
         // forwards them to the delegate.
         this.scanners.add(new AppPreInstallScanner(this.context, fileScanner, this));
         // Scanners are enabled or disabled before the receiver is registered and before started
         // becomes true.
         this.applyScannerStates();
         if(this.packageReceiver == null) {
            this.packageReceiver = new PackageBroadcastReceiver();
         }

         PackageReceiverRegistry.addReceiver(this.packageReceiver);
         this.started = true;
      }

   }

   public final void setDelegate(RealTimeScanManagerImpl aDelegate) {
      this.delegate = aDelegate;
   }

   @Override
   public final void onInfected(String pkgName, InfectedObj infectedObj, ApplicationInfo app) {
      AppPreInstallScanner.AppPreInstallListener listener = this.delegate;
      if(listener != null) {
         listener.onInfected(pkgName, infectedObj, app);
      }

   }

   /**
    * Disables every scanner first, then turns back on only those whose setting is true, holding
    * the list's lock throughout. The argument is not read.
    */
   public final void restartScanners(boolean bGlobalDisabled) {
      synchronized(this.scanners) {
         Iterator i$ = this.scanners.iterator();

         while(i$.hasNext()) {
            ((OasScanner)i$.next()).disable();
         }

         this.applyScannerStates();
      }
   }

   /**
    * Converts a setting key to a scanner name, which isScanTypeEnabled converts back. For the four
    * known keys this reads the setting of the same name, e.g. "oas_file_scan" reads
    * "oas_file_scan"; any other key reads a null key.
    */
   public final boolean isOasTypeEnabled(String oasType) {
      String oasScanType;
      switch(oasType) {
      case "oas_message_scan":
         oasScanType = "OasScanMsg";
         break;
      case "oas_file_scan":
         oasScanType = "OasScanFile";
         break;
      case "oas_app_preinstall":
         oasScanType = "OasScanAppPreInstall";
         break;
      case "oas_package_scan":
         oasScanType = "OasScanApp";
         break;
      default:
         oasScanType = null;
         break;
      }

      return this.isScanTypeEnabled(oasScanType);
   }

   /**
    * Capability registration runs once, when the singleton is first created.
    */
   private OasLauncher(Context context) {
      this.context = context.getApplicationContext();
      this.settings = VsmPropertyStore.getInstance(this.context);
      (new CapabilityRegistrar(this.context)).registerCapabilities();
   }

   /**
    * Each scanner is enabled or disabled according to the setting matched to its name. A scanner
    * whose name matches none of the four is disabled.
    */
   public final void applyScannerStates() {
      McLog.INSTANCE.d("SDKVSMOasLauncher", "checkAndEnable.");
      Iterator i$ = this.scanners.iterator();

      while(i$.hasNext()) {
         OasScanner oas = (OasScanner)i$.next();
         if(this.isScanTypeEnabled(oas.getName())) {
            oas.enable();
         } else {
            oas.disable();
         }
      }

   }
}
