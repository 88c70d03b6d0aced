/*
 * Concrete on-access strategy that inherits the single-scanner setup and adds an app policy and a
 * file policy, built from the same context and strategy field.
 */
package com.zenrivio.sdk.oas;

import android.content.Context;

import com.zenrivio.sdk.scanrequest.AppScanPolicy;
import com.zenrivio.sdk.scanrequest.FileScanPolicy;
import com.zenrivio.sdk.vsm.ScanStrategy;

import java.util.ArrayList;
import java.util.List;

public final class ExtendedOasScanStrategy extends BaseOasScanStrategy {
   private ScanStrategy strategy;

   public ExtendedOasScanStrategy(Context context) {
      super(context);
   }

   @Override
   public final List getScanPolicies() {
      // Both policies are built anew on each call, so callers never share policy objects between
      // calls.
      ArrayList builders = new ArrayList(1);
      builders.add(new AppScanPolicy(this.context, this.strategy));
      builders.add(new FileScanPolicy(this.context, this.strategy));
      return builders;
   }
}
