/*
 * Builds the scanner list for the file scanner: each getScanners call returns a list holding one
 * new McsObjectScanner, configured from three flags that all start true. The flags are applied at
 * build time, so flag changes affect only scanners built afterwards. Subclasses supply the scan
 * policies.
 */
package com.zenrivio.sdk.oas;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.impl.McsObjectScanner;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import java.util.LinkedList;
import java.util.List;

import app.callback.FileScanner;

public abstract class BaseOasScanStrategy implements FileScanner.ScanContentProvider2 {
   protected final Context context;
   private boolean cloudEnabled;
   private boolean localEnabled;
   private boolean caveEnabled;

   @Override
   public final List getScanners(String s) {
      LinkedList scanners = new LinkedList();
      McsObjectScanner mos = new McsObjectScanner(context);
      mos.enableLocalScanners(localEnabled);
      mos.setScanType(2);
      // Only the "OasScanApp" scan gets the cloud flag applied; for any other name, or null,
      // enableCloudScanner is not called at all.
      if(s != null && s.equals("OasScanApp")) {
         McLog.INSTANCE.d("BaseOasScanStrategy", "Enable cloud scanner.");
         mos.enableCloudScanner(cloudEnabled);
      }

      mos.enableCaveScanner(caveEnabled);
      if(caveEnabled) {
         VsmPropertyStore vsps = VsmPropertyStore.getInstance(this.context);
         // The two stored booleans are passed as 1 or 0, and lupopt is -1 when the property is
         // unset.
         mos.setCaveProperties(vsps.getBoolean("vsm.ca.force.use", false)?1:0, vsps.getBoolean("vsm.ca.can.use", false)?1:0, vsps.getInt("vsm.ca.lupopt", -1));
      }

      scanners.add(mos);
      return scanners;
   }

   public final void setCaveEnabled(boolean caveEnabled) {
      this.caveEnabled = caveEnabled;
   }

   public BaseOasScanStrategy(Context context) {
      this.context = context.getApplicationContext();
      this.cloudEnabled = true;
      this.localEnabled = true;
      this.caveEnabled = true;
   }
}
