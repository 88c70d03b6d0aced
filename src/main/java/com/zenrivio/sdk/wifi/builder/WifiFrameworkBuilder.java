/*
 * Registers the Wi-Fi module with the framework. getComposites creates the security-scan component
 * to return, then looks up the storage and SDK-builder services by name. When either service
 * exists and accepts children as an Inflater.Parent, it gets a new child: the SDK builder receives
 * a WifiSdkBuilder carrying the stored config, and storage receives a fresh Wi-Fi storage
 * instance. The context and config given at construction are kept and reused on every call.
 */
package com.zenrivio.sdk.wifi.builder;

import android.content.Context;

import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.framework.FrameworkBuilder;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.android.storage.StorageManager;
import com.zenrivio.sdk.framework.core.SDKBuilderManager;
import com.zenrivio.sdk.wifi.impl.WifiSecurityScanImpl;
import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * FrameworkBuilder for WifiScanner Module
 */
public class WifiFrameworkBuilder implements FrameworkBuilder {

    private Context context;
    private WifiConfig wifiConfig;
        
    /**
     * Instantiates a new wifi framework builder.
     * 
     * @param context
     *            the context
     */
    public WifiFrameworkBuilder(Context context) {
    	// Leaves the config null; it is passed unchanged to the WifiSdkBuilder created in
    	// getComposites.
    	this(context, null);
    }

    public WifiFrameworkBuilder(Context context, WifiConfig wifiConfig) {

        this.context = context;
        this.wifiConfig = wifiConfig;
    }
    
    @Override
    public Collection<Object> getComposites() {
        final ArrayList<Object> composites = new ArrayList<>();
        StorageManager storage = (StorageManager) Framework.getInstance(context)
                .getServiceInstanceOnly("mfe.storage");
        SDKBuilderManager sdkBuilder = (SDKBuilderManager) Framework.getInstance(context)
                .getServiceInstanceOnly("mfe.sdkbuilder");

        composites.add(new WifiSecurityScanImpl(context));

        if (sdkBuilder != null && (sdkBuilder instanceof Inflater.Parent)) {
            ((Inflater.Parent) sdkBuilder).addItem(new WifiSdkBuilder(context, wifiConfig));
        }
        if (storage != null && (storage instanceof Inflater.Parent)) {
        	((Inflater.Parent) storage).addItem(WifiConfigUtil.getWifiStorageNewInstance(context));
        }
    
        return composites;
    }

    @Override
    public String getServiceName(String name) {
        // Returns the same name whatever argument is given.
        return "wifi_builder";
    }
}
