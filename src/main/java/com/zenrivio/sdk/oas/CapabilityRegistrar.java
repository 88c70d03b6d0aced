/*
 * Sets up the capability tree used for file-change and app pre-install monitoring, once it is
 * needed. A CapabilityManagerImpl is added to the Framework. Two capability implementations are
 * added to that manager, each holding two providers followed by a default strategy. OasLauncher
 * runs this from its constructor.
 */
package com.zenrivio.sdk.oas;

import android.content.Context;

import com.zenrivio.android.framework.Framework;
import com.zenrivio.asf.applicationsecurity.ASFApplicationSecurityProvider;
import com.zenrivio.asf.filesystemsecurity.AsfFileChangeMonitorProvider;
import com.zenrivio.capability.CapabilityManagerDelegate;
import com.zenrivio.capability.CapabilityManagerImpl;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapabilityImpl;
import com.zenrivio.capability.applicationsecurity.DefaultAppPreInstallationMonitorCapabilityStrategy;
import com.zenrivio.capability.filesystemsecurity.DefaultFileChangeMonitorCapabilityStrategy;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapabilityImpl;
import com.zenrivio.systemprovider.pkginstall.SystemApplicationSecurityProvider;
import com.zenrivio.vsm.impl.ActionCallback;
import com.zenrivio.vsmandroid.VSMMediaFileChangeMonitorProvider;

public final class CapabilityRegistrar {
   private final Context context;

   public CapabilityRegistrar(Context context) {
      this.context = context;
   }

   public final void registerCapabilities() {
      // Two guards: the tree is built only when the dependency injector has no capability manager
      // and a fresh delegate also finds no "mfe:FileChangeMonitorCapability". If either lookup
      // returns something, nothing is created.
      if(ActionCallback.getInstance().getDependencyInjector().getCapabilityManager() == null) {
         if(((FileChangeMonitorCapability)(new CapabilityManagerDelegate(this.context)).getCapability("mfe:FileChangeMonitorCapability")) == null) {
            CapabilityManagerImpl content = new CapabilityManagerImpl(this.context);
            Framework.getInstance(this.context).addItem(content);
            // Each capability is attached to the manager before its providers and strategy are
            // added to it, and the strategy is always the last item added.
            FileChangeMonitorCapabilityImpl fcc = new FileChangeMonitorCapabilityImpl(this.context);
            content.addItem(fcc);
            fcc.addItem(new AsfFileChangeMonitorProvider(this.context));
            fcc.addItem(new VSMMediaFileChangeMonitorProvider(this.context));
            fcc.addItem(new DefaultFileChangeMonitorCapabilityStrategy());
            AppPreInstallationMonitorCapabilityImpl apic = new AppPreInstallationMonitorCapabilityImpl(this.context);
            content.addItem(apic);
            apic.addItem(new ASFApplicationSecurityProvider(this.context));
            apic.addItem(new SystemApplicationSecurityProvider(this.context));
            apic.addItem(new DefaultAppPreInstallationMonitorCapabilityStrategy());
         }
      }
   }
}
