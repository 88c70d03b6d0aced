/*
 * A name-keyed registry of capabilities that the inflater fills through addItem. It is exposed
 * under "mfe:CapabilityManager", the name the delegate looks up. Its lifecycle callbacks do
 * nothing.
 */
package com.zenrivio.capability;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Delegable;
import com.zenrivio.android.inflater.Inflater;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManagerImpl implements Delegable, Inflater.Parent<Object>, CapabilityManager {
    public final static String TAG = "CapabilityManagerImpl";
    /**
     * Keyed by each capability's getName(). The constructors ignore the Context.
     */
    private Map<String, Capability> mCapabilities = null;

    public CapabilityManagerImpl(Context ctx) {
        mCapabilities = new HashMap<String, Capability>();
    }
    
    public CapabilityManagerImpl(Context ctx, AttributeSet attrs) {
        mCapabilities = new HashMap<String, Capability>();
    }
    
    @Override
    public String getName() {
        return "mfe:CapabilityManager";
    }
    
    @Override
    public Capability getCapability(String name) {
        // Returns null for a name that was never added.
        return mCapabilities.get(name);
    }

    @Override
    public void addItem(Object item) {
        if (item instanceof Capability) {
            // A later capability with the same name replaces the earlier one.
            mCapabilities.put(((Capability)item).getName(), (Capability)item);
        }else{
            // Any other item, including null because it fails instanceof, is logged and dropped.
            McLog.INSTANCE.w(TAG, "addItem() doens't support " + item);
        }
    }

    @Override
    public void onFinishInflate() {
        
    }

    @Override
    public void initialize() {
        
    }

    @Override
    public void onLowMemory() {
        
    }

    @Override
    public void onConfigurationChanged() {
        
    }

    @Override
    public void reset() {
        
    }
}
