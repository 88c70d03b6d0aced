/*
 * A composite pre-installation monitor. Child capabilities supplied by the inflater are kept in a
 * list, and support checks and observer (un)registration are handed to a strategy together with
 * that list. The strategy starts as DefaultAppPreInstallationMonitorCapabilityStrategy and is
 * replaced by any strategy item the inflater adds, with the last one winning.
 */
package com.zenrivio.capability.applicationsecurity;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.capability.Capability;

import java.util.LinkedList;
import java.util.List;

public class AppPreInstallationMonitorCapabilityImpl implements Inflater.Parent<Object>, AppPreInstallationMonitorCapability {
    public static final String TAG = "AppPreInstallationMonitorCapabilityImpl"; 

    /**
     * Keeps children in insertion order, which is the order the strategy visits them.
     */
    private final List<Capability> mCapabilities;
    private AppPreInstallationMonitorCapabilityStrategy mStrategy;
    
    
    public AppPreInstallationMonitorCapabilityImpl(Context cxt){
        mCapabilities = new LinkedList<Capability>();
        mStrategy =  new DefaultAppPreInstallationMonitorCapabilityStrategy();
    }
    
    public AppPreInstallationMonitorCapabilityImpl(Context cxt, AttributeSet attrs){
        mCapabilities = new LinkedList<Capability>();
        mStrategy =  new DefaultAppPreInstallationMonitorCapabilityStrategy();
    }
    
    @Override
    public String getName() {
        return "mfe:AppPreInstallationMonitorCapability";
    }

    @Override
    public boolean isSupported() {
        // mStrategy is set by both constructors and replaced only by an object that passed
        // instanceof, so it is non-null here.
        return mStrategy.isSupported(mCapabilities);
    }

    @Override
    public void registerObserver(AppPreInstallationObserver observer, int event) {
        if(mStrategy != null){
            // The strategy's boolean result is discarded.
            mStrategy.registerObserver(mCapabilities, observer, event);
        }
        
    }

    @Override
    public void unregisterObserver(AppPreInstallationObserver observer) {
        if(mStrategy != null){
            mStrategy.unregisterObserver(mCapabilities, observer);
        }
    }
    
    @Override
    public void addItem(Object obj) {
        // The child test comes first, so an object that implements both interfaces is added as a
        // child and does not become the strategy.
        if (obj instanceof AppPreInstallationMonitorCapability) {
            mCapabilities.add((Capability)obj);
            McLog.INSTANCE.d(TAG, "addItem() " + obj);
        }else if (obj instanceof AppPreInstallationMonitorCapabilityStrategy) {
            mStrategy = (AppPreInstallationMonitorCapabilityStrategy)obj;
            McLog.INSTANCE.d(TAG, "addItem() " + obj);
        }else{
            McLog.INSTANCE.w(TAG, "addItem() doens't support " + obj);
        }
    }

    @Override
    public void onFinishInflate() {
    	
    }
    
}
