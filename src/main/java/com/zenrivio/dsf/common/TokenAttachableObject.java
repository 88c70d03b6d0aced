/*
 * Base class that lets subclasses carry arbitrary objects keyed by string. Every access locks the
 * private map, so each single operation is atomic across threads.
 */
package com.zenrivio.dsf.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TokenAttachableObject {
    private final Map<String, Object> mTokens = new HashMap<String, Object>();
    
    /**
     * Fails and leaves the existing value when the key is already present; changeToken is the
     * counterpart that only replaces keys already present.
     */
    public final boolean attachToken(String key, Object token) {
        synchronized (mTokens) {
            if (mTokens.containsKey(key)) {
                return false;
            }
        
            mTokens.put(key, token);
        }
        
        return true;
    }
    
    public final boolean changeToken(String key, Object token) {
        synchronized (mTokens) {
            if (!mTokens.containsKey(key)) {
                return false;
            }
        
            mTokens.put(key, token);
        }
        
        return true;
    }
    
    public final void clearTokens() {
        synchronized (mTokens) {
            mTokens.clear();
        }
    }
    
    public final int countToken() {
        synchronized (mTokens) {
            return mTokens.size();
        }
    }
    
    public final boolean detachToken(String key) {
        boolean removed;
        
        synchronized (mTokens) {
            // A key mapped to null is removed but reported as false, since remove returns null for
            // it as well.
            removed = (mTokens.remove(key) != null);
        }
        
        return removed;
    }
    
    public final Object getToken(String key) {
        synchronized (mTokens) {
            return mTokens.get(key);
        }
    }
    
    public final List<String> getTokenList() {
        synchronized (mTokens) {
            // Returns a copy of the keys, so later changes to the map do not affect it and
            // iterating it needs no lock.
            return new ArrayList<String>(mTokens.keySet());
        }
    }
}
