package com.zenrivio.capability.provider;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.capability.media.MediaFileChangeMonitor;

/**
 * Base of the file change monitor providers built on the media provider: the capability is
 * supported only while {@link #isAvailable()} says so, which subclasses narrow with their own
 * settings.
 */
public abstract class CapabilityProvider extends MediaFileChangeMonitor {

    public CapabilityProvider(Context context) {
        super(context);
    }

    public CapabilityProvider(Context context, AttributeSet attrs) {
        super(context);
    }

    /**
     * True by default; subclasses add their own conditions.
     */
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return isAvailable();
    }
}
