/*
 * Builds what the framework composes for virus scanning. The constructor takes the singleton
 * VSMManager from VSMBuilder and applies the given config to it. getComposites returns three
 * objects in order: a keep-alive lock manager, a capability manager holding a pre-installation
 * monitor, and that same virus scan instance.
 */
package com.zenrivio.sdk.vsm.builder;

import android.content.Context;

import androidx.annotation.Keep;

import com.zenrivio.android.alivelock.AliveLockManagerImpl;
import com.zenrivio.android.framework.FrameworkBuilder;
import com.zenrivio.asf.applicationsecurity.ASFApplicationSecurityProvider;
import com.zenrivio.capability.CapabilityManagerImpl;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapabilityImpl;
import com.zenrivio.capability.applicationsecurity.DefaultAppPreInstallationMonitorCapabilityStrategy;
import com.zenrivio.systemprovider.pkginstall.SystemApplicationSecurityProvider;
import com.zenrivio.vsm.impl.VirusScanImpl2;

import java.util.ArrayList;
import java.util.Collection;

/**
 * To build VSMManager i.e. VSMFramework instance
 */
@Keep
public class VSMFrameworkBuilder  implements FrameworkBuilder{

    private final Context mContext;
    private static final String NAME = "fwbuildervsm.virus.scan";

    protected VirusScanImpl2 mVirusScan;

    /**
     * Initializes a new VSMFrameworkBuilder object.
     *
     * @param context The context
     * @param sdkCfg  The sdk configuration of settings
     */
    public VSMFrameworkBuilder(Context context, VSMSDKConfig sdkCfg) {
        mContext = context.getApplicationContext();

        // init virus scan
        mVirusScan = (VirusScanImpl2) VSMBuilder.getInstance(mContext);
        // VSMBuilder.getInstance(context) passes a null config, so the config is applied here
        // instead; it is reapplied to the shared instance each time a builder is constructed.
        mVirusScan.loadConfig2(sdkCfg);
    }

    @Override
    public Collection<Object> getComposites() {
        // The capacity of 2 is only a starting size; the list grows to hold all three items.
        ArrayList<Object> list = new ArrayList<Object>(2);
        list.add(new AliveLockManagerImpl(mContext));

        //pre-installation notification
        CapabilityManagerImpl apCapMgr = new CapabilityManagerImpl(mContext);

        AppPreInstallationMonitorCapabilityImpl prem = new AppPreInstallationMonitorCapabilityImpl(mContext);
        // The monitor gets two security providers and then a default strategy before it is
        // registered with the capability manager.
        prem.addItem(new ASFApplicationSecurityProvider(mContext));
        prem.addItem(new SystemApplicationSecurityProvider(mContext));
        prem.addItem(new DefaultAppPreInstallationMonitorCapabilityStrategy());
        apCapMgr.addItem(prem);
        list.add(apCapMgr);

        //virus scan
        list.add(mVirusScan);
        return list;
    }

    @Override
    public String getServiceName(String serviceAlias) {
        // The alias is ignored, so every alias resolves to this one name.
        return NAME;
    }

}
