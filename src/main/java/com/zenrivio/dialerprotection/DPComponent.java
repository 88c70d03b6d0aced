/*
 * Enables or disables the DialerProtection component in the package manager so it matches the
 * feature's configured state. initialize registers as a license listener and applies the state
 * once. Each license change re-reads MSSComponentConfig.EDialerProtection and sets the component
 * accordingly without killing the app. release does nothing.
 */
package com.zenrivio.dialerprotection;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import com.zenrivio.android.log.Logger;
import com.zenrivio.component.ComponentLifecycle;
import com.zenrivio.license.ActivationStatus;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.wsstorage.MSSComponentConfig;

public class DPComponent implements ComponentLifecycle, LicenseListener {
	
    private final Context appContext;
    
    public DPComponent(Context context, AttributeSet attrs) {
    	
    	if(Logger.isLoggable("DPComponent",3))
    		Logger.debug("DPComponent", "DPComponent");
        this.appContext = context.getApplicationContext();
    }
    
	/**
	 * Sets the component to explicitly enabled or disabled, never back to default. It then reads
	 * the state back only to log it.
	 */
	private void setDialerCapability(boolean a_isON)
	{
		if(Logger.isLoggable("DPComponent",3))
    		Logger.debug("DPComponent", "setDialerCapability: "+a_isON);
		
		int dialerCapability=0;
		
		PackageManager pm = appContext.getPackageManager();
    	ComponentName componentName = new ComponentName(appContext,DialerProtection.class);
 
    	if( true==a_isON)
    	{
    		// DONT_KILL_APP keeps the running process alive while the component state changes.
    		pm.setComponentEnabledSetting(componentName, 
    		     PackageManager.COMPONENT_ENABLED_STATE_ENABLED , PackageManager.DONT_KILL_APP);
    	}
    	else
    	{
    		pm.setComponentEnabledSetting(componentName, 
    				PackageManager.COMPONENT_ENABLED_STATE_DISABLED , PackageManager.DONT_KILL_APP);
    	}
		
		dialerCapability=pm.getComponentEnabledSetting(componentName);

		if(Logger.isLoggable("DPComponent",3))
    		Logger.debug("DPComponent", "dialerCapability: "+dialerCapability);
	}

    @Override
    public void initialize() {
    	if(Logger.isLoggable("DPComponent",3))
    		Logger.debug("DPComponent", "initialize");
        (new ActivationStatus(appContext)).registerListener(this);
        onLicenseChanged();
    }
    
    @Override
    public void release() {
    }

    /**
     * LicenseListener interface method. Called on changes to license status
     */
	@Override
	public void onLicenseChanged() {
		
		if(Logger.isLoggable("DPComponent",3))
    		Logger.debug("DPComponent", "onLicenseChanged");
		
		// The decision comes from the component config, not from ActivationStatus. Any value other
		// than true disables the component.
		if( MSSComponentConfig.EDialerProtection.isEnabled(appContext) == true )
		{
			setDialerCapability(true);
		}
		else
		{
			if(Logger.isLoggable("DPComponent",3))
	    		Logger.debug("DPComponent", "License is invalid.");
			
			setDialerCapability(false);		
		}
	}
}
